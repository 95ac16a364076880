/*
 * Empty board cell; like BrickCell, it gives CellSprite one frame and ignores frameCount.
 */
package unnamed;

public class EmptyCell extends CellSprite {

    public EmptyCell(int frameCount, GameImage image) {
        super(1, image);
    }
}
