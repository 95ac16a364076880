/*
 * Two-frame button sprite. Draw picks frame 1 while pressed and frame 0 otherwise, and while
 * disabled it draws at alpha 100 before restoring full alpha. Because enabled starts false, the
 * sprite draws dimmed until setEnabled(true) is called.
 */
package unnamed;

public class ToggleSprite extends FrameRectSprite {

    public int level;
    private boolean pressed;
    private boolean enabled;

    public ToggleSprite(GameImage fd, int level) {
        super(2, fd);
        this.pressed = false;
        this.level = level;
    }

    public final void paintActive(int clipX, int clipY, int clipWidth, int clipHeight) {
        super.setFrameRect(1, clipX, clipY, clipWidth, clipHeight);
    }

    public final void paintIdle(int clipX, int clipY, int clipWidth, int clipHeight) {
        super.setFrameRect(0, clipX, clipY, clipWidth, clipHeight);
    }

    /**
     * Ignores outside calls. paintActive and paintIdle reach the parent version through super to
     * set the rectangles for frames 1 and 0.
     */
    public final void setFrameRect(int id, int x, int y, int w, int h) {
    }

    public final void press() {
        pressed = true;
    }

    public final void release() {
        pressed = false;
    }

    public final void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public void draw(Painter painter) {
        if (pressed) {
            frameIndex = 1;
        } else {
            frameIndex = 0;
        }
        if (!enabled) {
            painter.setAlpha(100);
            super.draw(painter);
            // Restored so that later fills on the shared painter are opaque again.
            painter.setAlpha(255);
            return;
        }
        super.draw(painter);
    }
}
