/*
 * Builds a three-button bar, BACK (id 9), MENU (5) and NEXT (11), along y 321 at x 111, 279 and
 * 447, 168 apart, each using the same two 82x32 cells of the button image.
 */
package unnamed;

public final class ButtonImage extends MenuScreen
{
	public ButtonImage(GameImage buttonImage)
	{
		super(buttonImage);
	}

	public final void buildItems()
	{
		items = new ButtonSpec[3];
		LabelButton backButton = new LabelButton(9, new Rect(0, 0, 82, 32), new Rect(82, 0, 82, 32), 111, 321, false, "BACK", context);
		items[0] = backButton;
		LabelButton menuButton = new LabelButton(5, new Rect(0, 0, 82, 32), new Rect(82, 0, 82, 32), 279, 321, false, "MENU", context);
		items[1] = menuButton;
		LabelButton nextButton = new LabelButton(11, new Rect(0, 0, 82, 32), new Rect(82, 0, 82, 32), 447, 321, false, "NEXT", context);
		items[2] = nextButton;
	}
}
