/*
 * Builds a row of three 82x32 buttons, BACK, MENU and NEXT, along y 322 at x 129, 279 and 429,
 * spaced 150 pixels apart, each with its own first-argument code.
 */
package unnamed;

public final class NavMenu extends MenuScreen {
    public NavMenu(GameImage gameimage) {
        super(gameimage);
    }

    public final void buildItems() {
        super.items = new ButtonSpec[3];
        super.items[0] = new LabelButton(9, new Rect(0, 0, 82, 32), new Rect(82, 0, 82, 32), 129, 322, false, "BACK", super.context);
        super.items[1] = new LabelButton(5, new Rect(0, 0, 82, 32), new Rect(82, 0, 82, 32), 279, 322, false, "MENU", super.context);
        super.items[2] = new LabelButton(11, new Rect(0, 0, 82, 32), new Rect(82, 0, 82, 32), 429, 322, false, "NEXT", super.context);
    }
}
