/*
 * Character tile map bound to a keyboard canvas. Selecting a cell calls the canvas's static
 * typeCurrentChar with that canvas.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class KeyGridControl extends CharTileMap {

    private KeyboardCanvas world;

    KeyGridControl(KeyboardCanvas world, char[][] map, int rows, int cols, Image sprites, Sprite onSelect) {
        super(map, rows, cols, sprites, onSelect);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.typeCurrentChar(world);
    }
}
