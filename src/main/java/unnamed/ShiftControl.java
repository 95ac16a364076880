/*
 * Sprite control bound to a keyboard canvas that calls the canvas's static toggleCase when
 * selected.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class ShiftControl extends SpriteControl {

    private KeyboardCanvas world;

    ShiftControl(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.toggleCase(world);
    }
}
