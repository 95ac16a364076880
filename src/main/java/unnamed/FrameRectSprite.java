/*
 * Sprite whose frames are all cut from one image. Each frame is defined by a rectangle {x, y,
 * width, height} set through setFrameRect. Width, height, alignment and drawing read the current
 * frame's rectangle instead of a separate image. draw passes the rectangle's origin to the painter
 * as the source position.
 */
package unnamed;

public class FrameRectSprite extends FrameSprite
{
    protected int[][] frameRects;
    
    public FrameRectSprite(final int frameCount, final GameImage image) {
        super(frameCount, image);
    }
    
    public FrameRectSprite(final int frameCount, final String path) {
        super(frameCount, path);
    }
    
    @Override
    protected void init(final int frameCount, final GameImage image) {
        super.init(frameCount, image);
        // The per-frame image array made by the superclass is replaced with a single slot, because
        // every frame shares this one image.
        this.frames = null;
        (this.frames = new GameImage[1])[0] = image;
        this.frameRects = new int[frameCount][4];
    }
    
    public void setFrameRect(final int frame, final int x, final int y, final int width, final int height) {
        // Frame numbers past the end are ignored, and rectangles that are never set stay all zero.
        if (frame < this.frameRects.length) {
            this.frameRects[frame][0] = x;
            this.frameRects[frame][1] = y;
            this.frameRects[frame][2] = width;
            this.frameRects[frame][3] = height;
        }
    }
    
    public final void alignAll(final int anchorX, final int anchorY) {
        for (int i = 0; i < this.frameCount; ++i) {
            this.align(i, anchorX, anchorY);
        }
    }
    
    @Override
    public final void align(final int frame, final int anchorX, final int anchorY) {
        if (frame >= this.frameCount) {
            return;
        }
        int dx = 0;
        // Anchor values match the MIDP Graphics constants: HCENTER 1, LEFT 4 and RIGHT 8, and in y
        // VCENTER 2, TOP 16 and BOTTOM 32. Any other value leaves the offset at 0. A 30-wide frame
        // aligned with anchor 1 gets dx 15, so draw puts its left edge at x - 15.
        switch (anchorX) {
            case 1: {
                dx = this.frameRects[frame][2] / 2;
                break;
            }
            case 4: {
                dx = 0;
                break;
            }
            case 8: {
                dx = this.frameRects[frame][2];
                break;
            }
        }
        int dy = 0;
        switch (anchorY) {
            case 2: {
                dy = this.frameRects[frame][3] / 2;
                break;
            }
            case 16: {
                dy = 0;
                break;
            }
            case 32: {
                dy = this.frameRects[frame][3];
                break;
            }
        }
        this.setOffset(frame, dx, dy);
    }
    
    @Override
    public final int getWidth() {
        return this.frameRects[this.frameIndex][2];
    }
    
    @Override
    public final int getHeight() {
        return this.frameRects[this.frameIndex][3];
    }
    
    @Override
    public void draw(final Painter painter) {
        if (!this.visible) {
            return;
        }
        painter.drawSprite(this.x - this.offsetX[this.frameIndex], this.y - this.offsetY[this.frameIndex], this.getWidth(), this.getHeight(), this.frames[0], this.frameRects[this.frameIndex][0], this.frameRects[this.frameIndex][1]);
    }
}
