/*
 * Defines one OK button, id 14, at (253, 257), using two 135x38 cells of the button image.
 */
package unnamed;

public final class PlainSkin extends MenuScreen
{
	public PlainSkin(GameImage buttonImage)
	{
		super(buttonImage);
	}

	public final void buildItems()
	{
		items = new ButtonSpec[1];
		LabelButton continueButton = new LabelButton(14, new Rect(0, 0, 135, 38),
				new Rect(135, 0, 135, 38), 253, 257, false, "OK", context);
		items[0] = continueButton;
	}
}
