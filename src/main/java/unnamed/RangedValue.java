package unnamed;

public class RangedValue extends RandomValue
{
    public int row;
    public int scale;

    public RangedValue(final int range, final int row, final int scale) {
        super(range);
        this.row = row;
        this.scale = scale;
    }

    public Copyable copy() {
        final RangedValue rangedValue = new RangedValue(this.range, this.row, this.scale);
        rangedValue.value = this.value;
        return rangedValue;
    }
}
