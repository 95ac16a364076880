/*
 * Places a sprite on a grid of config-sized cells and ties it to a Copyable target. register hands
 * the sprite to config.drawTile on construction, on setTarget, and on update when the target is a
 * RandomValue, which is rerandomized first. Nothing is drawn once dispose clears the target.
 */
package unnamed;

public class GridSprite extends CellSprite {
    protected GameImage image;
    protected BoardConfig config;
    public int column;
    public int row;
    public int offsetX;
    public int offsetY;
    public Copyable target;
    public static int defaultOffsetX = 0;
    public static int defaultOffsetY = 0;

    public GridSprite(Copyable target, GameImage image, BoardConfig config, int column, int row) {
        super(1, image);
        this.target = target;
        this.image = image;
        this.config = config;
        this.column = column;
        this.row = row;
        offsetX = defaultOffsetX;
        offsetY = defaultOffsetY;
        register();
        this.align(0, 1, 2);
    }

    public int layer(CellSprite[][] board) {
        return 0;
    }

    public void dispose() {
        target = null;
    }

    public final void update() {
        Class c = target.getClass();
        if (c == RandomValue.class) {
            ((RandomValue) target).randomize();
            register();
        }
    }

    public GridSprite copy() {
        return new GridSprite(target.copy(), image, config, column, row);
    }

    public final void setTarget(Copyable target) {
        this.target = target;
        register();
    }

    public void register() {
        config.drawTile(this);
    }

    public void draw(Painter canvas) {
        if (target == null) {
            return;
        }
        // The offsets shift the sprite only for this draw call and are undone afterwards, so x and
        // y keep holding the cell centre.
        x += offsetX;
        y += offsetY;
        super.draw(canvas);
        x -= offsetX;
        y -= offsetY;
    }

    // Centres the sprite inside its grid cell.
    public final void computePosition() {
        // With cellWidth 40 and column 3, x becomes 120 + 20 = 140; computeCell then gives 140 /
        // 40 = 3, so the two methods round-trip.
        x = config.cellWidth * column + config.cellWidth / 2;
        y = config.cellHeight * row + config.cellHeight / 2;
    }

    public final void computeCell() {
        column = x / config.cellWidth;
        row = y / config.cellHeight;
    }

}
