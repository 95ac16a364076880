/*
 * Default game mode: every hook returns null, false or zero, so a mode that supplies levels or
 * grids overrides them.
 */
package unnamed;

public abstract class GameMode {

    public SpawnWeights getLevel(int level) {
        return null;
    }

    public CellSprite[][] buildGrid(GridMover template, SpawnWeights weights, BoardConfig config) {
        return null;
    }

    public boolean isContinuous() {
        return false;
    }

    public int getLevelCount() {
        return 0;
    }
}
