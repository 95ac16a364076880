package unnamed;

public class TextItem extends CellSprite
{
    public TextItem(final int n, final GameImage gameImage) {
        super(n, gameImage);
    }
}
