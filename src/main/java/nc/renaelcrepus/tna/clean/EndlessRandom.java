package nc.renaelcrepus.tna.clean;

import kotlin.random.Random;

/** The default random source (kotlin.random.Random.Default). */
public final class EndlessRandom {
    public static final EndlessRandom DEFAULT = new EndlessRandom();

    /** A random int in [from, until). */
    public final int nextIntRange(int from, int until) {
        return Random.Default.nextInt(from, until);
    }
}
