/*
 * Moves a selection index around a layout of rows 0-2 and 3-5 plus index 6, which moveUp sends to
 * 4. Each method calls refreshButtons even when the index has not changed.
 */
package unnamed;

public final class GridSelector extends ButtonPanel
{
	public GridSelector(GameImage image, int x, int y, MenuScreen owner, TextLabel font)
	{
		super(image, x, y, owner, font);
	}
	
	public final void moveUp()
	{	
		switch(selectedIndex)
		{
		case 3:
		case 4:
		case 5:
			selectedIndex -= 3;
			break;
		case 6:
			selectedIndex = 4;
			break;
		}
		
		refreshButtons();
	}
	
	public final void moveDown()
	{
		switch(selectedIndex)
		{
		case 0:
		case 1:
		case 2:
			selectedIndex += 3;
			break;
		}
		
		refreshButtons();
	}
	
	public final void selectNext()
	{
		switch(selectedIndex)
		{
		// -1 steps to 0. The row ends 2 and 5, and index 6, stay where they are.
		case -1:
		case 0:
		case 1:
		case 3:
		case 4:
			selectedIndex++;
			break;
		}
		
		refreshButtons();
	}
	
	public final void selectPrevious()
	{
		switch(selectedIndex)
		{
		case 1:
		case 2:
		case 4:
		case 5:
			selectedIndex--;
			break;
		}
		
		refreshButtons();
	}
}
