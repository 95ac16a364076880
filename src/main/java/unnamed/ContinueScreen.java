/*
 * Draws the menu background and "PRESS TO CONTINUE" through a Painter built on buttonImage, then
 * shows a single PlainSkin OK button.
 */
package unnamed;

public final class ContinueScreen extends GameScreen
{

	public ContinueScreen(GameImage buttonImage, GameImage background, TextLabel textLabel, BoardConfig gameContext)
	{
		super(gameContext);

		Painter recicledSprite = new Painter(buttonImage);
		FrameSprite.drawAligned(recicledSprite, background, 0, 0, 4, 16);
		GameScreen.drawBackdrop(recicledSprite);
		GameScreen.drawLogo(recicledSprite);
		drawTubes(recicledSprite, true, true, true, true);
		GameScreen.drawFrame(recicledSprite);
		textLabel.layoutText(320, 171, 1, 16, "PRESS TO CONTINUE");
		textLabel.draw(recicledSprite);
		GameImage buttonTv = GameImage.load("/button.png");
		target = new ButtonPanel(buttonImage, 0, 0, new PlainSkin(buttonTv), textLabel);
		target.setFrames(0, 1);
	}

	/**
	 * Reads and clears the pressed id, so each press is reported once. OK (id 14) maps to 11;
	 * anything else, or no panel, gives 0.
	 */
	public final int getValue()
	{
		if (target != null)
		{
			int buttonId = target.getPressedId();
			target.clearPressed();

			switch (buttonId)
			{
				case 14:
					return 11;
			}
		}
		return 0;
	}
}
