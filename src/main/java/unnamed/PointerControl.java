/*
 * A sprite object that, when selected, asks its owning KeyboardCanvas to toggle its pointer
 * through the canvas's static helper.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class PointerControl extends SpriteObject {
	private KeyboardCanvas owner;

	PointerControl(KeyboardCanvas owner, Sprite obj) {
		super(obj);
		this.owner = owner;
	}

	public final void onSelected() {
		KeyboardCanvas.togglePointer(this.owner);
	}
}
