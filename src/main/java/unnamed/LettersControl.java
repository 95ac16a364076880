/*
 * Sprite control bound to a keyboard canvas that calls the canvas's static showLowercase when
 * selected.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class LettersControl extends SpriteObject {

    private KeyboardCanvas world;

    LettersControl(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.showLowercase(world);
    }
}
