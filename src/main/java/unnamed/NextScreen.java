/*
 * Menu with a single NEXT button, built when the base constructor calls buildItems.
 */
package unnamed;

public final class NextScreen extends MenuScreen {

    public NextScreen(GameImage analysisImage) {
        super(analysisImage);
    }

    public final void buildItems() {
        this.items = new ButtonSpec[1];
        // The second rectangle starts where the first ends, 82 pixels to the right.
        LabelButton nextButton = new LabelButton(8,
                new Rect(0, 0, 82, 32),
                new Rect(82, 0, 82, 32), 279, 257, false, "NEXT", this.context);
        items[0] = nextButton;
    }
}
