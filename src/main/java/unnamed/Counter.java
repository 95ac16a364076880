/*
 * Wraps a single int value exposed only through a read-only getter.
 */
package unnamed;

public final class Counter {
    private int value;

    public final int getValue() {
        return value;
    }
}
