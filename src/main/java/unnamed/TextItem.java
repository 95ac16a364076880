package unnamed;

public class TextItem extends CellSprite
{
    public TextItem(final int n, final GameImage gameImage) {
        super(1, null);
    }
}
