/*
 * Game mode with 13 levels played separately rather than continuously; levels and layouts come
 * from StageRegistry.
 */
package unnamed;

public final class StageLoader extends GameMode {

    public final boolean isContinuous() {
        return false;
    }

    public final int getLevelCount() {
        return 13;
    }

    public final SpawnWeights getLevel(int index) {
        return StageRegistry.getWeights(index);
    }

    @Override
    public final CellSprite[][] buildGrid(GridMover mover, SpawnWeights weights, BoardConfig ctx) {
        CellSprite[][] grid;
        // The layout chosen by layoutIndex is built first, then its empty slots are filled using
        // the mover and the match limit.
        LevelBoard.spawnAtEmptySlots(grid = StageRegistry.buildGrid(weights.layoutIndex), mover, ctx.matchLimit);
        return grid;
    }
}
