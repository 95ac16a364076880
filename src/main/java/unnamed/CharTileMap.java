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
    
    public CharTileMap(final char[][] cells, final int n, final int n2, final Image image, final Sprite cursor) {
        this.padX = 0;
        this.font = Font.getFont(32, 1, 16);
        this.padY = 0;
        this.cursorOffset = 4;
        this.cells = cells;
        this.cellWidth = n;
        this.cellHeight = n2;
        this.cursor = cursor;
        cursor.setFrame(2);
        this.layer = new TiledLayer(cells[0].length, cells.length, image, n, n2);
        for (int i = 0; i < ((TiledLayer)this.layer).getColumns(); ++i) {
            for (int j = 0; j < ((TiledLayer)this.layer).getRows(); ++j) {
                ((TiledLayer)this.layer).setCell(i, j, 1);
            }
        }
    }
    
    public final boolean testCollision(final int n, final int n2) {
        this.collided = false;
        final Sprite probe = new Sprite(Image.createImage(1, 1));
        probe.setPosition(n, n2);
        this.collided = probe.collidesWith((TiledLayer)this.layer, false);
        if (this.collided) {
            final int n3 = (n + this.cellWidth - this.getX2()) / this.cellWidth - 1;
            this.selectedIndex = (n2 + this.cellHeight - this.getY2()) / this.cellHeight - 1;
            this.selectedIndex *= ((TiledLayer)this.layer).getColumns();
            this.selectedIndex += n3;
        }
        return this.collided;
    }
    
    public final void select() {
        final int[] indexToCell = this.indexToCell(this.selectedIndex);
        if (this.cells[indexToCell[1]][indexToCell[0]] == '\0') {
            return;
        }
        ((TiledLayer)this.layer).setCell(indexToCell[0], indexToCell[1], 2);
        this.selected = true;
    }
    
    public abstract void onSelected();
    
    public final void update() {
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
    
    public final void setIndex(final int n) {
        this.selected = false;
        final int[] indexToCell = this.indexToCell(n);
        ((TiledLayer)this.layer).setCell(indexToCell[0], indexToCell[1], 1);
    }
    
    public final void setCells(final char[][] cells) {
        this.cells = cells;
    }
    
    private int[] indexToCell(final int n) {
        final int columns = ((TiledLayer)this.layer).getColumns();
        final int n2 = n / columns;
        return new int[] { n - n2 * columns, n2 };
    }
    
    public final void paint(final Graphics clip) {
        this.layer.paint(clip);
        final Graphics clip2 = clip;
        clip2.setFont(this.font);
        clip2.setColor(0);
        final int n = ((TiledLayer)this.layer).getX() + this.cellWidth / 2;
        int n2 = ((TiledLayer)this.layer).getY() + this.cellHeight / 2;
        int n3 = n;
        for (int i = 0; i < this.cells.length; ++i) {
            for (int j = 0; j < this.cells[i].length; ++j) {
                if (this.cells[i][j] != '\0') {
                    clip2.drawChar(this.cells[i][j], n3, n2 + this.font.getHeight() / 2, 65);
                }
                n3 += this.cellWidth;
            }
            n3 = ((TiledLayer)this.layer).getX() + this.cellWidth / 2;
            n2 += this.cellHeight;
        }
        if (this.selected) {
            final int[] indexToCell = this.indexToCell(this.selectedIndex);
            final int n4 = this.layer.getX() + indexToCell[0] * this.cellWidth;
            final int n5 = this.layer.getY() + (indexToCell[1] - 1) * this.cellHeight - this.cursorOffset;
            this.cursor.setPosition(n4, n5);
            this.cursor.paint(clip2);
            clip2.setFont(this.font);
            clip2.setColor(0);
            clip2.drawChar(this.cells[indexToCell[1]][indexToCell[0]], n4 + this.cellWidth / 2, n5 + this.cellHeight / 2 + this.font.getHeight() / 2, 65);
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
