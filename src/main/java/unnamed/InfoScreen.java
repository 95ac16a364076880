/*
 * Draws the menu background and the connectivity error text from Texts through a Painter built on
 * buttonImage, then shows a single PlainSkin OK button, whose id is 14.
 */
package unnamed;

public final class InfoScreen extends GameScreen
{

	public InfoScreen(GameImage buttonImage, GameImage background, TextLabel textLabel, BoardConfig gameContext)
	{
		super(gameContext);

		Painter recicledSprite = new Painter(buttonImage);
		FrameSprite.drawAligned(recicledSprite, background, 0, 0, 4, 16);
		GameScreen.drawBackdrop(recicledSprite);
		GameScreen.drawLogo(recicledSprite);
		drawTubes(recicledSprite, true, true, true, true);
		GameScreen.drawFrame(recicledSprite);
		textLabel.layoutText(320, 153, 1, 16, Texts.connectivityErrorLines);
		textLabel.draw(recicledSprite);
		GameImage buttonTv = GameImage.load("/button.png");
		target = new ButtonPanel(buttonImage, 0, 0, new PlainSkin(buttonTv), textLabel);
		target.setFrames(0, 1);
	}
}
