/*
 * Brick cell of a layout; it always gives CellSprite one frame, whatever frameCount is passed.
 */
package unnamed;

public final class BrickCell extends CellSprite {
    public BrickCell(int frameCount, GameImage image) {

        super(1, image);
    }
}
