/*
 * Keeps a pool of ten 52 by 52 tile animations. Spawn starts the first idle one at a position,
 * while the other methods stop or draw all ten.
 */
package unnamed;

public final class ParticleSystem {

    private TileAnimation[] particles;

    public ParticleSystem(GameImage fd, int rows, int cols) {
        particles = new TileAnimation[10];
        for (int i = 0; i < 10; i++) {
            particles[i] = new TileAnimation(fd, 52, 52);
        }
    }

    /**
     * When all ten are running, the spawn is dropped.
     */
    public final void spawn(GridMover position) {
        for (int i = 0; i < 10; i++) {
            if (!particles[i].isRunning()) {
                particles[i].start(position);
                return;
            }
        }
    }

    public final void stopAll() {
        for (int i = 0; i < 10; i++) {
            particles[i].stop();
        }
    }

    public final void drawAll(Painter g) {
        for (int i = 0; i < 10; i++) {
            particles[i].draw(g);
        }
    }
}
