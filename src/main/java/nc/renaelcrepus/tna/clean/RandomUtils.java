package nc.renaelcrepus.tna.clean;

import java.util.NoSuchElementException;

import kotlin.ranges.IntRange;

/** Kotlin's IntRange.random(Random) over the project's AbstractRandom. */
public final class RandomUtils {
    public static int randomOf(IntRange range, AbstractRandom random) {
        if (range.isEmpty()) {
            throw new NoSuchElementException("Cannot get random in empty range: " + range);
        }
        int last = range.getLast();
        return last < Integer.MAX_VALUE
                ? random.nextIntUntil(range.getFirst(), last + 1)
                : range.getFirst() > Integer.MIN_VALUE ? random.nextIntUntil(range.getFirst() - 1, last) + 1 : random.nextInt();
    }
}
