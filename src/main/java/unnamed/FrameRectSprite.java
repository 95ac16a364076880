package unnamed;

public class FrameRectSprite extends FrameSprite
{
    protected int[][] frameRects;
    
    public FrameRectSprite(final int n, final GameImage gameImage) {
        super(n, gameImage);
    }
    
    public FrameRectSprite(final int n, final String s) {
        super(n, s);
    }
    
    @Override
    protected void init(final int n, final GameImage gameImage) {
        super.init(n, gameImage);
        this.frames = null;
        (this.frames = new GameImage[1])[0] = gameImage;
        this.frameRects = new int[n][4];
    }
    
    public void setFrameRect(final int n, final int n2, final int n3, final int n4, final int n5) {
        if (n < this.frameRects.length) {
            this.frameRects[n][0] = n2;
            this.frameRects[n][1] = n3;
            this.frameRects[n][2] = n4;
            this.frameRects[n][3] = n5;
        }
    }
    
    public final void alignAll(final int n, final int n2) {
        for (int i = 0; i < this.frameCount; ++i) {
            this.align(i, n, n2);
        }
    }
    
    @Override
    public final void align(final int n, final int n2, final int n3) {
        if (n >= this.frameCount) {
            return;
        }
        int n4 = 0;
        switch (n2) {
            case 1: {
                n4 = this.frameRects[n][2] / 2;
                break;
            }
            case 4: {
                n4 = 0;
                break;
            }
            case 8: {
                n4 = this.frameRects[n][2];
                break;
            }
        }
        int n5 = 0;
        switch (n3) {
            case 2: {
                n5 = this.frameRects[n][3] / 2;
                break;
            }
            case 16: {
                n5 = 0;
                break;
            }
            case 32: {
                n5 = this.frameRects[n][3];
                break;
            }
        }
        this.setOffset(n, n4, n5);
    }
    
    @Override
    public final int getWidth() {
        return this.frameRects[this.frameIndex][2];
    }
    
    @Override
    public final int getHeight() {
        return this.frameRects[this.frameIndex][3];
    }
    
    @Override
    public void draw(final Painter painter) {
        if (!this.visible) {
            return;
        }
        painter.drawSprite(this.x - this.offsetX[this.frameIndex], this.y - this.offsetY[this.frameIndex], this.getWidth(), this.getHeight(), this.frames[0], this.frameRects[this.frameIndex][0], this.frameRects[this.frameIndex][1]);
    }
}
