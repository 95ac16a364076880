package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class JumpSpriteAction extends SpriteControl {

    private KeyboardCanvas world;

    JumpSpriteAction(KeyboardCanvas world, Sprite sprite) {
        super(sprite);
        this.world = world;
    }

    public final void onSelected() {
        KeyboardCanvas.toggleCase(world);
    }
}
