/*
 * Thin wrapper over a Graphics that sets its own clip before each draw, so a clip left by an
 * earlier call never hides the next shape. The alpha level applies only to fillRect, which blends
 * by drawing an ARGB buffer instead of a plain fill.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Painter {

    public Graphics graphics;
    private int alpha;

    public Painter() {
        alpha = 255;
    }

    /**
     * Draws onto the image's own graphics, which in MIDP requires a mutable image.
     */
    public Painter(GameImage image) {
        graphics = image.image.getGraphics();
        alpha = 255;
    }

    /**
     * Shifts the whole image so the frame at (frameOffsetX, frameOffsetY) lands on the screen
     * point, then clips to the frame size. For example, a frame at offset 40 drawn at x 100 places
     * the image at x 60.
     */
    public final void drawSprite(int screenX, int screenY, int screenWidth, int screenHeight, GameImage sourceImage, int frameOffsetX, int frameOffsetY) {
        graphics.setClip(screenX, screenY, screenWidth, screenHeight);
        graphics.drawImage(sourceImage.image, screenX - frameOffsetX, screenY - frameOffsetY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Always draws centred on (x, y) inside a 1000 by 1000 clip, whatever anchor is passed.
     */
    public final void drawImage(int x, int y, GameImage frameData, int anchor) {
        graphics.setClip(0, 0, 1000, 1000);
        graphics.drawImage(frameData.image, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void setColor(int color) {
        graphics.setColor(color);
    }

    public final void drawRect(int x, int y, int w, int h) {
        // The clip is one pixel larger because an outline of width w covers w + 1 pixels.
        graphics.setClip(x, y, w + 1, h + 1);
        graphics.drawRect(x, y, w, h);
    }

    public final void fillRect(int x, int y, int w, int h) {
        graphics.setClip(x, y, w + 1, h + 1);
        if (this.alpha != 255 && w != 0 && h != 0) {
            int[] rgb = new int[(w * h)];
            // Packs the alpha with the current colour. For example, alpha 100 on pure red gives
            // 0x64FF0000.
            int colour = (((this.alpha << 24) | (this.graphics.getRedComponent() << 16)) | (this.graphics.getGreenComponent() << 8)) | this.graphics.getBlueComponent();
            for (int i = 0; i < rgb.length; i++) {
                rgb[i] = colour;
            }
            this.graphics.drawRGB(rgb, 0, 0, x, y, w, h, true);
            return;
        }
        this.graphics.fillRect(x, y, w, h);
    }

    public final void drawLine(int x, int y, int x1, int y1) {
        graphics.setClip(Math.min(x, x1), Math.min(y, y1), Math.abs(x1 - x) + 1, Math.abs(y1 - y) + 1);
        graphics.drawLine(x, y, x1, y1);
    }

    public final void setClip(int x, int y, int w, int h) {
        graphics.setClip(x, y, w, h);
    }

    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
