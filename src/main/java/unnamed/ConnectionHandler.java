package unnamed;

public abstract class ConnectionHandler {
	public int gridColumns;
	public int gridRows;
	public int cellWidth;
	public int cellHeight;
	public int tileWidth;
	public int tileHeight;
	public int ballOriginX;
	public int ballOriginY;
	public int frameLimitCount;
	public int emitSpacing;
	public int spawnCount;
	public int cellEffect;
	public int bonusEffect;
	public int exitRow;
	public int gridOriginX;
	public int gridOriginY;
	public int panelX;
	public int panelY;
	public int panelSpacing;
	public int iconHeight;
	public int shakeFrames;
	public int pieceRange;

	public ConnectionHandler()
	{
		initSizes();
	}

	public abstract void initSizes();

	public abstract void drawTile(GridSprite sprite);
}
