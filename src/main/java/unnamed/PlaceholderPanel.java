package unnamed;

public class PlaceholderPanel extends CellSprite {

    public PlaceholderPanel(int lineCount, GameImage analysisImage) {
        super(1, analysisImage);
    }
}
