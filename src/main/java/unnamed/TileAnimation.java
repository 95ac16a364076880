/*
 * Fifteen-frame effect animation cut from a sheet of 5 rows by 3 columns. start attaches it to a
 * GridMover, follows that mover on each draw and plays the sequence twice; startAt plays it once
 * at a fixed point. draw advances one frame per call and stops the animation when a pass ends with
 * no restart pending, or when the followed mover's target becomes null.
 */
package unnamed;

public final class TileAnimation extends FrameRectSprite{
    private boolean running;
    private boolean restartPending;
    private GridMover target;
    private boolean followingTarget;
    private int frame;

    public TileAnimation(GameImage sheet, int width, int height)
    {
        super(15, sheet);

        // Frame indices run row by row, so frame 4 is row 1, column 1, cut at (width, height).
        int width2 = width;
        int height2 = height;

        // 5 rows of 3 frames each
        for(width = 0, height = 0; width < 5; width++)
            for(int i = 0; i < 3; i++)
                setFrameRect(height++, i * width2, width * height2, width2, height2);

        alignAll(1, 2);
        running = false;
    }

    public final void start(GridMover mover) {
        if(mover != null)
        {
            // The position is the mover's position plus its offset, and draw refreshes it every
            // call while following.
            x = mover.x + mover.offsetX;
            y = mover.y + mover.offsetY;
            target = mover;
            followingTarget = true;
        }
        frame = 0;
        setFrameIndex(0);
        running = true;
        restartPending = true;
    }

    public final void startAt(int x, int y) {
        this.x = x;
        this.y = y;
        setFrameIndex(0);
        frame = 0;

        running = true;
        followingTarget = false;
        restartPending = false;
    }

    public final void stop()
    {
        // Dropping the mover means a later start or startAt is needed before anything draws again.
        running = false;
        target = null;
    }

    public final void draw(Painter g) {

        if (!running) {
            return;
        }


        if (followingTarget
         && target != null) {
            if (target.target != null) {
                x = target.x + target.offsetX;
                y = target.y + target.offsetY;

            }
            else{
                // Once the followed mover's target is cleared, the animation stops without
                // drawing.
                running = false;
                return;
            }
        }


        super.draw(g);
        // Each call draws the current frame and then selects the next; a pass ends when the index
        // reaches 14.
        setFrameIndex(++frame);

        if (frame >= 14) {
            if (restartPending) {
                frame = 0;
                setFrameIndex(0);
                restartPending = false;
            }

            else
                running = false;
        }
    }

    public final boolean isRunning() {
        return running;
    }
}
