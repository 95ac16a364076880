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

    public final BoardCell[][] buildSprites(GridMover mover, SpawnWeights weights, ConnectionHandler config) {
        BoardCell[][] grid = LevelBoard.createGrid(config.gridCols, config.gridRows);
        LevelBoard.spawnRows(grid, mover, weights.dropWeight, config.spawnRowCount);
        return grid;
    }
}
