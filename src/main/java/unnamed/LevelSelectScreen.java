/*
 * Level-picking screen: it paints a grey 640x360 backdrop into backTiles, builds an 8 by 5
 * ButtonGrid of 33-pixel cells from the level image and the unlocked level, and drives that grid
 * with a GridCursor. The chosen index is kept in a static field so it outlasts the screen.
 */
package unnamed;

public final class LevelSelectScreen extends GameScreen
{
	private static int lastLevel;
	
	public LevelSelectScreen(GameImage backTiles, TextLabel font, TileRenderer factory, int lineCount, int colCount)
	{
		super(factory);
		
		int availableLevel = GameConfig.readUnlockedLevel(1);
		
		Painter g = new Painter(backTiles);
		g.setAlpha(0xFF);
		g.setColor(0xAAAAAA);
		g.fillRect(0, 0, 640, 360);
		
		GameImage src = GameImage.load("/chooseLevel.png");
		
		ButtonGrid board = new ButtonGrid(src, 8, 5, 33, 33, 640, 360, true, availableLevel);
		
		this.target = new GridCursor(backTiles, 0, 0, board, font, 8, 5);
		
		this.target.setFrames(0, 1);
	}
	
	public static int getLastLevel()
	{
		return lastLevel;
	}
	
	public final int getValue()
	{
		if (target != null)
		{
			int value = target.getPressedId();
			
			// Clearing right after the read means each press is reported only once.
			target.clearPressed();
			
			switch (value)
			{
			case 31:
				lastLevel = target.getSelectedIndex();
				return 31;
			}
		}
		
		return 0;
	}
}
