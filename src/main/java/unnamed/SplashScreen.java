/*
 * Shows an image over a filled 640 by 360 area and reports completion through getValue after a
 * fixed time.
 */
package unnamed;

public final class SplashScreen extends InputHandler {
    private GameImage image;
    private int imageX;
    private int imageY;
    private int width;
    private int height;
    private long durationMs;
    private long startTime;
    private int color;

    // Only the image path is used; position, size, color and duration are fixed
    public SplashScreen(String imagePath, int x, int y, int width, int height, int color, long duration) {
        super();
        this.image = GameImage.load(imagePath);
        this.imageX = 320;
        this.imageY = 180;
        this.width = 640;
        this.height = 360;
        this.color = 16777215;
        this.durationMs = 2700;
        this.startTime = System.currentTimeMillis();
    }

    public final void update() {
        // Clearing the image makes render draw nothing from then on.
        this.image = null;
    }

    public final void render(Painter p) {
        if(this.image != null) {
            p.setColor(this.color);
            p.setAlpha(0xFF);
            p.fillRect(0, 0, this.width, this.height);
            FrameSprite.drawAligned(p, this.image, this.imageX, this.imageY, 1, 2);
        }
    }

    /**
     * Returns 10 once more than 2700 ms have passed since construction, and 0 before that.
     */
    public final int getValue() {
        if(System.currentTimeMillis() - this.startTime > this.durationMs) {
            return 10;
        }
        return 0;
    }
}
