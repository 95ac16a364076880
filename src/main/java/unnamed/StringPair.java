/*
 * Mutable pair of strings with public fields and no behaviour.
 */
package unnamed;

public final class StringPair {
    public String key;
    public String value;
}
