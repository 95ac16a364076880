/*
 * Draws a "CHOOSE MODE" screen through a Painter built on buttonImage with the ModeMenu buttons.
 * The choice is stored in a static mode that any code can read through getMode.
 */
package unnamed;

public final class ModeScreen extends GameScreen
{
	/**
	 * Static, so the last choice outlives the screen; each new ModeScreen resets it to 0.
	 */
	private static int mode;

	public ModeScreen(GameImage buttonImage, GameImage background, TextLabel textLabel, BoardConfig gameContext)
	{
		super(gameContext);

		Painter recicledSprite = new Painter(buttonImage);
		FrameSprite.drawAligned(recicledSprite, background, 0, 0, 4, 16);
		GameScreen.drawBackdrop(recicledSprite);
		GameScreen.drawLogo(recicledSprite);
		drawTubes(recicledSprite, true, true, true, true);
		GameScreen.drawTubeRow(recicledSprite, 207);
		GameScreen.drawFrame(recicledSprite);
		textLabel.layoutText(320, 153, 1, 2, "CHOOSE MODE");
		textLabel.draw(recicledSprite);
		GameImage buttonTv = GameImage.load("/button.png");
		target = new ButtonPanel(buttonImage, 0, 0, new ModeMenu(buttonTv), textLabel);
		target.setFrames(0, 1);
		mode = 0;
	}

	public static int getMode()
	{
		return mode;
	}

	/**
	 * Id 25 selects mode 0 and id 26 mode 1, and each returns its own id. Any other id returns 0.
	 * The pressed id is cleared, so each press counts once.
	 */
	public final int getValue()
	{
		if (target != null)
		{
			int buttonId = target.getPressedId();
			target.clearPressed();

			switch (buttonId)
			{
				case 25:
					mode = 0;
					return 25;
				case 26:
					mode = 1;
					return 26;
			}
		}
		return 0;
	}
}
