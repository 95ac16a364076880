/*
 * Moves a button-panel selection around a width-by-height grid stored row by row in the buttons
 * array. A move is refused if it would leave the grid or land on a disabled button. Every move,
 * whether taken or not, ends by refreshing the buttons.
 */
package unnamed;

public final class GridCursor extends ButtonPanel {
	private int width;
	private int height;

	public GridCursor(GameImage menu, int x, int y, MenuScreen ms, TextLabel tl, int width, int height) {
		super(menu, x, y, ms, tl);
		this.width = width;
		this.height = height;
	}

	/**
	 * Move up in the grid.
	 */
	public final void moveUp()
	{
		// Refused on the top row, meaning any index below width.
		if(super.selectedIndex >= this.width) {
			if(super.buttons[super.selectedIndex - this.width].isEnabled()) {
				super.selectedIndex -= this.width;
			}

		}
		super.refreshButtons();
	}

	/**
	 * Move down in the grid.
	 */
	public final void moveDown() {
		// Allowed only above the last row; with width 4 and height 3, that means indices below 8.
		if(super.selectedIndex < this.width * this.height - this.width) {
			if(super.buttons[super.selectedIndex + this.width].isEnabled()) {
				super.selectedIndex += this.width;
			}

		}
		super.refreshButtons();
	}

	/**
	 * Select next item in the grid.
	 */
	public final void selectNext() {
		// Steps along the flat index, so from the last cell of a row it moves to the first cell of
		// the next row.
		if(super.selectedIndex < this.width * this.height - 1) {
			if(super.buttons[super.selectedIndex + 1].isEnabled()) {
				++super.selectedIndex;
			}

		}
		super.refreshButtons();
	}

	/**
	 * Select previous item in the grid.
	 */
	public final void selectPrevious() {
		if(super.selectedIndex > 0 && super.buttons[super.selectedIndex - 1].isEnabled()) {
			--super.selectedIndex;
		}
		super.refreshButtons();
	}
}
