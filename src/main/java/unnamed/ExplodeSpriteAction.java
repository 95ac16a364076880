package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class ExplodeSpriteAction extends SpriteObject {

    private KeyboardCanvas world;

    ExplodeSpriteAction(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.showNumbers(world);
    }
}
