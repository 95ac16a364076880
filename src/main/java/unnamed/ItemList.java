/*
 * Growable array of AnimatedSprite references, packed into slots 0 to size - 1. It starts with
 * room for 10 and grows by 10 each time add finds it full. Removal shifts later items down, so
 * order is kept.
 */
package unnamed;

public final class ItemList
{
    private static int kDefaultResizeIncrement;
    private static int kDefaultStartSize;
    private int growth;
    public int size;
    private AnimatedSprite[] items;
    
    private ItemList(final int capacity, final int growth) {
        this.size = 0;
        this.growth = growth;
        this.items = new AnimatedSprite[capacity];
    }
    
    public ItemList() {
        this(ItemList.kDefaultStartSize, ItemList.kDefaultResizeIncrement);
    }
    
    public final int add(final AnimatedSprite animatedSprite) {
        // With 10 items in 10 slots, the next add copies them into a new 20-slot array.
        if (this.size == this.items.length) {
            final AnimatedSprite[] items = this.items;
            this.items = new AnimatedSprite[this.size + this.growth];
            System.arraycopy(items, 0, this.items, 0, this.size);
        }
        this.items[this.size] = animatedSprite;
        ++this.size;
        return this.size;
    }
    
    public final void remove(final AnimatedSprite animatedSprite) {
        for (int i = 0; i < this.size; ++i) {
            // Matches by identity and removes only the first occurrence; an item that isn't
            // present is silently ignored.
            if (this.items[i] == animatedSprite) {
                this.removeAt(i);
                return;
            }
        }
    }
    
    public final void removeAt(final int index) {
        // Only the upper bound is checked here; a negative index fails inside arraycopy instead.
        if (index < this.size) {
            System.arraycopy(this.items, index + 1, this.items, index, this.size - index - 1);
            --this.size;
            return;
        }
        throw new ArrayIndexOutOfBoundsException("removeElementAt, ind too big");
    }
    
    public final AnimatedSprite get(final int index) {
        if (index < this.size) {
            return this.items[index];
        }
        throw new ArrayIndexOutOfBoundsException("getElementAt, ind too big");
    }
    
    static {
        ItemList.kDefaultResizeIncrement = 10;
        ItemList.kDefaultStartSize = 10;
    }
}
