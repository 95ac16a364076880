/*
 * Mutable int holder whose copy returns a new box holding the same value.
 */
package unnamed;

public final class IntBox extends Copyable {

    public int value;

    public IntBox(int initialValue) {
        this.value = initialValue;
    }

    public final Copyable copy() {
        return new IntBox(value);
    }
}
