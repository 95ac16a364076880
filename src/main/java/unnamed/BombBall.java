package unnamed;

public class BombBall extends Copyable {

    public final Copyable copy() {
        return new BombBall();
    }

    // Removes every piece below the given cell in its column, then the cell's own piece;
    // returns the pixel positions of the removed lower pieces as x/y pairs.
    public static int[] collectChain(CellSprite[][] board, int column, int row, SpriteManager spriteManager, int kind) {
        // Two slots per row except one; pairs that are never written stay 0, and callers skip
        // those.
        int[] positions = new int[(board.length - 1) << 1];

        // Stops before the last row, so the piece there is never removed here.
        for (int r = row + 1, count = 0; r < board.length - 1; r++) {
            if (board[r][column] instanceof GridMover) {
                GridMover mover =
                    (GridMover) board[r][column];
                positions[count++] = mover.x;
                positions[count++] = mover.y;
                spriteManager.spawn(0, mover.column, mover.row);
                LevelBoard.removePiece(mover, board);
            }
        }

        // Throws ClassCastException if the cell itself does not hold a GridMover.
        LevelBoard.removePiece((GridMover) board[row][column], board);
        return positions;
    }
}
