/*
 * Plays a one-shot animation on a board cell. Each draw call shows the next column of a
 * sprite-sheet row, picked by the kind value, centred on the cell. After config.explosionFrames
 * frames the sprite is marked finished and draw does nothing.
 */
package unnamed;

public final class AnimatedSprite extends GridSprite{

    private int frame;
    private int frameLimit;
    private boolean finished;


    public AnimatedSprite(IntBox kind, GameImage image, BoardConfig config, int column, int row)
    {
        super(kind, image, config, column, row);

        computePosition();
        setOffset(0, config.tileWidth / 2, config.tileHeight / 2);

        frame = 0;
        frameLimit = config.explosionFrames;
        finished = false;
    }

    public final void register()
    {}

    public final boolean isFinished()
    {return finished;}


     public final void draw(Painter g)
     {
        if (finished) {
            return;
        }

        int tileId = 0;
        int x = (frame * config.tileWidth);
        // The sheet row is the IntBox value held in target and the column is the frame count, so
        // frame 2 with tileWidth 32 reads from x = 64.
        int y = ((IntBox) target).value * config.tileHeight;

        setFrameRect(tileId, x, y, config.tileWidth, config.tileHeight);

        frame++;

        super.draw(g);

        // This runs after drawing, so exactly frameLimit frames are shown; frame is already 1 at
        // the first check, so a frameLimit of zero or less never matches.
        if (frame == frameLimit) {
            finished = true;
        }
    }

}
