package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class ResetSpriteAction extends SpriteObject {

    private KeyboardCanvas world;

    ResetSpriteAction(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.showSymbols(world);
    }
}
