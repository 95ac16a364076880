/*
 * A TextLabel that draws one long value as digit sprites instead of text lines. The value is set
 * by initScore or setValue, or parsed from text given to setLines or setLine. draw splits it into
 * decimal digits, sums their frame widths, shifts for alignment and places the digits left to
 * right.
 */
package unnamed;

public final class ScoreDisplay extends TextLabel {
	private long value;

	public ScoreDisplay(GameImage image, int[][][] frameSet) {
		super(image, "0123456789", frameSet);
	}

	public final void initScore(int x, int y,int anchor1, int anchor2, long defaultValue){
		super.x = x;
		super.y = y;
		super.alignX = anchor1;
		super.alignY = anchor2;
		value = defaultValue;
	}

	public final void setValue(long value){
		this.value = value;
	}

	public final void setLines(String[] lines) {
		// Only the first line is used; non-numeric text makes Long.parseLong throw
		// NumberFormatException.
		this.value = Long.parseLong(lines[0]);
	}

	public final void setLine(int y, String line) {
		// The y argument is ignored, and the whole line becomes the value.
		value = Long.parseLong(line);
	}

	public final void draw(Painter g) {
		if(!visible) {
			return;
		}

		// Count the decimal digits of the value.
		int step = 1;
		int count=  1;
		// For 305, step grows 1, 10, 100 and count ends at 3; a value of 0 still gives one digit.
		while(value / (step * 10) != 0)
		{
			step *= 10;
			count++;
		}
		long d = 1;
		for(int i = 0; i < count; i++)
			d *= 10;
		int[] digits = new int[count];

		for(int i = 0; i < count; i++)
		{
			// Digits come out most significant first: for 305 with d at 1000, (305 % 1000) / 100 =
			// 3, then (305 % 100) / 10 = 0, then 5.
			digits[i] = (int) ((value%d)/(d/10));
			d = d/10;
		}
		int drawnWidth = 0;
		int i = 0;
		int totalWidth = 0;
		for(; i < digits.length; ++i) {
			totalWidth += super.frameRects[digits[i]][2];
		}

		int ar = 0;
		// Alignment 1 centres the digits on x and 8 ends them at x; 4 or any other value starts
		// them at x.
		switch(super.alignX) {
			case 1 :
				ar = -totalWidth / 2;
				break;
			case 4 :
				ar = 0;
				break;
			case 8 :
				ar = -totalWidth;
				break;
		}

		int br = 0;
		// charSpacing serves as the height here: 2 lifts the digits by half of it, 32 by all of
		// it, and 16 or any other value by none.
		switch(super.alignY){
			case 2 :
				br = -super.charSpacing /2;
			break;
			case 16 :
				br = 0;
			break;
			case 32 :
				br = -super.charSpacing;
		}
		for(i = 0; i < count; i++)
		{
			int num = digits[i];
			g.drawSprite(super.x + ar - super.offsetX[0] + drawnWidth, super.y + br - super.offsetY[0], super.frameRects[num][2], super.frameRects[num][3], super.frames[0], super.frameRects[num][0], super.frameRects[num][1]);
			drawnWidth += super.frameRects[num][2];
		}
	}
}
