package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class FireSpriteAction extends SpriteControl {

    private KeyboardCanvas world;

    FireSpriteAction(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.typeSpace(world);
    }
}
