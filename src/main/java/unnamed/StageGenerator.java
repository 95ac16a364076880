/*
 * Game mode with 13 levels whose spawn weights come from StageRegistry, and it reports itself as
 * continuous. The starting grid is created at the configured size, then filled with rows using the
 * level's drop weight and the match limit.
 */
package unnamed;

public final class StageGenerator extends GameMode {

    public final int getLevelCount() {
        return 13;
    }

    public final SpawnWeights getLevel(int level) {
        return StageRegistry.getWeights(level);
    }

    public final boolean isContinuous() {
        return true;
    }

    public final CellSprite[][] buildGrid(GridMover mover, SpawnWeights weights, BoardConfig config) {
        CellSprite[][] grid = LevelBoard.createGrid(config.gridColumns, config.gridRows);
        LevelBoard.spawnRows(grid, mover, weights.dropWeight, config.matchLimit);
        return grid;
    }
}
