/*
 * Mutable rectangle of position and size; the constructor stores the four values without checks,
 * so negative sizes pass through.
 */
package unnamed;

public final class Rect {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
