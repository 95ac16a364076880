/*
 * Sprite control bound to a keyboard canvas that calls the canvas's static showSymbols when
 * selected.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class NumbersControl extends SpriteObject {

    private KeyboardCanvas world;

    NumbersControl(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.showSymbols(world);
    }
}
