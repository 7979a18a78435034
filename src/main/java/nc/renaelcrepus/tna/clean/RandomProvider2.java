/*
 * Draws values from the calling thread's ThreadLocalRandom, fetched on each call rather than
 * stored, so each thread uses its own generator.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomProvider2 extends JavaRandomSource {
    @Override // nc.renaelcrepus.tna.clean.JavaRandomSource
    public Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Preconditions.checkNotNullExpressionValue(current, "current()");
        return current;
    }

    @Override
    public long nextLongUntil(long j, long j2) {
        // The lower bound is inclusive and the upper exclusive. A lower bound not below the upper
        // bound makes ThreadLocalRandom throw IllegalArgumentException.
        return ThreadLocalRandom.current().nextLong(j, j2);
    }

    @Override
    public int nextIntUntil(int i, int i2) {
        return ThreadLocalRandom.current().nextInt(i, i2);
    }
}
