/*
 * Sets the board's grid, tile and scoring sizes, and picks each piece sprite's frame from one
 * sprite sheet by the exact runtime class of the piece it shows. The Class fields are filled
 * statically and are looked up by name again only if found null. RandomValue uses sheet row 0,
 * MultiplierBall its own row field, FuryBall row 3, and BlockCopy, MineBall and BombBall row 4.
 * The column is the value times the tile width, except that the mine uses column 0 and the bomb
 * column 1.
 */
package unnamed;

public final class TileRenderer extends BoardConfig {
	private static Class randomValueClass = RandomValue.class;
	private static Class multiplierBallClass = MultiplierBall.class;
	private static Class furyBallClass = FuryBall.class;
	private static Class blockCopyClass = BlockCopy.class;
	private static Class mineBallClass = MineBall.class;
	private static Class bombBallClass = BombBall.class;

	public final void initSizes()
	{
		// Grid of 14 columns by 12 rows, with 25-pixel cells holding 22-pixel tiles.
		super.gridColumns = 14;

		super.gridRows = 12;

		super.cellWidth = 25;

		super.cellHeight = 25;

		super.tileWidth = 22;

		super.tileHeight = 22;

		ballOriginX = 1;

		ballOriginY = 2;

		explosionFrames = 15;

		basePoints = 10;

		matchLimit = 3;

		minePoints = 10;

		bombPoints = 10;

		exitRow = 2;

		gridOriginX = 145;

		gridOriginY = 29;

		panelX = 193;

		panelY = 33;

		panelSpacing = 45;

		iconHeight = 45;

		pieceRange = 14;
	}

	// Resolves a class by name, failing the same way as a missing class reference.
	private static Class classFor(String name)
	{
		try
		{
			// Reached only when a class field is null. The checked exception is rethrown as an
			// unchecked error, so classFor fits inside the conditional expressions in drawTile.
			return Class.forName(name);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	// Picks the sprite-sheet cell from the type of the sprite's target.
	public final void drawTile(GridSprite sprite)
	{
		// Classes are compared exactly, so a subclass of any of these types matches no branch and
		// its frame rect is left as it was.
		java.lang.Class targetClass = sprite.target.getClass();
        Class valueClass = randomValueClass;
        if(valueClass == null)
        {
            try
            {
                valueClass = Class.forName("co");
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            randomValueClass = valueClass;
        }
        if(targetClass == valueClass)
        {
        	RandomValue h = (RandomValue)sprite.target;
                 // With 22-pixel tiles, value 3 gives x 66 on row 0.
                 sprite.setFrameRect(0, (super.tileWidth * h.value), 0, super.tileWidth, super.tileHeight);
        }
		else if(sprite.target.getClass() == (multiplierBallClass == null ? multiplierBallClass = classFor("az") : multiplierBallClass))
		{
			MultiplierBall h = (MultiplierBall)sprite.target;
			// value 2 with row 1 gives a frame at 44, 22.
			sprite.setFrameRect(0, (super.tileWidth * h.value), (super.tileHeight * h.row), super.tileWidth, super.tileHeight);
		}
		else if(sprite.target.getClass() == (furyBallClass == null ? furyBallClass = classFor("dk") : furyBallClass))
		{
			FuryBall h = (FuryBall)sprite.target;
			sprite.setFrameRect(0, (super.tileWidth * h.value), (super.tileHeight * 3), super.tileWidth, super.tileHeight);
		}
		else if(sprite.target.getClass() == (blockCopyClass == null ? blockCopyClass = classFor("ef") : blockCopyClass))
		{
			BlockCopy h = (BlockCopy)sprite.target;
			// tileHeight << 2 is four tile heights, which is y 88 with 22-pixel tiles.
			sprite.setFrameRect(0, (super.tileWidth * h.value), (super.tileHeight << 2), super.tileWidth, super.tileHeight);
		}
		else if(sprite.target.getClass() == (mineBallClass == null ? mineBallClass = classFor("fa") : mineBallClass))
		{
			sprite.setFrameRect(0, 0, (super.tileHeight << 2), super.tileWidth, super.tileHeight);
		}
		else if(sprite.target.getClass() == (bombBallClass == null ? bombBallClass = classFor("da") : bombBallClass))
		{
			// The bomb uses the cell just right of the mine's, at x 22 on the same row.
			sprite.setFrameRect(0, super.tileWidth, (super.tileHeight << 2), super.tileWidth, super.tileHeight);
		}
	}
}
