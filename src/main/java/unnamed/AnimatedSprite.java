package unnamed;

public final class AnimatedSprite extends GridSprite{

    private int frame;
    private int frameLimit;
    private boolean finished;


    public AnimatedSprite(IntBox gridPosition, GameImage grafica, BoardConfig config, int offsetx, int offsety)
    {
        super(gridPosition, grafica, config,offsetx,offsety);

        computePosition();
        int reductorTamano= 0;

        setOffset(reductorTamano, config.tileWidth / 2, config.tileHeight / 2);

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
        int x = (frame * grid.tileWidth);
        int y = ((IntBox) target).value * grid.tileHeight;

        setFrameRect(tileId, x, y, grid.tileWidth, grid.tileHeight);

        frame++;

        super.draw(g);

        if (frame == frameLimit) {
            finished = true;
        }
    }

}
