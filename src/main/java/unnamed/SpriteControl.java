/*
 * Wraps a Sprite as a selectable item. A point hits it when a 1x1 probe overlaps the sprite's
 * bounding box. select shows frame 1, and update runs onSelected before returning the sprite to
 * frame 0.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public abstract class SpriteControl extends GameLayer
{
    public SpriteControl(final Sprite layer) {
        this.layer = layer;
    }
    
    public final boolean testCollision(final int x, final int y) {
        final Sprite probe = new Sprite(Image.createImage(1, 1));
        probe.setPosition(x, y);
        return ((Sprite)this.layer).collidesWith(probe, false);
    }
    
    public final void select() {
        ((Sprite)this.layer).setFrame(1);
    }
    
    public final void update() {
        this.onSelected();
        this.deselect();
    }
    
    public abstract void onSelected();
    
    public final void deselect() {
        ((Sprite)this.layer).setFrame(0);
    }
    
    public int hashCode() {
        // Identity-based, shifted up by 100.
        return 100 + Math.abs(super.hashCode());
    }
}
