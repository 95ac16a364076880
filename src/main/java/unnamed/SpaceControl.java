/*
 * Sprite control bound to a keyboard canvas that calls the canvas's static typeSpace when
 * selected.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class SpaceControl extends SpriteControl {

    private KeyboardCanvas world;

    SpaceControl(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.typeSpace(world);
    }
}
