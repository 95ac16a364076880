/*
 * Positions and draws a sprite that holds one image per frame and one anchor offset per frame. x
 * and y name the anchor point. align turns anchor flags into an offset taken from the frame's
 * image size, and draw subtracts the current frame's offset before handing the image to the
 * painter. init fills only frame 0's image slot. The static helpers apply the same anchor
 * arithmetic, or a raw source position, to a single image without needing a sprite.
 */
package unnamed;

public class FrameSprite
{
    public int x;
    public int y;
    protected int[] offsetX;
    protected int[] offsetY;
    public boolean visible;
    protected int frameCount;
    protected int frameIndex;
    protected GameImage[] frames;
    
    public FrameSprite(final int frameCount, final GameImage image) {
        this.init(frameCount, image);
    }
    
    public FrameSprite(final int frameCount, final String path) {
        this.init(frameCount, GameImage.load(path));
    }
    
    /**
     * Both constructors call this, so an override runs before the subclass's own field
     * initialisers; an initial value given to a subclass field would overwrite what init set.
     */
    protected void init(final int frameCount, final GameImage gameImage) {
        this.x = 0;
        this.y = 0;
        this.visible = true;
        this.frameCount = frameCount;
        this.frameIndex = 0;
        (this.frames = new GameImage[frameCount])[0] = gameImage;
        this.offsetX = new int[frameCount];
        this.offsetY = new int[frameCount];
        this.offsetX[0] = 0;
        this.offsetY[0] = 0;
    }
    
    public final void setFrameIndex(final int frameIndex) {
        // An index at or past frameCount is ignored, and the current frame stays as it was.
        if (frameIndex < this.frameCount) {
            this.frameIndex = frameIndex;
        }
    }
    
    public void align(final int frame, final int anchorX, final int anchorY) {
        if (frame >= this.frameCount) {
            return;
        }
        int dx = 0;
        // Flag 1 centres the image on x, 4 keeps its left edge at x and 8 puts its right edge at
        // x; 2, 16 and 32 do the same in y. A 40-pixel-wide frame aligned with 1 gets offset 20,
        // and any other flag gives 0.
        switch (anchorX) {
            case 1: {
                dx = this.frames[frame].image.getWidth() / 2;
                break;
            }
            case 4: {
                dx = 0;
                break;
            }
            case 8: {
                dx = this.frames[frame].image.getWidth();
                break;
            }
        }
        int dy = 0;
        switch (anchorY) {
            case 2: {
                dy = this.frames[frame].image.getHeight() / 2;
                break;
            }
            case 16: {
                dy = 0;
                break;
            }
            case 32: {
                dy = this.frames[frame].image.getHeight();
                break;
            }
        }
        this.setOffset(frame, dx, dy);
    }
    
    protected final void setOffset(final int frame, final int x, final int y) {
        this.offsetX[frame] = x;
        this.offsetY[frame] = y;
    }
    
    public int getWidth() {
        return this.frames[this.frameIndex].image.getWidth();
    }
    
    public int getHeight() {
        return this.frames[this.frameIndex].image.getHeight();
    }
    
    public void draw(final Painter painter) {
        if (!this.visible) {
            return;
        }
        painter.drawSprite(this.x - this.offsetX[this.frameIndex], this.y - this.offsetY[this.frameIndex], this.getWidth(), this.getHeight(), this.frames[this.frameIndex], 0, 0);
    }
    
    /**
     * Draws an image anchored at x, y without storing any offset; a null image draws nothing.
     */
    public static void drawAligned(final Painter painter, final GameImage image, final int x, final int y, final int anchorX, final int anchorY) {
        if (image == null) {
            return;
        }
        int dx = 0;
        switch (anchorX) {
            case 1: {
                dx = image.image.getWidth() / 2;
                break;
            }
            case 4: {
                dx = 0;
                break;
            }
            case 8: {
                dx = image.image.getWidth();
                break;
            }
        }
        int dy = 0;
        switch (anchorY) {
            case 2: {
                dy = image.image.getHeight() / 2;
                break;
            }
            case 16: {
                dy = 0;
                break;
            }
            case 32: {
                dy = image.image.getHeight();
                break;
            }
        }
        painter.drawSprite(x - dx, y - dy, image.image.getWidth(), image.image.getHeight(), image, 0, 0);
    }
    
    public static void drawOffset(final Painter painter, final GameImage image, final int x, final int y, final int width, final int height, final int imageX, final int imageY) {
        if (image == null) {
            return;
        }
        // The image position is negated before it is passed, whereas draw passes its frame
        // coordinates unchanged.
        painter.drawSprite(x, y, width, height, image, -imageX, -imageY);
    }
}
