/*
 * Shared random source, seeded from the clock on the first nextInt call and reused for every later
 * call.
 */
package unnamed;

import java.util.Random;

public final class RandomUtil {

    private static boolean seeded = false;
    private static Random random = new Random();

    public static final int nextInt() {
        if (!seeded) {
            random.setSeed(System.currentTimeMillis());
            seeded = true;
        }
        return random.nextInt();
    }
}
