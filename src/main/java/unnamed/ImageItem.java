package unnamed;

public final class ImageItem extends CellSprite
{
    public ImageItem(final int n, final GameImage gameImage) {
        super(n, gameImage);
    }
}
