/*
 * Counts calls to tick and reports expiry once at least 60 ticks have accumulated; the id and
 * position fields are stored but not used by that count.
 */
package unnamed;

public final class Countdown {
    public int x;
    public int y;
    public int id;
    private int ticks;
    private int duration;

    public Countdown(int id, int x, int y, int unused) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.ticks = 0;
        this.duration = 60;
    }

    public final void tick() {
        this.ticks++;
    }

    public final boolean isExpired() {
        if(this.ticks >= this.duration) {
            return true;
        }
        return false;
    }
}
