package unnamed;

public class FrameSprite
{
    public int x;
    public int y;
    protected int[] offsetX;
    protected int[] offsetY;
    public boolean visible;
    protected int frameCount;
    protected int frameIndex;
    protected GameImage[] frames;
    
    public FrameSprite(final int n, final GameImage gameImage) {
        this.init(n, gameImage);
    }
    
    public FrameSprite(final int n, final String s) {
        this.init(n, GameImage.load(s));
    }
    
    protected void init(final int frameCount, final GameImage gameImage) {
        this.x = 0;
        this.y = 0;
        this.visible = true;
        this.frameCount = frameCount;
        this.frameIndex = 0;
        (this.frames = new GameImage[frameCount])[0] = gameImage;
        this.offsetX = new int[frameCount];
        this.offsetY = new int[frameCount];
        this.offsetX[0] = 0;
        this.offsetY[0] = 0;
    }
    
    public final void setFrameIndex(final int frameIndex) {
        if (frameIndex < this.frameCount) {
            this.frameIndex = frameIndex;
        }
    }
    
    public void align(final int n, final int n2, final int n3) {
        if (n >= this.frameCount) {
            return;
        }
        int n4 = 0;
        switch (n2) {
            case 1: {
                n4 = this.frames[n].image.getWidth() / 2;
                break;
            }
            case 4: {
                n4 = 0;
                break;
            }
            case 8: {
                n4 = this.frames[n].image.getWidth();
                break;
            }
        }
        int n5 = 0;
        switch (n3) {
            case 2: {
                n5 = this.frames[n].image.getHeight() / 2;
                break;
            }
            case 16: {
                n5 = 0;
                break;
            }
            case 32: {
                n5 = this.frames[n].image.getHeight();
                break;
            }
        }
        this.setOffset(n, n4, n5);
    }
    
    protected final void setOffset(final int n, final int n2, final int n3) {
        this.offsetX[n] = n2;
        this.offsetY[n] = n3;
    }
    
    public int getWidth() {
        return this.frames[this.frameIndex].image.getWidth();
    }
    
    public int getHeight() {
        return this.frames[this.frameIndex].image.getHeight();
    }
    
    public void draw(final Painter painter) {
        if (!this.visible) {
            return;
        }
        painter.drawSprite(this.x - this.offsetX[this.frameIndex], this.y - this.offsetY[this.frameIndex], this.getWidth(), this.getHeight(), this.frames[this.frameIndex], 0, 0);
    }
    
    public static void drawAligned(final Painter painter, final GameImage gameImage, final int n, final int n2, final int n3, final int n4) {
        if (gameImage == null) {
            return;
        }
        final int n5 = n3;
        final GameImage gameImage2 = gameImage;
        int n6 = 0;
        switch (n5) {
            case 1: {
                final GameImage gameImage3 = gameImage2;
                n6 = gameImage3.image.getWidth() / 2;
                break;
            }
            case 4: {
                n6 = 0;
                break;
            }
            case 8: {
                final GameImage gameImage4 = gameImage2;
                n6 = gameImage4.image.getWidth();
                break;
            }
        }
        final int n7 = n4;
        int n8 = 0;
        switch (n7) {
            case 2: {
                final GameImage gameImage5 = gameImage2;
                n8 = gameImage5.image.getHeight() / 2;
                break;
            }
            case 16: {
                n8 = 0;
                break;
            }
            case 32: {
                final GameImage gameImage6 = gameImage2;
                n8 = gameImage6.image.getHeight();
                break;
            }
        }
        painter.drawSprite(n - n6, n2 - n8, gameImage.image.getWidth(), gameImage.image.getHeight(), gameImage, 0, 0);
    }
    
    public static void drawOffset(final Painter painter, final GameImage gameImage, final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        if (gameImage == null) {
            return;
        }
        painter.drawSprite(n, n2, n3, n4, gameImage, -n5, -n6);
    }
}
