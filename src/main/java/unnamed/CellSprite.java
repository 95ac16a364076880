/*
 * Frame rectangle sprite built from a frame count and an image, adding nothing to its parent.
 */
package unnamed;

public class CellSprite extends FrameRectSprite {

    public CellSprite(int numberFrames, GameImage fd) {
        super(numberFrames, fd);
    }
}
