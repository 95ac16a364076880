/*
 * Manages a rectangular grid of cell sprites with a ring of wall cells, plus a static list of
 * movable pieces placed on its inner cells. createGrid builds the bordered grid. spawnRows,
 * spawnAtEmptySlots, placePiece and dropPieces copy a template piece into cells and register each
 * copy in the shared pieces list, so a spawn method must run before any other method that walks
 * that list. The counting and collecting methods flood-fill from one cell across neighbours whose
 * RandomValue target holds the same value, using each piece's moving flag as a visited mark that
 * clearVisited resets. collectLinked turns those counts into a list of pieces for removePieces,
 * and the remaining methods draw pieces or query them by getState(), where -1 is the state the
 * counts require of neighbours. Every field is static, so the class holds one piece list at a
 * time, and most methods overwrite the shared cols and rows from whichever grid they are given.
 */
package unnamed;

public final class LevelBoard {
    /**
     * Smallest orthogonal count at which collectLinked gathers the orthogonal group; it is
     * compared with the orthogonalCount argument, not computed here.
     */
    private static int minCountA = 3;
    /**
     * Smallest count along either diagonal at which collectLinked gathers that diagonal line, one
     * higher than the orthogonal minimum.
     */
    private static int minCountB = 4;
    /**
     * Registered pieces, null until spawnRows or spawnAtEmptySlots assigns a new list, so one of
     * those must run before addPiece, clearVisited, drawPieces or any other list walk. Each spawn
     * call replaces the list rather than appending to it.
     */
    private static UnitList pieces;
    /**
     * Reused by collectMatching, which empties and refills it on every call, so a list that call
     * returned earlier changes as well.
     */
    private static UnitList matches = new UnitList(20, 10);
    /**
     * Replaced with a new list on every collectGroup call.
     */
    private static UnitList groups = new UnitList(20, 10);
    /**
     * Replaced with a new list on every collectLinked call, so a list returned by an earlier call
     * keeps its contents.
     */
    private static UnitList scratch = new UnitList(20, 10);
    /**
     * One shared instance written by createGrid into every inner cell and by removePiece into each
     * cleared cell, so all empty cells refer to the same object.
     */
    public static CellSprite emptyTile = new EmptyCell(1, null);
    /**
     * Shared border instance placed on every outer cell by createGrid. The counting and collecting
     * methods read the neighbours of any inner cell without bounds checks and rely on this ring
     * being there.
     */
    private static CellSprite wallTile = new WallCell(1, null);
    /**
     * Cached copy of pieces.count for the loop in progress, shared as scratch by several methods
     * rather than kept as an independent count.
     */
    private static int pieceCount;
    /**
     * Scratch slots shared by the list walks; after a call returns they still hold the last piece
     * visited and, for collectMatching, its layer result.
     */
    private static GridMover currentPiece;
    private static int currentResult;
    /**
     * Dimensions of the grid most recently passed to a method that sets them; each such method
     * reassigns them from its own grid argument before use.
     */
    private static int cols;
    private static int rows;
    /**
     * Exact classes compared with getClass() results. Unlike instanceof, these comparisons reject
     * subclasses. Each lookup below reloads a class by name only when its field is null.
     */
    private static Class emptyTileClass = EmptyCell.class;
    private static Class pieceClass = GridMover.class;
    private static Class groupTagClass = RandomValue.class;

    /**
     * Builds a grid indexed [row][col]. Rows 0 and rows-1 and columns 0 and cols-1 hold the wall
     * instance, and every other cell holds the shared empty instance. For cols 5 and rows 4 this
     * gives two full wall rows and two rows of wall, empty, empty, empty, wall. A cols of zero
     * fails on the first inner row because index cols - 1 is then -1.
     */
    public static final CellSprite[][] createGrid(int cols, int rows) {
        CellSprite[][] grid = new CellSprite[rows][cols];

        int row = 0;
        while (row < rows) {
            // The top and bottom rows are walls across their whole width; other rows get walls
            // only at both ends.
            if (row == 0 || row == rows - 1) {
                for (int col = 0; col < cols; ++col) {
                    grid[row][col] = wallTile;
                }
            } else {
                grid[row][0] = wallTile;
                grid[row][cols - 1] = wallTile;
                for (int col = 1; col < cols - 1; ++col) {
                    grid[row][col] = emptyTile;
                }
            }
            ++row;
        }

        return grid;
    }

    /**
     * Fills the rowCount rows just above the bottom wall with template copies across the inner
     * columns and starts a new pieces list. With rows 10 and rowCount 3, row starts at 10 - 1 - 3
     * = 6 and runs through 8, the last inner row. A new piece must end up in a linked group
     * smaller than matchLimit.
     */
    public static final void spawnRows(CellSprite[][] grid, GridMover template, int rowCount, int matchLimit) {
        cols = grid[0].length;
        rows = grid.length;
        // Any previous list is discarded here, so pieces placed earlier stay in the grid but are
        // no longer in the list.
        pieces = new UnitList(100, 10);

        int row = rows - 1 - rowCount;
        while (row < rows - 1) {
            int col = 1;
            while (col < cols - 1) {
                // Each copy is given its cell before computePosition runs, and update runs once
                // before the piece is stored in the grid and counted.
                GridMover piece = (GridMover)template.copy();
                piece.column = col;
                piece.row = row;
                piece.computePosition();
                piece.update();
                grid[row][col] = piece;

                // Marks must be cleared before every count, or pieces marked by an earlier count
                // would be skipped as neighbours.
                clearVisited();
                // In this pass, cells to the right and in lower rows have not been filled yet, so
                // a group can link only through pieces placed earlier, and those neighbours count
                // only while in state -1.
                int count = countLinked(grid, piece.row, piece.column);
                // The piece is registered before the retry loop. That way the mark each count
                // leaves on it is reset by later clearVisited calls; a piece outside the list
                // would stay marked and be skipped as a neighbour.
                addPiece(piece);
                // re-roll the piece until it no longer forms a group of matchLimit or more
                while (count >= matchLimit) {
                    // Prints a diagnostic line each time a piece needs another update.
                    System.out.println("REPE");
                    // The loop ends once the recount drops below matchLimit. With matchLimit 3, a
                    // piece that completes a connected group of three is updated and counted
                    // again.
                    piece.update();
                    clearVisited();
                    count = countLinked(grid, piece.row, piece.column);
                }

                ++col;
            }
            ++row;
        }
    }

    /**
     * Works like spawnRows, but fills only inner cells that hold a BallSlot, so the layout already
     * in the grid decides where pieces go. It also starts a new pieces list, dropping any earlier
     * one.
     */
    public static final void spawnAtEmptySlots(CellSprite[][] grid, GridMover template, int matchLimit) {
        cols = grid[0].length;
        rows = grid.length;
        pieces = new UnitList(100, 10);

        int row = 1;
        while (row < rows - 1) {
            int col = 1;
            while (col < cols - 1) {
                // Uses instanceof, so subclasses of BallSlot also receive a piece; every other
                // inner cell is left unchanged.
                if (grid[row][col] instanceof BallSlot) {
                    GridMover piece = (GridMover)template.copy();
                    piece.column = col;
                    piece.row = row;
                    piece.computePosition();
                    piece.update();
                    grid[row][col] = piece;
                    clearVisited();
                    // Cells later in the scan may still hold slots rather than pieces, so they
                    // cannot join this count.
                    int count = countLinked(grid, piece.row, piece.column);
                    addPiece(piece);
                    // Same retry as in spawnRows: update and recount until the group is smaller
                    // than matchLimit.
                    while (count >= matchLimit) {
                        System.out.println("REPE");
                        piece.update();
                        clearVisited();
                        count = countLinked(grid, piece.row, piece.column);
                    }
                }
                ++col;
            }
            ++row;
        }
    }

    /**
     * Places one template copy at (col, row) and returns it, but only when that cell holds exactly
     * the empty cell class. It returns null for an out-of-range cell or for any other occupant.
     * Unlike the spawn methods it does no group check, and it appends to the existing pieces list,
     * which must already exist.
     */
    public static final GridMover placePiece(CellSprite[][] grid, GridMover template, int col, int row) {
        cols = grid[0].length;
        rows = grid.length;
        // Both bounds are checked, so negative or too-large coordinates return null instead of
        // throwing.
        if (col >= 0 && row >= 0 && col < cols && row < rows) {
            Class clazz = grid[row][col].getClass();
            Class emptyClass = emptyTileClass;
            if (emptyClass == null) {
                try {
                    emptyClass = emptyTileClass = Class.forName("eh");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            // This is an exact class match, so a wall, a piece or a subclass of the empty cell
            // here is left in place.
            if (clazz == emptyClass) {
                GridMover piece = (GridMover)template.copy();
                piece.column = col;
                piece.row = row;
                piece.computePosition();
                piece.update();
                grid[row][col] = piece;
                LevelBoard.addPiece(piece);
                return piece;
            }
        }
        return null;
    }

    /**
     * Appends to the shared list, which a spawn method must have created first. Nothing here
     * prevents the same piece from being added twice.
     */
    public static void addPiece(GridMover gridMover) {
        pieces.add(gridMover);
    }

    /**
     * Resets the moving flag, which the counts use as a visited mark, on every listed piece. A
     * piece that sits in the grid but not in the list keeps whatever flag it has.
     */
    public static void clearVisited() {
        pieceCount = pieces.count;
        int i = 0;
        do {
            if (i >= pieceCount) {
                return;
            }
            pieces.get(i).moving = false;
            ++i;
        } while (true);
    }

    /**
     * Draws each listed piece in list order. Grid cells that are not listed pieces, such as walls
     * and empty cells, are not drawn here.
     */
    public static void drawPieces(Painter painter) {
        pieceCount = pieces.count;
        int i = 0;
        do {
            if (i >= pieceCount) {
                return;
            }
            pieces.get(i).draw(painter);
            ++i;
        } while (true);
    }

    /**
     * Calls layer(grid) on every listed piece, walking from the last entry to the first, and keeps
     * those that return 10. The matches therefore come out in reverse list order. The returned
     * object is the shared matches list, not a copy.
     */
    public static UnitList collectMatching(CellSprite[][] grid) {
        pieceCount = pieces.count;
        // Setting count to zero empties the reused list without allocating a new one.
        matches.count = 0;
        int i = pieceCount - 1;
        do {
            if (i < 0) {
                return matches;
            }
            currentPiece = pieces.get(i);
            // The result is kept in the shared currentResult; the value 10 is the only one that
            // selects a piece.
            currentResult = currentPiece.layer(grid);
            if (currentResult == 10) {
                matches.add(currentPiece);
            }
            --i;
        } while (true);
    }

    /**
     * Removes each entry of unitList through removePiece, which edits the grid and the shared
     * pieces list rather than unitList itself.
     */
    public static void removePieces(CellSprite[][] grid, UnitList unitList) {
        int i = 0;
        while (i < unitList.count) {
            LevelBoard.removePiece(unitList.get(i), grid);
            ++i;
        }
    }

    /**
     * Removes every listed piece and does nothing when grid or pieces is null. The walk runs from
     * the last index down, so as removePiece shrinks the same list, each lower index still points
     * at a piece that has not been removed yet.
     */
    public static void removeAllPieces(CellSprite[][] grid) {
        if (grid != null && pieces != null) {
            int i = (pieceCount = pieces.count) - 1;
            while (i >= 0) {
                LevelBoard.removePiece(pieces.get(i), grid);
                --i;
            }
        }
    }

    /**
     * Clears one piece by writing the shared empty cell to its recorded cell, removing it from
     * pieces and disposing it. A null piece is ignored. When the recorded column or row is at or
     * beyond the grid size, the grid write is skipped but the piece is still removed and disposed.
     */
    public static void removePiece(GridMover gridMover, CellSprite[][] grid) {
        if (gridMover == null) {
            return;
        }
        int col = gridMover.column;
        int row = gridMover.row;
        cols = grid[0].length;
        rows = grid.length;
        if (col < cols && row < rows) {
            grid[row][col] = emptyTile;
        }
        pieces.remove(gridMover);
        gridMover.dispose();
    }

    /**
     * Reports whether any inner cell of the given row holds a piece in state -1. The scan stops at
     * the first such piece, so pieces further right are neither printed nor checked. The row index
     * is not checked against the grid.
     */
    public static boolean rowHasExit(CellSprite[][] grid, int row) {
        cols = grid[0].length;
        int col = 1;
        while (col < cols - 1) {
            if (grid[row][col] instanceof GridMover) {
                // Prints a diagnostic line with the state of each piece scanned up to and
                // including the first match.
                String string = "DIRECTION=".concat(String.valueOf((int)((GridMover)grid[row][col]).getState()));
                System.out.println(string);
            }
            if (grid[row][col] instanceof GridMover && ((GridMover)grid[row][col]).getState() == -1) {
                return true;
            }
            ++col;
        }
        return false;
    }

    /**
     * Returns true as soon as a listed piece is in any state other than -1. It returns false for
     * an empty list or when every piece is in state -1.
     */
    public static boolean hasUnsettledPiece() {
        pieceCount = pieces.count;
        int i = 0;
        do {
            if (i >= pieceCount) {
                return false;
            }
            currentPiece = pieces.get(i);
            if (currentPiece.getState() != -1) {
                return true;
            }
            ++i;
        } while (true);
    }

    /**
     * Scans the inner cells column by column for a piece whose state is neither -1 nor 5. Unlike
     * hasUnsettledPiece it reads the grid rather than the list, treats state 5 as inactive as
     * well, and never reads border cells.
     */
    public static boolean hasActivePieceInside(CellSprite[][] grid) {
        cols = grid[0].length;
        rows = grid.length;
        int col = 1;
        while (col < cols - 1) {
            int row = 1;
            while (row < rows - 1) {
                if (grid[row][col] instanceof GridMover) {
                    currentPiece = (GridMover)grid[row][col];
                    if (currentPiece.getState() != -1 && currentPiece.getState() != 5) {
                        return true;
                    }
                }
                ++row;
            }
            ++col;
        }
        return false;
    }

    /**
     * Draws gameImage once for each cell, border included, whose exact class equals target's
     * class; target is used only for its class. The position is the origin plus cell size times
     * the index, so with gridOriginX 10 and cellWidth 32, column 2 is drawn at x 74. The values 4
     * and 16 are fixed arguments to drawAligned.
     */
    public static void drawTilesOfType(CellSprite[][] grid, Painter painter, BoardConfig config, CellSprite target, GameImage gameImage) {
        int width = grid[0].length;
        int height = grid.length;
        int col = 0;
        while (col < width) {
            int row = 0;
            while (row < height) {
                // Exact class comparison, so a cell whose class extends target's class is not
                // drawn.
                if (grid[row][col].getClass() == target.getClass()) {
                    FrameSprite.drawAligned(painter, gameImage, config.gridOriginX + config.cellWidth * col, config.gridOriginY + config.cellHeight * row, 4, 16);
                }
                ++row;
            }
            ++col;
        }
    }

    /**
     * Collects pieces whose RandomValue target holds groupId, scanning each row left to right. The
     * result is a new list stored in groups on each call, so an earlier result is not changed.
     * This test uses instanceof, so subclasses of RandomValue qualify here, unlike the exact class
     * checks in the counting methods.
     */
    public static UnitList collectGroup(CellSprite[][] grid, int groupId) {
        cols = grid[0].length;
        rows = grid.length;
        groups = new UnitList(20, 10);

        int row = 0;
        // The bound rows - 1 leaves the bottom row out of the scan. Columns include the side
        // walls, which fail the type test.
        while (row < rows - 1) {
            int col = 0;
            while (col < cols) {
                if (grid[row][col] instanceof GridSprite
                        && ((GridMover)grid[row][col]).target instanceof RandomValue
                        && ((RandomValue)((GridMover)grid[row][col]).target).value == groupId) {
                    groups.add((GridMover)grid[row][col]);
                }
                ++col;
            }
            ++row;
        }

        return groups;
    }

    /**
     * Copies template into every inner column at the last inner row and registers each copy, then
     * starts it moving through settlePiece. The copy is not written into the grid here; it reaches
     * the grid only through startMove.
     */
    public static void dropPieces(CellSprite[][] grid, GridMover template) {
        cols = grid[0].length;
        rows = grid.length;
        int col = 1;
        while (col < cols - 1) {
            GridMover piece = (GridMover)template.copy();
            piece.column = col;
            // rows - 2 is the last inner row, directly above the bottom wall.
            piece.row = rows - 2;
            piece.computePosition();
            piece.update();
            addPiece(piece);
            // isTarget is true only for the new piece; pieces found above it in the column are
            // started with false.
            LevelBoard.settlePiece(grid, piece, col, rows - 2, true);
            ++col;
        }
    }

    // Starts the pieces stacked in this column first, working upwards, then the given one.
    private static void settlePiece(CellSprite[][] grid, GridMover mover, int column, int row, boolean isTarget) {
        // Recursion climbs from the given row while cells hold pieces and stops at the first cell
        // that does not; the top wall row ends it at the latest. With pieces at rows 8 and 7 and
        // row 8 given, the piece at 8 is visited with row 7, which visits the piece at 7 with row
        // 6, which ends the climb. startMove then runs on the piece at 7, then the piece at 8,
        // then the given mover.
        if (grid[row][column] instanceof GridMover) {
            LevelBoard.settlePiece(grid, (GridMover)grid[row][column], column, row - 1, false);
        }
        mover.startMove(grid, -1, isTarget);
    }

    // Counts settled pieces of the same group value connected horizontally and vertically,
    // marking each counted piece through its moving flag.
    public static int countLinked(CellSprite[][] grid, int row, int col) {
        // Flood fill from (row, col). It returns 0 unless the cell is exactly the piece class with
        // a RandomValue target. Otherwise it returns 1 plus the counts reached through each of the
        // four neighbours that has the same value, is unmarked and is in state -1. The start cell
        // itself needs no particular state. Neighbours are read without bounds checks, so (row,
        // col) must be an inner cell of a walled grid, and callers clear marks first with
        // clearVisited.
        Class cellClass = grid[row][col].getClass();
        Class moverClass = pieceClass;
        if (moverClass == null) {
            try {
                moverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (cellClass != moverClass) {
            return 0;
        }
        if (!(((GridMover)grid[row][col]).target instanceof RandomValue)) {
            return 0;
        }
        // Example: same-value pieces in state -1 at (3,2), (3,3) and (3,4), counted from (3,3).
        // The right branch adds 1 from (3,4), whose left neighbour is already marked, and the left
        // branch adds 1, giving 3.
        int count = 1;
        // Marking the piece before visiting its neighbours stops a neighbour's call from coming
        // back and counting this piece twice.
        int groupValue = ((RandomValue)((GridMover)grid[row][col]).target).value;
        ((GridMover)grid[row][col]).moving = true;
        Class rightClass = grid[row][col + 1].getClass();
        Class rightMoverClass = pieceClass;
        if (rightMoverClass == null) {
            try {
                rightMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (rightClass == rightMoverClass) {
            // A neighbour's target must be exactly the tag class, which is stricter than the
            // instanceof test applied to the start cell.
            Class rightTargetClass = ((GridMover)grid[row][col + 1]).target.getClass();
            Class rightTagClass = groupTagClass;
            if (rightTagClass == null) {
                try {
                    rightTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            // Each branch adds the whole group reached through that neighbour. Marks set during
            // the right branch keep the left, above and below branches from counting those pieces
            // again.
            if (rightTargetClass == rightTagClass
                    && ((RandomValue)((GridMover)grid[row][col + 1]).target).value == groupValue
                    && !((GridMover)grid[row][col + 1]).moving
                    && ((GridMover)grid[row][col + 1]).getState() == -1) {
                count += LevelBoard.countLinked(grid, row, col + 1);
            }
        }
        Class leftClass = grid[row][col - 1].getClass();
        Class leftMoverClass = pieceClass;
        if (leftMoverClass == null) {
            try {
                leftMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (leftClass == leftMoverClass) {
            Class leftTargetClass = ((GridMover)grid[row][col - 1]).target.getClass();
            Class leftTagClass = groupTagClass;
            if (leftTagClass == null) {
                try {
                    leftTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (leftTargetClass == leftTagClass
                    && ((RandomValue)((GridMover)grid[row][col - 1]).target).value == groupValue
                    && !((GridMover)grid[row][col - 1]).moving
                    && ((GridMover)grid[row][col - 1]).getState() == -1) {
                count += LevelBoard.countLinked(grid, row, col - 1);
            }
        }
        // Above and below follow the same rules as right and left, so the group may turn corners.
        // The result is the size of the connected region, not of a straight line: pieces at (3,3),
        // (3,4) and (2,4) also give 3.
        Class aboveClass = grid[row - 1][col].getClass();
        Class aboveMoverClass = pieceClass;
        if (aboveMoverClass == null) {
            try {
                aboveMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (aboveClass == aboveMoverClass) {
            Class aboveTargetClass = ((GridMover)grid[row - 1][col]).target.getClass();
            Class aboveTagClass = groupTagClass;
            if (aboveTagClass == null) {
                try {
                    aboveTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (aboveTargetClass == aboveTagClass
                    && ((RandomValue)((GridMover)grid[row - 1][col]).target).value == groupValue
                    && !((GridMover)grid[row - 1][col]).moving
                    && ((GridMover)grid[row - 1][col]).getState() == -1) {
                count += LevelBoard.countLinked(grid, row - 1, col);
            }
        }
        Class belowClass = grid[row + 1][col].getClass();
        Class belowMoverClass = pieceClass;
        if (belowMoverClass == null) {
            try {
                belowMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (belowClass == belowMoverClass) {
            Class belowTargetClass = ((GridMover)grid[row + 1][col]).target.getClass();
            Class belowTagClass = groupTagClass;
            if (belowTagClass == null) {
                try {
                    belowTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (belowTargetClass == belowTagClass
                    && ((RandomValue)((GridMover)grid[row + 1][col]).target).value == groupValue
                    && !((GridMover)grid[row + 1][col]).moving
                    && ((GridMover)grid[row + 1][col]).getState() == -1) {
                count += LevelBoard.countLinked(grid, row + 1, col);
            }
        }
        return count;
    }

    // Same as countLinked, but along the diagonal through (row - 1, col + 1) and (row + 1, col - 1).
    public static int countAntiDiagonal(CellSprite[][] grid, int row, int col) {
        // Steps only along one line, so the result is the length of the unbroken same-value run
        // through the cell on that diagonal. Example: same-value pieces at (5,2), (4,3) and (3,4),
        // counted from (4,3). Above-right adds 1 from (3,4) and below-left adds 1 from (5,2), for
        // 3, which is below the diagonal minimum of 4 that collectLinked applies.
        Class cellClass = grid[row][col].getClass();
        Class moverClass = pieceClass;
        if (moverClass == null) {
            try {
                moverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (cellClass != moverClass) {
            return 0;
        }
        if (!(((GridMover)grid[row][col]).target instanceof RandomValue)) {
            return 0;
        }
        int count = 1;
        int groupValue = ((RandomValue)((GridMover)grid[row][col]).target).value;
        ((GridMover)grid[row][col]).moving = true;
        // Diagonal neighbours are read without bounds checks; for any inner cell they lie on or
        // inside the wall ring.
        Class aboveRightClass = grid[row - 1][col + 1].getClass();
        Class aboveRightMoverClass = pieceClass;
        if (aboveRightMoverClass == null) {
            try {
                aboveRightMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (aboveRightClass == aboveRightMoverClass) {
            Class aboveRightTargetClass = ((GridMover)grid[row - 1][col + 1]).target.getClass();
            Class aboveRightTagClass = groupTagClass;
            if (aboveRightTagClass == null) {
                try {
                    aboveRightTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (aboveRightTargetClass == aboveRightTagClass
                    && ((RandomValue)((GridMover)grid[row - 1][col + 1]).target).value == groupValue
                    && !((GridMover)grid[row - 1][col + 1]).moving
                    && ((GridMover)grid[row - 1][col + 1]).getState() == -1) {
                count += LevelBoard.countAntiDiagonal(grid, row - 1, col + 1);
            }
        }
        Class belowLeftClass = grid[row + 1][col - 1].getClass();
        Class belowLeftMoverClass = pieceClass;
        if (belowLeftMoverClass == null) {
            try {
                belowLeftMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (belowLeftClass == belowLeftMoverClass) {
            Class belowLeftTargetClass = ((GridMover)grid[row + 1][col - 1]).target.getClass();
            Class belowLeftTagClass = groupTagClass;
            if (belowLeftTagClass == null) {
                try {
                    belowLeftTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (belowLeftTargetClass == belowLeftTagClass
                    && ((RandomValue)((GridMover)grid[row + 1][col - 1]).target).value == groupValue
                    && !((GridMover)grid[row + 1][col - 1]).moving
                    && ((GridMover)grid[row + 1][col - 1]).getState() == -1) {
                count += LevelBoard.countAntiDiagonal(grid, row + 1, col - 1);
            }
        }
        return count;
    }

    // Same as countLinked, but along the diagonal through (row + 1, col + 1) and (row - 1, col - 1).
    public static int countMainDiagonal(CellSprite[][] grid, int row, int col) {
        // Example: same-value pieces at (2,2), (3,3), (4,4) and (5,5), counted from (3,3).
        // Below-right reaches (4,4) and then (5,5) for 2, and above-left reaches (2,2) for 1,
        // giving 4, which meets the diagonal minimum.
        Class cellClass = grid[row][col].getClass();
        Class moverClass = pieceClass;
        if (moverClass == null) {
            try {
                moverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (cellClass != moverClass) {
            return 0;
        }
        if (!(((GridMover)grid[row][col]).target instanceof RandomValue)) {
            return 0;
        }
        int count = 1;
        int groupValue = ((RandomValue)((GridMover)grid[row][col]).target).value;
        ((GridMover)grid[row][col]).moving = true;
        // This uses the same moving mark as the other counts, so clearVisited is needed before
        // this count too.
        Class belowRightClass = grid[row + 1][col + 1].getClass();
        Class belowRightMoverClass = pieceClass;
        if (belowRightMoverClass == null) {
            try {
                belowRightMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (belowRightClass == belowRightMoverClass) {
            Class belowRightTargetClass = ((GridMover)grid[row + 1][col + 1]).target.getClass();
            Class belowRightTagClass = groupTagClass;
            if (belowRightTagClass == null) {
                try {
                    belowRightTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (belowRightTargetClass == belowRightTagClass
                    && ((RandomValue)((GridMover)grid[row + 1][col + 1]).target).value == groupValue
                    && !((GridMover)grid[row + 1][col + 1]).moving
                    && ((GridMover)grid[row + 1][col + 1]).getState() == -1) {
                count += LevelBoard.countMainDiagonal(grid, row + 1, col + 1);
            }
        }
        Class aboveLeftClass = grid[row - 1][col - 1].getClass();
        Class aboveLeftMoverClass = pieceClass;
        if (aboveLeftMoverClass == null) {
            try {
                aboveLeftMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (aboveLeftClass == aboveLeftMoverClass) {
            Class aboveLeftTargetClass = ((GridMover)grid[row - 1][col - 1]).target.getClass();
            Class aboveLeftTagClass = groupTagClass;
            if (aboveLeftTagClass == null) {
                try {
                    aboveLeftTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (aboveLeftTargetClass == aboveLeftTagClass
                    && ((RandomValue)((GridMover)grid[row - 1][col - 1]).target).value == groupValue
                    && !((GridMover)grid[row - 1][col - 1]).moving
                    && ((GridMover)grid[row - 1][col - 1]).getState() == -1) {
                count += LevelBoard.countMainDiagonal(grid, row - 1, col - 1);
            }
        }
        return count;
    }

    // Gathers the pieces linked to (row, col) along each direction whose count reaches its minimum.
    public static UnitList collectLinked(CellSprite[][] grid, int row, int col, int orthogonalCount, int antiDiagonalCount, int mainDiagonalCount) {
        // The three counts are taken as given and only compared with minCountA and minCountB; each
        // direction whose count reaches its minimum is gathered into a new scratch list. Example:
        // orthogonal 3, anti-diagonal 2 and main 4 gathers the main diagonal and the orthogonal
        // group but not the anti-diagonal line.
        scratch = new UnitList(20, 10);
        // Clears marks for the first pass; each later pass clears again, so a piece reached by one
        // pass can be reached by the next.
        LevelBoard.clearVisited();
        if (antiDiagonalCount >= minCountB) {
            LevelBoard.collectAntiDiagonalInto(grid, row, col, scratch);
        }
        if (mainDiagonalCount >= minCountB) {
            LevelBoard.clearVisited();
            LevelBoard.collectMainDiagonalInto(grid, row, col, scratch);
        }
        if (orthogonalCount >= minCountA) {
            LevelBoard.clearVisited();
            // The orthogonal pass runs last, so its pieces end up after the diagonal ones in the
            // list.
            LevelBoard.collectOrthogonal(grid, row, col, scratch);
        }
        return scratch;
    }

    /**
     * Applies the same walk and neighbour tests as countLinked, but gathers each reached piece
     * into unitList instead of counting. A piece is added only after all its neighbours have been
     * visited, so the starting piece is added last.
     */
    private static void collectOrthogonal(CellSprite[][] grid, int row, int col, UnitList unitList) {
        Class cellClass = grid[row][col].getClass();
        Class moverClass = pieceClass;
        if (moverClass == null) {
            try {
                moverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (cellClass != moverClass) {
            return;
        }
        if (!(((GridMover)grid[row][col]).target instanceof RandomValue)) {
            return;
        }
        // As in countLinked, the start cell has no state test; only neighbours must be in state
        // -1.
        GridMover gridMover = (GridMover)grid[row][col];
        int groupValue = ((RandomValue)gridMover.target).value;
        gridMover.moving = true;
        Class rightClass = grid[row][col + 1].getClass();
        Class rightMoverClass = pieceClass;
        if (rightMoverClass == null) {
            try {
                rightMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (rightClass == rightMoverClass) {
            Class rightTargetClass = ((GridMover)grid[row][col + 1]).target.getClass();
            Class rightTagClass = groupTagClass;
            if (rightTagClass == null) {
                try {
                    rightTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (rightTargetClass == rightTagClass
                    && ((RandomValue)((GridMover)grid[row][col + 1]).target).value == groupValue
                    && !((GridMover)grid[row][col + 1]).moving
                    && ((GridMover)grid[row][col + 1]).getState() == -1) {
                LevelBoard.collectOrthogonal(grid, row, col + 1, unitList);
            }
        }
        Class leftClass = grid[row][col - 1].getClass();
        Class leftMoverClass = pieceClass;
        if (leftMoverClass == null) {
            try {
                leftMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (leftClass == leftMoverClass) {
            Class leftTargetClass = ((GridMover)grid[row][col - 1]).target.getClass();
            Class leftTagClass = groupTagClass;
            if (leftTagClass == null) {
                try {
                    leftTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (leftTargetClass == leftTagClass
                    && ((RandomValue)((GridMover)grid[row][col - 1]).target).value == groupValue
                    && !((GridMover)grid[row][col - 1]).moving
                    && ((GridMover)grid[row][col - 1]).getState() == -1) {
                LevelBoard.collectOrthogonal(grid, row, col - 1, unitList);
            }
        }
        Class aboveClass = grid[row - 1][col].getClass();
        Class aboveMoverClass = pieceClass;
        if (aboveMoverClass == null) {
            try {
                aboveMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (aboveClass == aboveMoverClass) {
            Class aboveTargetClass = ((GridMover)grid[row - 1][col]).target.getClass();
            Class aboveTagClass = groupTagClass;
            if (aboveTagClass == null) {
                try {
                    aboveTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (aboveTargetClass == aboveTagClass
                    && ((RandomValue)((GridMover)grid[row - 1][col]).target).value == groupValue
                    && !((GridMover)grid[row - 1][col]).moving
                    && ((GridMover)grid[row - 1][col]).getState() == -1) {
                LevelBoard.collectOrthogonal(grid, row - 1, col, unitList);
            }
        }
        Class belowClass = grid[row + 1][col].getClass();
        Class belowMoverClass = pieceClass;
        if (belowMoverClass == null) {
            try {
                belowMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (belowClass == belowMoverClass) {
            Class belowTargetClass = ((GridMover)grid[row + 1][col]).target.getClass();
            Class belowTagClass = groupTagClass;
            if (belowTagClass == null) {
                try {
                    belowTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (belowTargetClass == belowTagClass
                    && ((RandomValue)((GridMover)grid[row + 1][col]).target).value == groupValue
                    && !((GridMover)grid[row + 1][col]).moving
                    && ((GridMover)grid[row + 1][col]).getState() == -1) {
                LevelBoard.collectOrthogonal(grid, row + 1, col, unitList);
            }
        }
        // Removing before adding moves a piece that an earlier pass already gathered to the end
        // instead of listing it twice, provided UnitList.remove drops that entry. A piece not yet
        // present is simply appended.
        unitList.remove(gridMover);
        unitList.add(gridMover);
    }

    /**
     * Gathers the same line that countAntiDiagonal counts, adding each piece after the pieces
     * beyond it on that line, so the start piece comes last.
     */
    private static void collectAntiDiagonalInto(CellSprite[][] grid, int row, int col, UnitList unitList) {
        Class cellClass = grid[row][col].getClass();
        Class moverClass = pieceClass;
        if (moverClass == null) {
            try {
                moverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (cellClass != moverClass) {
            return;
        }
        if (!(((GridMover)grid[row][col]).target instanceof RandomValue)) {
            return;
        }
        GridMover gridMover = (GridMover)grid[row][col];
        int groupValue = ((RandomValue)gridMover.target).value;
        gridMover.moving = true;
        Class aboveRightClass = grid[row - 1][col + 1].getClass();
        Class aboveRightMoverClass = pieceClass;
        if (aboveRightMoverClass == null) {
            try {
                aboveRightMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (aboveRightClass == aboveRightMoverClass) {
            Class aboveRightTargetClass = ((GridMover)grid[row - 1][col + 1]).target.getClass();
            Class aboveRightTagClass = groupTagClass;
            if (aboveRightTagClass == null) {
                try {
                    aboveRightTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (aboveRightTargetClass == aboveRightTagClass
                    && ((RandomValue)((GridMover)grid[row - 1][col + 1]).target).value == groupValue
                    && !((GridMover)grid[row - 1][col + 1]).moving
                    && ((GridMover)grid[row - 1][col + 1]).getState() == -1) {
                LevelBoard.collectAntiDiagonalInto(grid, row - 1, col + 1, unitList);
            }
        }
        Class belowLeftClass = grid[row + 1][col - 1].getClass();
        Class belowLeftMoverClass = pieceClass;
        if (belowLeftMoverClass == null) {
            try {
                belowLeftMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (belowLeftClass == belowLeftMoverClass) {
            Class belowLeftTargetClass = ((GridMover)grid[row + 1][col - 1]).target.getClass();
            Class belowLeftTagClass = groupTagClass;
            if (belowLeftTagClass == null) {
                try {
                    belowLeftTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (belowLeftTargetClass == belowLeftTagClass
                    && ((RandomValue)((GridMover)grid[row + 1][col - 1]).target).value == groupValue
                    && !((GridMover)grid[row + 1][col - 1]).moving
                    && ((GridMover)grid[row + 1][col - 1]).getState() == -1) {
                LevelBoard.collectAntiDiagonalInto(grid, row + 1, col - 1, unitList);
            }
        }
        // Same remove-then-add as in collectOrthogonal, which keeps one entry for a piece also
        // reached by another pass.
        unitList.remove(gridMover);
        unitList.add(gridMover);
    }

    /**
     * Mirror of collectAntiDiagonalInto for the line through below-right and above-left. In
     * collectLinked it runs after clearVisited, so pieces marked by the anti-diagonal pass can be
     * reached again.
     */
    private static void collectMainDiagonalInto(CellSprite[][] grid, int row, int col, UnitList unitList) {
        Class cellClass = grid[row][col].getClass();
        Class moverClass = pieceClass;
        if (moverClass == null) {
            try {
                moverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (cellClass != moverClass) {
            return;
        }
        if (!(((GridMover)grid[row][col]).target instanceof RandomValue)) {
            return;
        }
        GridMover gridMover = (GridMover)grid[row][col];
        int groupValue = ((RandomValue)gridMover.target).value;
        gridMover.moving = true;
        Class belowRightClass = grid[row + 1][col + 1].getClass();
        Class belowRightMoverClass = pieceClass;
        if (belowRightMoverClass == null) {
            try {
                belowRightMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (belowRightClass == belowRightMoverClass) {
            Class belowRightTargetClass = ((GridMover)grid[row + 1][col + 1]).target.getClass();
            Class belowRightTagClass = groupTagClass;
            if (belowRightTagClass == null) {
                try {
                    belowRightTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (belowRightTargetClass == belowRightTagClass
                    && ((RandomValue)((GridMover)grid[row + 1][col + 1]).target).value == groupValue
                    && !((GridMover)grid[row + 1][col + 1]).moving
                    && ((GridMover)grid[row + 1][col + 1]).getState() == -1) {
                LevelBoard.collectMainDiagonalInto(grid, row + 1, col + 1, unitList);
            }
        }
        Class aboveLeftClass = grid[row - 1][col - 1].getClass();
        Class aboveLeftMoverClass = pieceClass;
        if (aboveLeftMoverClass == null) {
            try {
                aboveLeftMoverClass = pieceClass = Class.forName("dz");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
        }
        if (aboveLeftClass == aboveLeftMoverClass) {
            Class aboveLeftTargetClass = ((GridMover)grid[row - 1][col - 1]).target.getClass();
            Class aboveLeftTagClass = groupTagClass;
            if (aboveLeftTagClass == null) {
                try {
                    aboveLeftTagClass = groupTagClass = Class.forName("co");
                }
                catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
            }
            if (aboveLeftTargetClass == aboveLeftTagClass
                    && ((RandomValue)((GridMover)grid[row - 1][col - 1]).target).value == groupValue
                    && !((GridMover)grid[row - 1][col - 1]).moving
                    && ((GridMover)grid[row - 1][col - 1]).getState() == -1) {
                LevelBoard.collectMainDiagonalInto(grid, row - 1, col - 1, unitList);
            }
        }
        // Remove-then-add again, so in collectLinked the centre piece shared by both diagonals and
        // the orthogonal group is listed once, at the position of the last pass that reached it.
        unitList.remove(gridMover);
        unitList.add(gridMover);
    }
}
