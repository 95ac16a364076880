package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class PauseSpriteAction extends SpriteObject {

    private KeyboardCanvas world;

    PauseSpriteAction(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.showLowercase(world);
    }
}
