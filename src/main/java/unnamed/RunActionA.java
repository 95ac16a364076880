package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class RunActionA extends SpriteObject {
	private KeyboardCanvas owner;

	RunActionA(KeyboardCanvas owner, Sprite obj) {
		super(obj);
		this.owner = owner;
	}

	public final void onSelected() {
		KeyboardCanvas.togglePointer(this.owner);
	}
}
