/*
 * Groups a set of CellSprite children and drives the GridMover ones; other children are stored but
 * skipped by every loop. setChildren registers each mover with LevelBoard and calls its
 * updatePosition. start parks all movers into the play grid once, and dispose releases them and
 * empties the list. Every loop reads children, which starts null, so setChildren must run before
 * any of them. The empty methods are hooks for subclasses.
 */
package unnamed;

public abstract class Stage
{
    protected GameImage image;
    protected BoardConfig owner;
    protected int x;
    protected int y;
    protected float scaleX;
    protected float scaleY;
    protected int zOrder;
    protected boolean done;
    private CellSprite[] children;
    
    public Stage(final GameImage image, final BoardConfig owner, final int x, final int y, final float scaleX, final float scaleY, final int zOrder) {
        this.image = image;
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.zOrder = zOrder;
        this.done = false;
    }
    
    public void configure(final Copyable[] array) {
    }
    
    protected final void setChildren(final CellSprite[] children) {
        this.children = children;
        for (int i = 0; i < children.length; ++i) {
            if (children[i] instanceof GridMover) {
                LevelBoard.addPiece((GridMover)children[i]);
                ((GridMover)children[i]).updatePosition();
            }
        }
        // New children clear done, so start can park them.
        this.done = false;
    }
    
    public final boolean isDone() {
        return this.done;
    }
    
    public final void resetChildren(final int n) {
        for (int i = 0; i < this.children.length; ++i) {
            if (this.children[i] instanceof GridMover) {
                ((GridMover)this.children[i]).offsetY3 = -1;
            }
        }
    }
    
    public final void start(final CellSprite[][] gamePlayCells) {
        // done makes start run once per set of children; later calls return at once.
        if (this.done) {
            return;
        }
        for (int i = 0; i < this.children.length; ++i) {
            if (this.children[i] instanceof GridMover) {
                ((GridMover)this.children[i]).park(gamePlayCells);
            }
        }
        this.done = true;
    }
    
    public void moveRight(final CellSprite[][] array) {
    }
    
    public void moveLeft(final CellSprite[][] array) {
    }
    
    public void swap() {
    }
    
    public void dispose() {
        for (int i = 0; i < this.children.length; ++i) {
            if (this.children[i] instanceof GridMover) {
                ((GridMover)this.children[i]).dispose();
            }
        }
        // An empty array rather than null keeps the loops working after dispose.
        this.children = new CellSprite[0];
    }
    
    public final void tickChildren() {
        for (int i = 0; i < this.children.length; ++i) {
            if (this.children[i] instanceof GridMover) {
                ((GridMover)this.children[i]).register();
            }
        }
    }
    
    public final void drawChildren(final Painter painter) {
        for (int i = 0; i < this.children.length; ++i) {
            if (this.children[i] instanceof GridMover) {
                ((GridMover)this.children[i]).draw(painter);
            }
        }
    }
}
