/*
 * Holds the board's sizes, origins and scoring values as public fields that a subclass fills in
 * initSizes, and draws tiles through drawTile.
 */
package unnamed;

public abstract class BoardConfig {
	public int gridColumns;
	public int gridRows;
	public int cellWidth;
	public int cellHeight;
	public int tileWidth;
	public int tileHeight;
	public int ballOriginX;
	public int ballOriginY;
	public int explosionFrames;
	public int basePoints;
	public int matchLimit;
	public int minePoints;
	public int bombPoints;
	public int exitRow;
	public int gridOriginX;
	public int gridOriginY;
	public int panelX;
	public int panelY;
	public int panelSpacing;
	public int iconHeight;
	public int shakeFrames;
	public int pieceRange;

	public BoardConfig()
	{
		// initSizes runs inside this constructor, before any subclass field initializers, so
		// values set there can be overwritten by them.
		initSizes();
	}

	public abstract void initSizes();

	public abstract void drawTile(GridSprite sprite);
}
