/*
 * Base type for copying: copy here returns a new empty instance, and subclasses override it to
 * duplicate their own fields.
 */
package unnamed;

public class Copyable {

    public Copyable copy() {
        return new Copyable();
    }
}
