package unnamed;

public final class TileRenderer extends ConnectionHandler {
	private static Class coClass;
	private static Class azClass;
	private static Class dkClass;
	private static Class efClass;
	private static Class faClass;
	private static Class daClass;

	public final void initSizes()
	{
		super.gridColumns = 14;

		super.gridRows = 12;

		super.cellWidth = 25;

		super.cellHeight = 25;

		super.tileWidth = 22;

		super.tileHeight = 22;

		tileGapX = 1;

		tileGapY = 2;

		boardOffsetX = 15;

		boardOffsetY = 10;

		borderSize = 3;

		scoreOffsetX = 10;

		scoreOffsetY = 10;

		scorePadding = 2;

		panelX = 145;

		panelY = 29;

		panelWidth = 193;

		panelHeight = 33;

		iconWidth = 45;

		iconHeight = 45;

		fontSize = 14;
	}

	// Resolves a class by name, failing the same way as a missing class reference.
	private static Class classFor(String name)
	{
		try
		{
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
		java.lang.Class targetClass = sprite.target.getClass();
        Class valueClass = coClass;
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
            coClass = valueClass;
        }
        if(targetClass == valueClass)
        {
        	co h = (co)sprite.target;
                 sprite.setRegion(0, (super.tileWidth * h.value), 0, super.tileWidth, super.tileHeight);
        }
		else if(sprite.target.getClass() == (azClass == null ? azClass = classFor("az") : azClass))
		{
			az h = (az)sprite.target;
			sprite.setRegion(0, (super.tileWidth * h.column), (super.tileHeight * h.row), super.tileWidth, super.tileHeight);
		}
		else if(sprite.target.getClass() == (dkClass == null ? dkClass = classFor("dk") : dkClass))
		{
			dk h = (dk)sprite.target;
			sprite.setRegion(0, (super.tileWidth * h.column), (super.tileHeight * 3), super.tileWidth, super.tileHeight);
		}
		else if(sprite.target.getClass() == (efClass == null ? efClass = classFor("ef") : efClass))
		{
			ef h = (ef)sprite.target;
			sprite.setRegion(0, (super.tileWidth * h.column), (super.tileHeight << 2), super.tileWidth, super.tileHeight);
		}
		else if(sprite.target.getClass() == (faClass == null ? faClass = classFor("fa") : faClass))
		{
			sprite.setRegion(0, 0, (super.tileHeight << 2), super.tileWidth, super.tileHeight);
		}
		else if(sprite.target.getClass() == (daClass == null ? daClass = classFor("da") : daClass))
		{
			sprite.setRegion(0, super.tileWidth, (super.tileHeight << 2), super.tileWidth, super.tileHeight);
		}
	}
}
