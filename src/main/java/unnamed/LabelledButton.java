/*
 * A ToggleSprite that draws its text over itself, after the sprite has been drawn.
 */
package unnamed;

public final class LabelledButton extends ToggleSprite {
	public int offsetX3;
	public int offsetY4;
	private TextLabel fontPainter;
	private String text;

	public LabelledButton(GameImage image, int frame, TextLabel fontPainter, String text) {
		super(image, frame);
		this.fontPainter = fontPainter;
		this.text = text;
	}

	public final void draw(Painter painter) {
		super.draw(painter);
		// Anchors the text at the sprite's centre, shifted by the public offsetX3 and offsetY4,
		// which start at 0.
		fontPainter.layoutText(x + getWidth() / 2 + offsetX3, y + getHeight() / 2 + offsetY4, 1, 2, text);
		fontPainter.draw(painter);
	}
}
