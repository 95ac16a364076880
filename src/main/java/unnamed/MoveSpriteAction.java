package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class MoveSpriteAction extends SpriteControl {

    private KeyboardCanvas world;

    MoveSpriteAction(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.notifyListener(world);
    }
}
