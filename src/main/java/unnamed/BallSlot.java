/*
 * Grid cell that StageRegistry.buildGrid places for each starting ball; it passes its frame count
 * and image straight to CellSprite.
 */
package unnamed;

public final class BallSlot extends CellSprite
{
    public BallSlot(final int frameCount, final GameImage image) {
        super(frameCount, image);
    }
}
