/*
 * A menu with a single NEXT button, id 11, placed at 279, 257, whose click and hover frames lie
 * side by side in the sheet.
 */
package unnamed;

public final class NextButtonGrid extends MenuScreen {
	public NextButtonGrid(GameImage menuItem) {
		super(menuItem);
	}

	public final void buildItems(){
		super.items = new ButtonSpec[1];
		LabelButton button = new LabelButton(11, new Rect(0, 0, 82, 32), new Rect(82, 0, 82, 32), 279, 257, false, "NEXT", super.context);
		super.items[0] = button;
	}
}
