/*
 * Sprite-backed keyboard control that, when selected, moves the owning KeyboardCanvas cursor left
 * through a static call.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class MoveLeftControl extends SpriteControl{
    private KeyboardCanvas owner;


    MoveLeftControl(KeyboardCanvas owner, Sprite sprite)
    {
        super(sprite);
        this.owner = owner;
    }


    public final void onSelected()
    {
        KeyboardCanvas.moveCursorLeft(owner);
    }
}
