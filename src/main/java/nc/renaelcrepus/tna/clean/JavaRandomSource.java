package nc.renaelcrepus.tna.clean;

import java.util.Random;

public abstract class JavaRandomSource extends AbstractRandom {

    public abstract Random getRandom();

    @Override
    public int nextIntBelow(int bound) {
        return getRandom().nextInt(bound);
    }

    @Override
    public int nextInt2() {
        return getRandom().nextInt();
    }

    @Override
    public long nextLong2() {
        return getRandom().nextLong();
    }

    @Override
    public float nextFloat2() {
        return getRandom().nextFloat();
    }

    @Override
    public int nextBits(int bitCount) {
        return -bitCount >> 31 & getRandom().nextInt() >>> 32 - bitCount;
    }
}
