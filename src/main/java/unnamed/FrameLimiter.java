/*
 * Paces a loop to about 30 ticks a second. Each tick measures the time since the previous tick,
 * calls the listener's onFinish once, then sleeps for what is left of the frame.
 */
package unnamed;

public final class FrameLimiter {

    private static int targetFps = 30;
    private static int frameMillis = 1000 / targetFps;
    private long frameStart;
    private long frameEnd;
    private long elapsed;
    private long lastStart;
    private long carry;
    private long frameTime;
    private Listener listener;

    /**
     * Resets the shared static rate, so every instance runs at 30 per second and frameMillis
     * becomes 1000 / 30 = 33.
     */
    public FrameLimiter(int slowdownFactor, Listener listener) {
        targetFps = 30;
        frameMillis = 1000 / targetFps;
        this.listener = listener;
        frameStart = System.currentTimeMillis();
        carry = 0;
    }

    public final void tick() {
        int steps;
        lastStart = frameStart;
        frameStart = System.currentTimeMillis();
        elapsed = frameStart - lastStart;
        // Counts whole frames elapsed, including the leftover carry. For carry 10 and elapsed 60,
        // steps is 70 / 33 = 2 and carry becomes 4.
        steps = (int) ((carry + elapsed) / frameMillis);
        carry = (carry + elapsed) % frameMillis;
        // A stall longer than three frames drops the leftover time instead of carrying it forward.
        if (steps > 3) {
            carry = 0;
        }
        for (int i = 0; i <= 0; i++) {
            listener.onFinish();
        }
        frameEnd = System.currentTimeMillis();
        long j;
        frameTime = frameEnd - frameStart;
        // sleep for the rest of the frame; short remainders are rounded up to 10 ms
        if (frameTime < frameMillis) {
            // With frameMillis 33, a 25 ms frame leaves j = 8 and sleeps 10 ms. A 13 ms frame
            // leaves 20 and sleeps 20 ms.
            if ((j = frameMillis - frameTime) > 5 && j <= 10) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    System.out.println(e.toString());
                }
                return;
            }
            try {
                Thread.sleep(j);
            } catch (InterruptedException e) {
                System.out.println(e.toString());
            }
        }
    }
}
