/*
 * Creates the next piece. It starts with a plain RandomValue target, replaces it with a weighted
 * random pick of piece type, and places it at the board's panel position with zero offset.
 */
package unnamed;

public final class RandomPieceSpawner extends GridSprite {

    public RandomPieceSpawner(GameImage ga, BoardConfig dispatcher, SpawnWeights gameParameters) {
        // This target uses the board's pieceRange, but chooseShape replaces it at once, so the
        // weights decide the actual piece.
        super(new RandomValue(dispatcher.pieceRange), ga, dispatcher, 0, 0);
        chooseShape(gameParameters);
        this.x = dispatcher.panelX;
        this.y = dispatcher.panelY;
        this.offsetX = 0;
        this.offsetY = 0;
    }

    public final void dispose() {
        super.dispose();
    }

    /** Picks the target type by a roll of 0-99 against the cumulative weights. */
    public final void chooseShape(SpawnWeights gameParameters) {
        // Math.abs after % keeps n in 0..99, because the remainder of a negative int takes the
        // dividend's sign.
        int n = Math.abs(RandomUtil.nextInt() % 100);
        // Each limit adds one more weight, so each type owns its own band of rolls; for example,
        // weights 40, 10 and 10 give bands 0-39, 40-49 and 50-59.
        int valueLimit = gameParameters.valueWeight;
        int smallRangeLimit = gameParameters.valueWeight + gameParameters.smallRangeWeight;
        int largeRangeLimit = gameParameters.valueWeight + gameParameters.smallRangeWeight + gameParameters.largeRangeWeight;
        int cellLimit = gameParameters.valueWeight + gameParameters.smallRangeWeight + gameParameters.largeRangeWeight + gameParameters.cellWeight;
        int blockLimit = gameParameters.valueWeight + gameParameters.smallRangeWeight + gameParameters.largeRangeWeight + gameParameters.cellWeight + gameParameters.blockWeight;
        int plainLimit = gameParameters.valueWeight + gameParameters.smallRangeWeight + gameParameters.largeRangeWeight + gameParameters.cellWeight + gameParameters.blockWeight + gameParameters.plainWeight;
        int chainLimit = gameParameters.valueWeight + gameParameters.smallRangeWeight + gameParameters.largeRangeWeight + gameParameters.cellWeight + gameParameters.blockWeight + gameParameters.plainWeight + gameParameters.chainWeight;
        if (n < valueLimit) {
            this.target = new RandomValue(gameParameters.pieceRange);
        } else if (n < smallRangeLimit) {
            this.target = new MultiplierBall(gameParameters.pieceRange, 1, 4);
        } else if (n < largeRangeLimit) {
            this.target = new MultiplierBall(gameParameters.pieceRange, 2, 6);
        } else if (n < cellLimit) {
            this.target = new FuryBall(gameParameters.pieceRange);
        } else if (n < blockLimit) {
            this.target = new BlockCopy(gameParameters.pieceRange);
        } else if (n < plainLimit) {
            this.target = new MineBall();
        } else if (n < chainLimit) {
            this.target = new BombBall();
        } else {
            // Rolls at or above the sum of all weights, which happens when the weights add up to
            // less than 100, fall back to a plain RandomValue.
            this.target = new RandomValue(gameParameters.pieceRange);
        }
    }
}
