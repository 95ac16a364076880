/*
 * Moves a two-cell piece built from two GridMover children, the first at x and the second at x +
 * 1. configure must run before swap or the moves do anything, because each of them needs both
 * children to exist and the stage not to be done. swap exchanges the two targets and then ticks
 * the children.
 */
package unnamed;

public final class DualSprite extends Stage
{
	private static int PIECE_COUNT = 2;
	
	private GridMover first;
	private GridMover second;
	
	public DualSprite(GameImage image, BoardConfig owner, int x, int y, float offsetX, float offsetY, int angle)
	{
		super(image, owner, x, y, offsetX, offsetY, 5);
	}
	
	public final void configure(Copyable[] pieces)
	{
		// Any array length other than two returns early and builds no children.
		if(pieces.length != PIECE_COUNT)
			return;
		
		CellSprite[] list = new CellSprite[PIECE_COUNT];
		
		first = new GridMover(pieces[0].copy(), image, owner, x, y, scaleX, scaleY, zOrder);
		second = new GridMover(pieces[1].copy(), image, owner, x + 1, y, scaleX, scaleY, zOrder);
		
		list[0] = first;
		list[1] = second;
		
		super.setChildren(list);
	}

	public final void dispose()
	{
        super.dispose();

        if (first != null)
        {
            first.dispose();
            first = null;
        }

        if (second != null)
        {
            second.dispose();
            second = null;
        }
	}
	
	public final void swap()
	{
		if (this.first != null && this.second != null && !done)
		{
			Copyable aux = first.target;
			first.target = second.target;
			second.target = aux;

			super.tickChildren();
		}
	}

	public final void moveRight(CellSprite[][] cells)
	{
		if (this.first != null && this.second != null && !done)
		{
			// The right-hand piece moves first so that it frees the cell the left piece moves
			// into; if it is blocked, the left piece is not tried.
			boolean valid = second.tryMoveRight(cells);
			
			if (valid)
				valid = first.tryMoveRight(cells);
		}
	}
	
	public final void moveLeft(CellSprite[][] cells)
	{
		if (this.first != null && this.second != null && !done)
		{
			// Mirror of moveRight: here the left piece leads.
			boolean valid = first.tryMoveLeft(cells);
			
			if (valid)
				valid = second.tryMoveLeft(cells);
		}
	}
}
