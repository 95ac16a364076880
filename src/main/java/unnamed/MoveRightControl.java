/*
 * Sprite-backed keyboard control that, when selected, moves the owning KeyboardCanvas cursor right
 * through a static call.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class MoveRightControl extends SpriteControl{
    private KeyboardCanvas  owner;

    MoveRightControl(KeyboardCanvas owner, Sprite sprite)
    {
        super(sprite);
        this.owner = owner;
    }


    public final void onSelected()
    {
        KeyboardCanvas.moveCursorRight(owner);
    }
}
