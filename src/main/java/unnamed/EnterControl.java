/*
 * A sprite control that, when selected, asks its owning KeyboardCanvas to type a newline through
 * the canvas's static helper.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class EnterControl extends SpriteControl {
	private KeyboardCanvas owner;

	EnterControl(KeyboardCanvas owner, Sprite obj) {
		super(obj);
		this.owner = owner;
	}

	public final void onSelected() {
		KeyboardCanvas.typeNewline(this.owner);
	}
}
