/*
 * Counts ticks toward a fixed duration and draws a bar whose filled height grows with the elapsed
 * share, rising from the bottom of the configured rectangle.
 */
package unnamed;

/**
 * Small helper that displays a bar filling up from the bottom as ticks elapse.
 */
public final class CountdownBar {

    private BarStyle config;
    private int elapsed;
    private int duration;
    private int fillHeight;
    private int percent;

    public CountdownBar(int ticks, BarStyle config) {
        this.duration = ticks;
        this.config = config;
        this.elapsed = 0;
    }


    /**
     * Adds one tick, recomputes percent and fill height with integer division, and returns true
     * once the duration is reached. For example, with duration 50 and height 40, after 10 ticks
     * percent is 20 and fillHeight is 8.
     */
    public final boolean tick(int i) {
        this.elapsed++;
        this.percent = this.elapsed * 100 / this.duration;
        this.fillHeight = this.percent * this.config.height / 100;
        if (this.elapsed >= this.duration)
            return true;
        return false;
    }

    public final void draw(Painter p) {
        if (this.config == null)
            return;
        p.setClip(this.config.x, this.config.y, this.config.width, this.config.height);
        p.setColor(this.config.color);
        // The top edge is the bottom minus the fill height, so the fill grows upward inside the
        // clip.
        p.fillRect(this.config.x, this.config.y + this.config.height - this.fillHeight, this.config.width, this.fillHeight);

    }
}
