package unnamed;

public class PlaceholderPanel extends BasePanel {

    public PlaceholderPanel(int lineCount, GameImage analysisImage) {
        super(1, null);
    }
}
