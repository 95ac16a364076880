/*
 * Mutable record of a bar's id, orientation, position, size and color, all public int fields set
 * once by the constructor.
 */
package unnamed;

public final class BarStyle {
    public int id;
    public int orientation;
    public int x;
    public int y;
    public int width;
    public int height;
    public int color;

    /**
     * The trailing float argument is not kept in any field.
     */
    public BarStyle(int id, int orientation, int x, int y, int width, int height, int color, float unused) {
        this.id = id;
        this.orientation = orientation;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.color = color;
    }
}
