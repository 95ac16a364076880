package unnamed;

public final class PlaceholderSprite extends CellSprite {
    public PlaceholderSprite(int type, GameImage gameimage) {

        super(1, gameimage);
    }
}
