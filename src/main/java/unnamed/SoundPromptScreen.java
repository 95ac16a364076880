/*
 * Draws an "ENABLE SOUND?" prompt through a Painter built on buttonImage with YesNoMenu buttons.
 * The answer is written into the static SoundManager.soundsEnabled flag.
 */
package unnamed;

public final class SoundPromptScreen extends GameScreen
{

	public SoundPromptScreen(GameImage buttonImage, GameImage background, TextLabel textLabel, BoardConfig gameContext)
	{
		super(gameContext);

		Painter recicledSprite = new Painter(buttonImage);
		FrameSprite.drawAligned(recicledSprite, background, 0, 0, 4, 16);
		GameScreen.drawBackdrop(recicledSprite);
		GameScreen.drawLogo(recicledSprite);
		drawTubes(recicledSprite, true, true, true, true);
		GameScreen.drawTubeRow(recicledSprite, 207);
		GameScreen.drawFrame(recicledSprite);
		textLabel.layoutText(320, 153, 1, 2, "ENABLE SOUND?");
		textLabel.draw(recicledSprite);
		GameImage buttonTv = GameImage.load("/button.png");
		target = new ButtonPanel(buttonImage, 0, 0, new YesNoMenu(buttonTv), textLabel);
		target.setFrames(0, 1);
	}

	/**
	 * NO (12) turns sounds off and YES (13) turns them on. Both return 10, so callers move on the
	 * same way whichever was chosen. Any other id returns 0.
	 */
	public final int getValue()
	{
		if (target != null)
		{
			int buttonId = target.getPressedId();
			target.clearPressed();

			switch (buttonId)
			{
				case 12:
					SoundManager.soundsEnabled = false;
					return 10;
				case 13:
					SoundManager.soundsEnabled = true;
					return 10;
			}
		}
		return 0;
	}
}
