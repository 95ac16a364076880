/*
 * Random-value ball that also carries row and scale, and copy keeps all four values. In BoardTest
 * a three-ball row worth 10 scores 40 with scale 4.
 */
package unnamed;

public class MultiplierBall extends RandomValue
{
    public int row;
    public int scale;

    public MultiplierBall(final int range, final int row, final int scale) {
        super(range);
        this.row = row;
        this.scale = scale;
    }

    public Copyable copy() {
        final MultiplierBall copy = new MultiplierBall(this.range, this.row, this.scale);
        copy.value = this.value;
        return copy;
    }
}
