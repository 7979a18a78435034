/*
 * Implements the AbstractRandom operations by delegating each one to the java.util.Random that
 * subclasses supply, calling getRandom again on every draw.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Random;

public abstract class JavaRandomSource extends AbstractRandom {

    public abstract Random getRandom();

    @Override
    public int nextIntUntil(int bound) {
        return getRandom().nextInt(bound);
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public long nextLong() {
        return getRandom().nextLong();
    }

    @Override
    public float nextFloat() {
        return getRandom().nextFloat();
    }

    @Override
    public int nextBits(int bitCount) {
        // -bitCount >> 31 is all ones for bitCount 1 to 32 and zero for 0 or less. The result is
        // therefore the top bitCount bits of nextInt, or 0.
        return -bitCount >> 31 & getRandom().nextInt() >>> 32 - bitCount;
    }
}
