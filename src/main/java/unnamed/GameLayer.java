/*
 * Base for selectable items backed by a MIDP Layer, which subclasses store in layer. While no
 * layer has been set, the position getters return -1 and setPosition2 does nothing.
 */
package unnamed;

import javax.microedition.lcdui.game.Layer;

public abstract class GameLayer
{
    protected Layer layer;
    
    /**
     * Implementations take a point and report whether it hits the item.
     */
    public abstract boolean testCollision(int x, int y);
    
    public abstract void select();
    
    public abstract void update();
    
    public abstract void deselect();
    
    public final void setPosition2(final int x, final int y) {
        if (this.layer != null) {
            this.layer.setPosition(x, y);
        }
    }
    
    public final int getX2() {
        if (this.layer != null) {
            return this.layer.getX();
        }
        return -1;
    }
    
    public final int getY2() {
        if (this.layer != null) {
            return this.layer.getY();
        }
        return -1;
    }
    
    public final Layer getLayer() {
        return this.layer;
    }
}
