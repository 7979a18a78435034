package nc.renaelcrepus.tna.clean;

/** Gives the platform random source behind AbstractRandom.DEFAULT (ThreadLocalRandom). */
public final class RandomProvider {
    public static final RandomProvider INSTANCE = new RandomProvider();

    public AbstractRandom getRandom() {
        return new RandomProvider2();
    }
}
