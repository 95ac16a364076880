package unnamed;

public final class StageGenerator extends Scene {

    public final int getLayerCount() {
        return 13;
    }

    public final SpawnWeights getTile(int level) {
        return StageRegistry.getWeights(level);
    }

    public final boolean isDone() {
        return true;
    }

    public final CellSprite[][] buildSprites(GridMover mover, SpawnWeights weights, ConnectionHandler config) {
        CellSprite[][] grid = LevelBoard.createGrid(config.gridColumns, config.gridRows);
        LevelBoard.spawnRows(grid, mover, weights.dropWeight, config.spawnCount);
        return grid;
    }
}
