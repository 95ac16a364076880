/*
 * Duplicates a RandomValue piece, building from range and then copying the current value.
 */
package unnamed;

public class BlockCopy extends RandomValue {

    public BlockCopy(int seed) {
        super(seed);
    }

    public final Copyable copy() {
        BlockCopy n = new BlockCopy(range);
        n.value = value;
        return n;
    }
}
