/*
 * Holds the level table and the starting layouts as constants. getWeights copies one table row
 * into a SpawnWeights, and buildGrid turns a layout into a grid of BallSlot and BrickCell cells. A
 * level's layoutIndex picks which layout it gets, cycling 0, 1, 2 across the table. From one level
 * to the next, pieceRange rises by one and target by two.
 */
package unnamed;

public final class StageRegistry {

    // levelIndex, width, height, pieceRange, target, effectId, dropWeight, layoutIndex,
    // valueWeight, smallRangeWeight, largeRangeWeight, cellWeight, blockWeight, plainWeight, chainWeight
    private static final int[][] levels = {
        {0, 3, 1, 3, 8, -1, 2, 0, 88, 4, 2, 2, 0, 2, 2},
        {1, 3, 1, 4, 10, -1, 2, 1, 88, 4, 2, 2, 0, 2, 2},
        {2, 3, 1, 5, 12, -1, 3, 2, 88, 4, 2, 2, 0, 2, 2},
        {3, 3, 1, 6, 14, -1, 3, 0, 86, 4, 2, 3, 0, 2, 3},
        {4, 3, 1, 7, 16, 40000, 3, 1, 86, 4, 2, 3, 0, 2, 3},
        {5, 3, 2, 8, 18, 38000, 3, 2, 86, 4, 2, 3, 0, 2, 3},
        {6, 3, 2, 9, 20, 36000, 3, 0, 84, 4, 3, 3, 0, 3, 3},
        {7, 3, 2, 10, 22, 34000, 3, 1, 84, 4, 3, 3, 0, 3, 3},
        {8, 3, 2, 11, 24, 32000, 4, 2, 84, 4, 3, 3, 0, 3, 3},
        {9, 3, 2, 12, 26, 30000, 4, 0, 82, 5, 3, 3, 0, 4, 3},
        {10, 3, 2, 13, 28, 28000, 4, 1, 82, 5, 3, 3, 0, 4, 3},
        {11, 3, 2, 14, 30, 26000, 4, 2, 82, 5, 3, 3, 0, 4, 3},
        {12, 3, 2, 15, 32, 24000, 4, 0, 80, 5, 3, 4, 0, 4, 4}
    };

    // Rows 3 to 10 of the board, columns 1 to 12: 'o' a starting ball, '#' a brick.
    private static final String[][] layouts = {
        {"............", "............", "............", "............",
         "oooooooooooo", "oooooooooooo", "oooooooooooo", "oooooooooooo"},
        {"............", "............", "............", "#..........#",
         "o#o......o#o", "oo#o....o#oo", "ooo#oooo#ooo", "oooooooooooo"},
        {"............", "............", "............", "...#....#...",
         "...#....#...", "o..#oooo#..o", "oo.#oooo#.oo", "oooooooooooo"}
    };

    /**
     * Copies each column in the order given by the table's comment. level must be 0 to 12, or the
     * array access throws. For example, level 1 gives pieceRange 4 and target 10, the values
     * BoardTest expects after level 0 is complete.
     */
    public static SpawnWeights getWeights(int level) {
        int[] v = levels[level];
        SpawnWeights w = new SpawnWeights();
        w.levelIndex = v[0];
        w.width = v[1];
        w.height = v[2];
        w.pieceRange = v[3];
        w.target = v[4];
        w.effectId = v[5];
        w.dropWeight = v[6];
        w.layoutIndex = v[7];
        w.valueWeight = v[8];
        w.smallRangeWeight = v[9];
        w.largeRangeWeight = v[10];
        w.cellWeight = v[11];
        w.blockWeight = v[12];
        w.plainWeight = v[13];
        w.chainWeight = v[14];
        return w;
    }

    public static CellSprite[][] buildGrid(int layoutIndex) {
        // The grid createGrid returns must have room for rows 3 to 10 and columns 1 to 12, which
        // the loops below write to. A '.' cell keeps whatever createGrid put there.
        CellSprite[][] grid = LevelBoard.createGrid(14, 12);
        String[] layout = layouts[layoutIndex];
        for (int r = 0; r < layout.length; r++) {
            for (int c = 0; c < 12; c++) {
                char ch = layout[r].charAt(c);
                if (ch == 'o') {
                    // Layout row r, column c maps to board cell [r+3][c+1]. For example, the '#'
                    // at c=0 in row 3 of layout 1 lands at [6][1].
                    grid[r + 3][c + 1] = new BallSlot(1, null);
                } else if (ch == '#') {
                    grid[r + 3][c + 1] = new BrickCell(1, null);
                }
            }
        }
        return grid;
    }
}
