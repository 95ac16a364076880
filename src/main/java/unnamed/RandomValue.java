/*
 * Holds a random value from 0 to range - 1, drawn at construction and redrawn by randomize. copy
 * keeps the same value instead of drawing a new one.
 */
package unnamed;

public class RandomValue extends Copyable
{
    public int value;
    public int range;
    
    public RandomValue(final int range) {
        this.range = range;
        this.randomize();
    }
    
    public final void randomize() {
        this.value = Math.abs(RandomUtil.nextInt() % this.range);
    }
    
    @Override
    public Copyable copy() {
        final RandomValue randomValue = new RandomValue(this.range);
        randomValue.value = this.value;
        return randomValue;
    }
}
