package unnamed;

import javax.microedition.lcdui.game.Sprite;

final class RunActionB extends SpriteControl {
	private KeyboardCanvas owner;

	RunActionB(KeyboardCanvas owner, Sprite obj) {
		super(obj);
		this.owner = owner;
	}

	public final void onSelected() {
		KeyboardCanvas.typeNewline(this.owner);
	}
}
