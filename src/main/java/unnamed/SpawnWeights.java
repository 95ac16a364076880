package unnamed;

/**
 * Plain mutable record of a level's size, target, effect and layout indices and several spawn
 * weights, all public ints.
 */
public final class SpawnWeights {
    public int levelIndex;
    public int width;
    public int height;
    public int pieceRange;
    public int target;
    public int effectId;
    public int dropWeight;
    public int layoutIndex;
    public int valueWeight;
    public int smallRangeWeight;
    public int largeRangeWeight;
    public int cellWeight;
    public int blockWeight;
    public int plainWeight;
    public int chainWeight;
}
