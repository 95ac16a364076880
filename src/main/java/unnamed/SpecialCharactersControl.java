/*
 * Sprite control bound to a keyboard canvas that calls the canvas's static showSpecialCharacters
 * when selected.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class SpecialCharactersControl extends SpriteObject {

    private KeyboardCanvas world;

    SpecialCharactersControl(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.showSpecialCharacters(world);
    }
}
