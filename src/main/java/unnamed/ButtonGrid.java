/*
 * Builds a grid of LabelButtons centred in a 640x360 area, taking each button's click and hover
 * frames from a sprite sheet by its grid position. The field rows counts buttons across (gridX)
 * and columns counts them down (gridY), and rowHeight is used as the button width. Each button's
 * position is a start offset plus its index times the gap plus its index times the button size.
 */
package unnamed;

public final class ButtonGrid extends MenuScreen {
	private int rows;
	private int rowHeight;
	private int columns;
	private boolean firstDeselected;
	private int columnWidth;
	private int itemCount;
	private int areaWidth;
	private int areaHeight;

	public ButtonGrid(GameImage menuItem, int rowCount, int columnCount, int x, int y, int spacing, int startIndex, boolean selectFirst, int itemCount) {
		super(menuItem);
		this.rows = rowCount;
		this.columns = columnCount;
		this.rowHeight = 33;
		this.columnWidth = 33;
		this.areaWidth = 640;
		this.areaHeight = 360;
		this.firstDeselected = !selectFirst;
		this.itemCount = itemCount;
		this.build();
	}

	private void build(){
		int index = -1;

		super.items = new ButtonSpec[rows * columns];
		// The gap is equal between and around the buttons horizontally; with 4 across it is (640 -
		// 132) / 5 = 101.
		int gap = (this.areaWidth - this.rowHeight * this.rows) / (this.rows + 1);
		int startX = (this.areaWidth - this.rowHeight * this.rows - gap * (this.rows - 1)) / 2;
		// The horizontal gap is reused vertically; with 4 across and 3 down, startY is (360 - 99 -
		// 202) / 2 = 29.
		int startY = (this.areaHeight - this.columnWidth * this.columns - gap * (this.columns - 1)) / 2;

		for(int gridY = 0; gridY < this.columns; ++gridY) {
			for(int gridX = 0; gridX < this.rows; ++gridX) {
				index++;
				int x = startX + gridX * gap + gridX * this.rowHeight;
				int y = startY + gridY * gap + gridY * this.columnWidth;
				// Hover frames sit below all the click frames in the sheet, offset by the full
				// grid height of 33 times columns.
				ButtonSpec buttonSpec = new LabelButton(31, new Rect(gridX * this.rowHeight, gridY * this.columnWidth, this.rowHeight, this.columnWidth), new Rect(gridX * this.rowHeight, this.columnWidth * this.columns + gridY * this.columnWidth, this.rowHeight, this.columnWidth), x, y, false, "", super.context);
				// index starts at 0, so indices 0 through itemCount stay enabled and every later
				// button is disabled.
				if(index > this.itemCount) {
					buttonSpec.enabled = false;
				}

				super.items[index] = buttonSpec;
			}
		}

		// Only the first button's initial selection is set, taken from selectFirst.
		super.items[0].initiallySelected = !this.firstDeselected;
	}
}
