/*
 * Tracks scoring feedback. emitFor turns a cleared group into points, and addEffect adds them to a
 * shared static total and parks a floating number in the first free of 25 slots. render draws a
 * progress bar and every floating number, ticking each one and freeing its slot once it expires.
 * setup must run before render or emitFor, since both use the bar it creates; after dispose,
 * render returns at once.
 */
package unnamed;

public final class EffectManager {
    /**
     * Running point total shared by all instances; only addEffect raises it and only resetCounter
     * clears it.
     */
    private static int counter;

    private BoardConfig config;
    private CountdownBar particleSystem;
    private Countdown[] effects;
    private ScoreDisplay player;

    public EffectManager(BoardConfig config, ScoreDisplay player)
    {
        this.config = config;
        this.player = player;
        effects = new Countdown[25];
    }

    public static int getCounter()
    {
        return counter;
    }

    public static void resetCounter()
    {
        counter = 0;
    }

    public final void setup(int total)
    {
        for (int i = 0; i < effects.length; i++) {
            effects[i] = null;
        }
        releaseSystem();
        // Every setup empties all slots and replaces the bar, whose target count is the given
        // total.
        BarStyle style = new BarStyle(3, 2, 508, 78, 18, 214, 13311775, 1.0F);
        particleSystem = new CountdownBar(total, style);
    }

    public final void dispose()
    {
        releaseSystem();
        effects = null;
    }

    private void releaseSystem() {

        if (particleSystem != null) {
            particleSystem = null;
        }
    }

    public final void render(Painter g)
    {
        if (effects == null) {
            return;
        }

        particleSystem.draw(g);
        player.alignX = 1;
        player.alignY = 2;
        for (int i = 0; i < effects.length; i++) {
            if (effects[i] != null) {
                player.x = effects[i].x;
                player.y = effects[i].y;
                player.setValue(effects[i].id);
                player.draw(g);
                effects[i].tick();
                // A slot is freed right after its number is drawn for the last time, so it can be
                // reused by the next addEffect.
                if (effects[i].isExpired()) {
                    effects[i] = null;
                }
            }
        }
    }

    public final boolean emitFor(Copyable item, int x, int y, int count)
    {
        int multiplier = 1;
        if (item.getClass() == MultiplierBall.class) {
            multiplier = ((MultiplierBall) item).scale;
        }
        int amount = config.basePoints;
        // Groups above three earn twice basePoints per extra item: with basePoints 10 and count 5,
        // amount is 10 + 2 * 20 = 50, which a MultiplierBall then multiplies by its scale.
        if (count >= 3) {
            amount += ((count - 3) * (config.basePoints << 1));
        }

        addEffect(amount * multiplier, x, y);

        // Each emitted group advances the bar by one, and a true result from the bar's tick is
        // passed straight back to the caller.
        if (particleSystem.tick(1)) {
            return true;
        }
        return false;
    }

    public final void addEffect(int value, int x, int y) {
        counter += value;
        for (int i = 0; i < effects.length; i++) {
            // When all 25 slots are busy the points still count toward the total but no number is
            // shown.
            if (effects[i] == null) {
                effects[i] = new Countdown(value, x, y, 60);
                return;
            }
        }
    }
}
