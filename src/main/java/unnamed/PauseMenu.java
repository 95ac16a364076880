/*
 * Pause menu with two labelled buttons stacked at x 253, RESUME at y 126 and MENU at y 206, each
 * taking its second frame from the sheet offset by 135.
 */
package unnamed;

public final class PauseMenu extends MenuScreen {
	
    public PauseMenu(GameImage image) {
        super(image);
    }

    @Override
    public final void buildItems() {
        this.items = new ButtonSpec[2];
        
        this.items[0] = new LabelButton(15, new Rect(0,0,135,38), new Rect(135,0,135,38), 253, 126, false, "RESUME", context);
        this.items[1] = new LabelButton(5, new Rect(0,0,135,38), new Rect(135,0,135,38), 253, 206, false, "MENU", context);
    }
}
