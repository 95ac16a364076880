/*
 * Growable list of GridMover references kept in an array, with count as its public size.
 */
package unnamed;

public final class UnitList {
    private static int defaultCapacity;
    private static int defaultGrowth;
    private int growth;
    public int count;
    private GridMover[] items;

    static {
        UnitList.defaultCapacity = 10;
        UnitList.defaultGrowth = 10;
    }

    public UnitList() {
        this(UnitList.defaultGrowth, UnitList.defaultCapacity);
    }

    public UnitList(int initialCapacity, int growth) {
        super();
        this.count = 0;
        this.growth = growth;
        this.items = new GridMover[initialCapacity];
    }

    /**
     * When full, the array is replaced with one larger by growth and the entries are copied; with
     * capacity 10 and growth 10 the eleventh add grows it to 20. Returns the new count.
     */
    public final int add(GridMover entity) {
        if(this.count == this.items.length) {
            GridMover[] arr = this.items;
            this.items = new GridMover[this.count + this.growth];
            System.arraycopy(arr, 0, this.items, 0, this.count);
        }
        this.items[this.count] = entity;
        ++this.count;
        return this.count;
    }

    /**
     * Matches by reference, not equals, and closes each gap by shifting the later entries down one
     * slot.
     */
    public final void remove(GridMover entity) {
        for (int idx = 0; idx < this.count; idx++) {
            if(this.items[idx] == entity) {
                if(idx >= this.count) {
                    throw new ArrayIndexOutOfBoundsException("removeElementAt, ind too big");
                }

                System.arraycopy(this.items, idx + 1, this.items, idx, this.count - idx - 1);
                --this.count;
            }
        }
    }

    /**
     * Only the upper bound is checked here; a negative index fails in the array access itself.
     */
    public final GridMover get(int index) {
        if(index < this.count) {
            return this.items[index];
        }
        throw new ArrayIndexOutOfBoundsException("getElementAt, ind too big");
    }
}
