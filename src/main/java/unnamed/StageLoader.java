package unnamed;

public final class StageLoader extends Scene {

    public final boolean isDone() {
        return false;
    }

    public final int getLayerCount() {
        return 13;
    }

    public final SpawnWeights getTile(int index) {
        return StageRegistry.getWeights(index);
    }

    @Override
    public final CellSprite[][] buildSprites(GridMover mover, SpawnWeights weights, ConnectionHandler ctx) {
        CellSprite[][] grid;
        LevelBoard.spawnAtEmptySlots(grid = StageRegistry.buildGrid(weights.layoutIndex), mover, ctx.spawnCount);
        return grid;
    }
}
