/*
 * Drawing helpers that compose the screens on fixed coordinates: a translucent backdrop box, a
 * logo, capsule tubes on both sides, an outline frame, and in setupHud the in-game board with its
 * 4x4 grid and score panel. Subclasses call them in order on one Painter, so later calls paint
 * over earlier ones. context supplies only the ball tile size for drawTubes. Alpha is Painter
 * state, so each translucent fill sets it back to 255 afterwards; otherwise later images would
 * also be translucent.
 */
package unnamed;

public class GameScreen extends InputHandler
{
	private BoardConfig context;

	public GameScreen(BoardConfig gameContext)
	{
		context = gameContext;
	}

	/**
	 * The box spans x 80-560 and y 100-315; drawFrame outlines the same area.
	 */
	protected static void drawBackdrop(Painter sprite)
	{
		sprite.setColor(662306);
		sprite.setAlpha(180);
		sprite.fillRect(80, 100, 480, 215);
		sprite.setAlpha(255);
	}

	protected static void drawLogo(Painter sprite)
	{
		FrameSprite.drawAligned(sprite, GameImage.load("/logoBig.png"), 320, 50, 1, 2);
	}

	/**
	 * Each right-hand piece mirrors a left one: it passes anchor 8 where the left passes 4 (the
	 * MIDP RIGHT and LEFT values), with x measured back from 640.
	 */
	protected final void drawTubes(Painter sprite, boolean tube1, boolean tube2, boolean tube3, boolean tube4)
	{
		GameImage tubeSmallTop = GameImage.load("/tubeSmall.png");
		GameImage tubeTop = GameImage.load("/tubeCapsula.png");
		GameImage ballTop = GameImage.load("/capsula.png");
		GameImage ballsCircular = GameImage.load("/balls.png");
		FrameSprite.drawAligned(sprite, tubeSmallTop, 0, 50, 4, 2);
		int imgWidth = tubeSmallTop.image.getWidth();
		FrameSprite.drawAligned(sprite, tubeTop, imgWidth, 50, 4, 2);
		FrameSprite.drawAligned(sprite, ballTop, 80, 50, 4, 2);
		FrameSprite.drawAligned(sprite, tubeSmallTop, 640, 50, 8, 2);
		int imgWidth2 = tubeSmallTop.image.getWidth();
		FrameSprite.drawAligned(sprite, tubeTop, 640 - imgWidth2, 50, 8, 2);
		FrameSprite.drawAligned(sprite, ballTop, 560, 50, 8, 2);
		int imgWidth3 = ballTop.image.getWidth();
		// The left ball is centred on the left capsule. The right ball's x offset is twice the
		// left one's: with tileWidth 30 the offsets are -30 and -60.
		FrameSprite.drawOffset(sprite, ballsCircular, 80 + imgWidth3 / 2 - context.tileWidth / 2,
				50 - context.tileHeight / 2, context.tileWidth,
				context.tileHeight, -context.tileWidth, 0);
		int imgWidth4 = ballTop.image.getWidth();
		FrameSprite.drawOffset(sprite, ballsCircular, 560 - imgWidth4 / 2 - context.tileWidth / 2,
				50 - context.tileHeight / 2, context.tileWidth,
				context.tileHeight, -context.tileWidth << 1, 0);
	}

	protected static void drawTubeRow(Painter sprite, int y)
	{
		GameImage tubeImage = GameImage.load("/tube.png");
		FrameSprite.drawAligned(sprite, tubeImage, 81, y, 4, 2);
		FrameSprite.drawAligned(sprite, tubeImage, 200, y, 4, 2);
		FrameSprite.drawAligned(sprite, tubeImage, 320, y, 4, 2);
		FrameSprite.drawAligned(sprite, tubeImage, 558, y, 8, 2);
	}

	protected static void drawFrame(Painter sprite)
	{
		sprite.setColor(16777215);
		// MIDP drawRect covers width+1 by height+1 pixels, so 479x214 outlines exactly the 480x215
		// fill of drawBackdrop.
		sprite.drawRect(80, 100, 479, 214);
	}

	protected static void drawButtonTv(Painter sprite)
	{
		FrameSprite.drawAligned(sprite, GameImage.load("/buttonTv.png"), 320, 207, 1, 2);
	}

	/**
	 * The same sequence the subclass constructors draw for their backgrounds.
	 */
	protected final void drawBackground(Painter sprite, GameImage background)
	{
		FrameSprite.drawAligned(sprite, background, 0, 0, 4, 16);
		drawBackdrop(sprite);
		drawLogo(sprite);
		drawTubes(sprite, true, true, true, true);
		drawFrame(sprite);
	}

	protected static void drawPanelBack(Painter sprite)
	{
		sprite.setColor(662306);
		sprite.setAlpha(180);
		sprite.fillRect(165, 65, 310, 240);
		sprite.setAlpha(255);
	}

	protected static void drawPanelClip(Painter sprite)
	{
		sprite.setColor(16777215);
		sprite.drawRect(165, 65, 310, 240);
	}

	/**
	 * Unlike drawBackground, this omits the logo and adds the middle tube row and TV button at y
	 * 207.
	 */
	protected final void setBackground(Painter sprite, GameImage background)
	{
		FrameSprite.drawAligned(sprite, background, 0, 0, 4, 16);
		drawBackdrop(sprite);
		drawTubes(sprite, true, true, true, true);
		drawTubeRow(sprite, 207);
		drawFrame(sprite);
		drawButtonTv(sprite);
	}

	/**
	 * Paints the whole in-game screen without touching any instance state.
	 */
	protected static void setupHud(Painter sprite, TextLabel scoreDrawer)
	{
		FrameSprite.drawAligned(sprite, GameImage.load("/background.png"), 0, 0, 4, 16);
		Painter painter = sprite;
		GameImage leftTubeHead = GameImage.load("/tubeSmall.png");
		GameImage leftTubeBody = GameImage.load("/tubeCapsula.png");
		GameImage prevBallPlaying = GameImage.load("/capsulaPlaying.png");
		FrameSprite.drawAligned(painter, leftTubeHead, 0, 32, 4, 2);
		int imgWidth = leftTubeHead.image.getWidth();
		FrameSprite.drawAligned(painter, leftTubeBody, imgWidth, 32, 4, 2);
		FrameSprite.drawAligned(painter, prevBallPlaying, 165, 32, 4, 2);
		GameImage miniTxt = GameImage.load("/ingamesMini.png");
		FrameSprite.drawAligned(painter, miniTxt, 585, 32, 8, 2);
		GameImage miniLogo = GameImage.load("/logoMini.png");
		FrameSprite.drawAligned(painter, miniLogo, 275, 32, 4, 2);
		Painter painter2 = sprite;
		// The central panel spans x 165-475 and y 65-305; its header band runs from y 79 to 104,
		// edged by lines at 78 and 104.
		sprite.setAlpha(210);
		painter2.setColor(662306);
		painter2.fillRect(165, 65, 310, 240);
		painter2.setColor(1457998);
		painter2.fillRect(165, 79, 310, 25);
		painter2.setColor(16777215);
		painter2.drawLine(165, 78, 473, 78);
		painter2.drawLine(165, 104, 473, 104);
		painter2.setAlpha(255);
		GameImage gridTile = GameImage.load("/grid.png");
		// Cells start at 170+75*col and 104+50*row, so the last cell starts at (395, 254) and the
		// grid ends at x 470, y 304, inside the panel.
		for (int col = 0; col < 4; col++)
		{
			for (int row = 0; row < 4; row++)
			{
				FrameSprite.drawAligned(painter2, gridTile, 170 + col * 75, 104 + row * 50, 4, 16);
			}
		}

		painter2.setColor(16777215);
		// 309x239 plus drawRect's extra pixel matches the 310x240 fill.
		painter2.drawRect(165, 65, 309, 239);
		TextLabel labelLayout = scoreDrawer;
		Painter painter3 = sprite;
		sprite.setColor(1848644);
		painter3.setAlpha(200);
		// The footer strip at y 305-360, under the panel, holds the SCORE and LEVEL labels.
		painter3.fillRect(165, 305, 310, 55);
		labelLayout.layoutText(375, 350, 4, 2, "LEVEL");
		labelLayout.draw(painter3);
		labelLayout.layoutText(190, 350, 4, 2, "SCORE");
		labelLayout.draw(painter3);
		Painter painter4 = sprite;
		sprite.setAlpha(255);
		GameImage tubeTile = GameImage.load("/tube.png");
		FrameSprite.drawAligned(painter4, tubeTile, 123, 185, 8, 2);
		FrameSprite.drawAligned(painter4, tubeTile, 517, 185, 4, 2);
		GameImage scoreBar = GameImage.load("/scoreBar.png");
		FrameSprite.drawAligned(painter4, scoreBar, 123, 185, 1, 2);
		FrameSprite.drawAligned(painter4, scoreBar, 517, 185, 1, 2);
		Painter painter5 = sprite;
		GameImage ballsCircular = GameImage.load("/ballsBoard.png");
		int imgWidth2 = ballsCircular.image.getWidth();
		int imgHeight = ballsCircular.image.getHeight();
		FrameSprite.drawOffset(painter5, ballsCircular, 123 - imgWidth2 / 2, 185 - imgHeight / 2, ballsCircular.image.getWidth(), ballsCircular.image.getHeight(), 0, 0);
	}
}
