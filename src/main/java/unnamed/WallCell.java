/*
 * Wall cell of the board; it passes the frame count and image it receives to CellSprite unchanged.
 */
package unnamed;

public class WallCell extends CellSprite
{
    public WallCell(final int frameCount, final GameImage image) {
        super(frameCount, image);
    }
}
