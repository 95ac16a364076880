/*
 * Builds the main menu as six labelled buttons in two rows of three, each given the same pair of
 * 135x38 source rectangles placed side by side.
 */
package unnamed;

public final class MainMenu extends MenuScreen {
    private int dy;

    public MainMenu(GameImage gameimage) {
        super(gameimage);
    }

    public final void buildItems() {
        dy = 4;
        super.items = new ButtonSpec[6];
        // Integer division runs before the multiply: 215 / 4 is 53, so the top row sits at y 134
        // and the bottom row at 100 + 159 - 19 = 240; the columns are at x 99, 253 and 406.
        super.items[0] = new LabelButton(1, new Rect(0, 0, 135, 38), new Rect(135, 0, 135, 38), 99, 100 + 215 / dy - 19, false, "PLAY", super.context);
        super.items[1] = new LabelButton(19, new Rect(0, 0, 135, 38), new Rect(135, 0, 135, 38), 253, 100 + 215 / dy - 19, false, "ABOUT", super.context);
        super.items[2] = new LabelButton(3, new Rect(0, 0, 135, 38), new Rect(135, 0, 135, 38), 406, 100 + 215 / dy - 19, false, "INSTRUCTIONS", super.context);
        super.items[3] = new LabelButton(2, new Rect(0, 0, 135, 38), new Rect(135, 0, 135, 38), 99, 100 + 215 / dy * 3 - 19, false, "HIGH SCORES", super.context);
        super.items[4] = new LabelButton(4, new Rect(0, 0, 135, 38), new Rect(135, 0, 135, 38), 253, 100 + 215 / dy * 3 - 19, false, "MORE GAMES", super.context);
        super.items[5] = new LabelButton(10, new Rect(0, 0, 135, 38), new Rect(135, 0, 135, 38), 406, 100 + 215 / dy * 3 - 19, false, "EXIT", super.context);
    }
}
