package unnamed;

public abstract class Scene {

    public SpawnWeights getTile(int number) {
        return null;
    }

    public CellSprite[][] buildSprites(GridMover position, SpawnWeights weights, ConnectionHandler adapter) {
        return null;
    }

    public boolean isDone() {
        return false;
    }

    public int getLayerCount() {
        return 0;
    }
}
