/*
 * Shows a grid of characters over a TiledLayer and lets a point select one cell. Every tile starts
 * as tile 1. testCollision maps a point to a row-major cell index, select marks that cell with
 * tile 2 and raises the cursor, and update clears the cell, fires onSelected and forgets the
 * index. paint draws the tiles and centres each non-zero character in its cell. While a cell is
 * selected, paint also draws the cursor one row above it with the character repeated on top. cells
 * is indexed [row][column].
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public abstract class CharTileMap extends GameLayer
{
    private int padX;
    private Font font;
    private int padY;
    private int cursorOffset;
    private Sprite cursor;
    private char[][] cells;
    private int cellWidth;
    private int cellHeight;
    private boolean selected;
    private int selectedIndex;
    private boolean collided;
    
    public CharTileMap(final char[][] cells, final int cellWidth, final int cellHeight, final Image image, final Sprite cursor) {
        this.padX = 0;
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        this.padY = 0;
        this.cursorOffset = 4;
        this.cells = cells;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.cursor = cursor;
        cursor.setFrame(2);
        // The layer gets one column per character in the first row of cells and one row per row of
        // cells, and every layer cell is then set to tile 1.
        this.layer = new TiledLayer(cells[0].length, cells.length, image, cellWidth, cellHeight);
        for (int i = 0; i < ((TiledLayer)this.layer).getColumns(); ++i) {
            for (int j = 0; j < ((TiledLayer)this.layer).getRows(); ++j) {
                ((TiledLayer)this.layer).setCell(i, j, 1);
            }
        }
    }
    
    public final boolean testCollision(final int x, final int y) {
        this.collided = false;
        final Sprite probe = new Sprite(Image.createImage(1, 1));
        probe.setPosition(x, y);
        this.collided = probe.collidesWith((TiledLayer)this.layer, false);
        if (this.collided) {
            // Adding one cell width before dividing and subtracting one after gives the column;
            // for example, layer x 10, cell width 20 and x 35 give (35+20-10)/20-1 = 1.
            final int column = (x + this.cellWidth - this.getX2()) / this.cellWidth - 1;
            this.selectedIndex = (y + this.cellHeight - this.getY2()) / this.cellHeight - 1;
            // Row times column count plus column gives the row-major index that indexToCell
            // reverses.
            this.selectedIndex *= ((TiledLayer)this.layer).getColumns();
            this.selectedIndex += column;
        }
        return this.collided;
    }
    
    public final void select() {
        final int[] indexToCell = this.indexToCell(this.selectedIndex);
        // A cell holding '\0' is blank and can't be selected, so the tile and the selected flag
        // are left unchanged.
        if (this.cells[indexToCell[1]][indexToCell[0]] == '\0') {
            return;
        }
        ((TiledLayer)this.layer).setCell(indexToCell[0], indexToCell[1], 2);
        this.selected = true;
    }
    
    public abstract void onSelected();
    
    public final void update() {
        // The tile is reset before onSelected runs, but selectedIndex is cleared only afterwards,
        // so onSelected can still read getSelectedChar.
        this.deselect();
        this.onSelected();
        this.selectedIndex = -1;
        this.collided = false;
    }
    
    public int hashCode() {
        return this.selectedIndex;
    }
    
    public final void deselect() {
        this.selected = false;
        final int[] indexToCell = this.indexToCell(this.selectedIndex);
        ((TiledLayer)this.layer).setCell(indexToCell[0], indexToCell[1], 1);
    }
    
    /**
     * Resets the tile at the given index and clears the selected flag without changing
     * selectedIndex.
     */
    public final void setIndex(final int index) {
        this.selected = false;
        final int[] indexToCell = this.indexToCell(index);
        ((TiledLayer)this.layer).setCell(indexToCell[0], indexToCell[1], 1);
    }
    
    public final void setCells(final char[][] cells) {
        this.cells = cells;
    }
    
    private int[] indexToCell(final int index) {
        final int columns = ((TiledLayer)this.layer).getColumns();
        // With 5 columns, index 12 gives row 2 and column 12 - 10 = 2; the result is ordered
        // {column, row}.
        final int row = index / columns;
        return new int[] { index - row * columns, row };
    }
    
    public final void paint(final Graphics g) {
        this.layer.paint(g);
        g.setFont(this.font);
        g.setColor(0);
        final int startX = ((TiledLayer)this.layer).getX() + this.cellWidth / 2;
        int y = ((TiledLayer)this.layer).getY() + this.cellHeight / 2;
        int x = startX;
        for (int i = 0; i < this.cells.length; ++i) {
            for (int j = 0; j < this.cells[i].length; ++j) {
                if (this.cells[i][j] != '\0') {
                    // The baseline sits half a font height below the cell centre, so the glyph
                    // lands roughly centred vertically.
                    g.drawChar(this.cells[i][j], x, y + this.font.getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
                }
                x += this.cellWidth;
            }
            x = startX;
            y += this.cellHeight;
        }
        if (this.selected) {
            final int[] indexToCell = this.indexToCell(this.selectedIndex);
            final int cursorX = this.layer.getX() + indexToCell[0] * this.cellWidth;
            // The cursor sits one cell height above the selected cell, raised a further
            // cursorOffset pixels.
            final int cursorY = this.layer.getY() + (indexToCell[1] - 1) * this.cellHeight - this.cursorOffset;
            this.cursor.setPosition(cursorX, cursorY);
            this.cursor.paint(g);
            g.setFont(this.font);
            g.setColor(0);
            g.drawChar(this.cells[indexToCell[1]][indexToCell[0]], cursorX + this.cellWidth / 2, cursorY + this.cellHeight / 2 + this.font.getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
        }
    }
    
    public final char getSelectedChar() {
        final int[] indexToCell = this.indexToCell(this.selectedIndex);
        return this.cells[indexToCell[1]][indexToCell[0]];
    }
    
    public final void setFont(final Font font) {
        this.font = font;
    }
}
