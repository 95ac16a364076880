/*
 * Sprite control bound to a keyboard canvas that calls the canvas's static notifyListener when
 * selected.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class OkControl extends SpriteControl {

    private KeyboardCanvas world;

    OkControl(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.notifyListener(world);
    }
}
