/*
 * Sprite-backed keyboard control that, when selected, asks its owning KeyboardCanvas to delete a
 * character through a static call.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class DeleteCharControl extends SpriteControl{

    private KeyboardCanvas  owner;


    DeleteCharControl(KeyboardCanvas owner, Sprite sprite)
    {

        super(sprite);
        this.owner = owner;
    }


    public final void onSelected()
    {
        KeyboardCanvas.deleteChar(owner);
    }

}
