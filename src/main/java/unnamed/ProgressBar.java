/*
 * Draws a timed bar that runs for a set number of milliseconds after start. On the first draw past
 * that time, it stops and calls the listener with the style's id. Each pause-to-resume span is
 * added to pausedTotal and subtracted from the elapsed time, so time spent paused is no longer
 * counted once resume is called. start clears pausedTotal, so pauses from an earlier run do not
 * carry over.
 */
package unnamed;

public class ProgressBar {
    private BarStyle style;
    private boolean running;
    private long startTime;
    private int duration;
    private ProgressListener listener;
    private boolean paused;
    private long pausedTotal;
    private long pauseStart;

    public ProgressBar(BarStyle barstyle) {
        style = barstyle;
        running = false;
        paused = false;
        pausedTotal = 0L;
    }

    public final void start(int duration, ProgressListener listener) {
        this.duration = duration;
        this.listener = listener;
        running = true;
        startTime = System.currentTimeMillis();
        pausedTotal = 0L;
    }

    public final boolean isRunning() {
        return running;
    }

    public final void pause() {
        if (!paused) {
            paused = true;
            pauseStart = System.currentTimeMillis();
        }
    }

    public final void resume() {
        if (paused) {
            paused = false;
            pausedTotal += System.currentTimeMillis() - pauseStart;
        }
    }

    public final void reset() {
        running = false;
    }

    public final void draw(Painter canvas) {
        if (listener == null || style == null) {
            return;
        }
        if (running) {
            long now;
            // Elapsed time is now minus the start time minus paused time; the listener fires only
            // once because running is cleared before the call.
            if ((now = System.currentTimeMillis()) - (startTime + pausedTotal) > duration) {
                running = false;
                listener.onEvent(style.id);
                return;
            }
            canvas.setColor(style.color);
            // Orientation 2 fills upwards from the bottom; otherwise the bar shrinks from the right.
            if (style.orientation == 2) {
                // With height 80 and 25% elapsed, filled is 20 and the rectangle starts 60 pixels
                // below style.y, growing upward as time passes.
                int filled = (int) ((now - (startTime + pausedTotal)) * 100L / duration) * style.height / 100;
                canvas.setClip(style.x, (style.y + style.height) - filled, style.width, filled);
                canvas.fillRect(style.x, (style.y + style.height) - filled, style.width, filled);
                return;
            }
            int percent = (int) ((now - (startTime + pausedTotal)) * 100L / duration);
            // With width 200 and 25% elapsed, remaining is 200 - 50 = 150, so the bar shortens as
            // time passes.
            int remaining = style.width - percent * style.width / 100;
            canvas.setClip(style.x, style.y, remaining, style.height);
            canvas.fillRect(style.x, style.y, remaining, style.height);
        }
    }

    public ProgressBar() {}
}
