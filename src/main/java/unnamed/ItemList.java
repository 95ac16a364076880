package unnamed;

public final class ItemList
{
    private static int kDefaultResizeIncrement;
    private static int kDefaultStartSize;
    private int growth;
    public int size;
    private AnimatedSprite[] items;
    
    private ItemList(final int n, final int growth) {
        this.size = 0;
        this.growth = growth;
        this.items = new AnimatedSprite[n];
    }
    
    public ItemList() {
        this(ItemList.kDefaultStartSize, ItemList.kDefaultResizeIncrement);
    }
    
    public final int add(final AnimatedSprite animatedSprite) {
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
            if (this.items[i] == animatedSprite) {
                this.removeAt(i);
                return;
            }
        }
    }
    
    public final void removeAt(final int n) {
        if (n < this.size) {
            System.arraycopy(this.items, n + 1, this.items, n, this.size - n - 1);
            --this.size;
            return;
        }
        throw new ArrayIndexOutOfBoundsException("removeElementAt, ind too big");
    }
    
    public final AnimatedSprite get(final int n) {
        if (n < this.size) {
            return this.items[n];
        }
        throw new ArrayIndexOutOfBoundsException("getElementAt, ind too big");
    }
    
    static {
        ItemList.kDefaultResizeIncrement = 10;
        ItemList.kDefaultStartSize = 10;
    }
}
