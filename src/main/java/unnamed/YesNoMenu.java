/*
 * Defines NO (id 12) and YES (id 13) buttons on y 188 at x 133 and 373, each using two 135x38
 * cells of the button image.
 */
package unnamed;

public final class YesNoMenu extends MenuScreen
{
	public YesNoMenu(GameImage buttonImage)
	{
		super(buttonImage);
	}

	public final void buildItems()
	{
		items = new ButtonSpec[2];
		LabelButton noButton = new LabelButton(12, new Rect(0, 0, 135, 38),
				new Rect(135, 0, 135, 38), 133, 188, false, "NO", context);
		items[0] = noButton;
		LabelButton yesButton = new LabelButton(13, new Rect(0, 0, 135, 38),
				new Rect(135, 0, 135, 38), 373, 188, false, "YES", context);
		items[1] = yesButton;
	}
}
