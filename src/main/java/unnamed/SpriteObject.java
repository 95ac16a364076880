/*
 * Sprite-backed selectable item that, unlike SpriteControl, ignores points while hidden and fires
 * onSelected as soon as select shows frame 1. update does nothing, so only deselect returns the
 * sprite to frame 0.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public abstract class SpriteObject extends GameLayer
{
    public SpriteObject(final Sprite layer) {
        this.layer = layer;
    }
    
    public final boolean testCollision(final int x, final int y) {
        boolean collidesWith = false;
        // A hidden sprite skips the probe and reports no hit.
        if (this.layer.isVisible()) {
            // With pixelLevel false, the 1x1 probe hits anywhere inside the sprite's bounding box,
            // including transparent pixels.
            final Sprite probe = new Sprite(Image.createImage(1, 1));
            probe.setPosition(x, y);
            collidesWith = ((Sprite)this.layer).collidesWith(probe, false);
        }
        return collidesWith;
    }
    
    public final void setFrame2(final int frame) {
        ((Sprite)this.layer).setFrame(frame);
    }
    
    public final int getFrame2() {
        return ((Sprite)this.layer).getFrame();
    }
    
    public final void select() {
        ((Sprite)this.layer).setFrame(1);
        this.onSelected();
    }
    
    public abstract void onSelected();
    
    public final void update() {
    }
    
    public final void deselect() {
        ((Sprite)this.layer).setFrame(0);
    }
    
    public int hashCode() {
        return 100 + Math.abs(super.hashCode());
    }
}
