// Stand-in for kotlin-stdlib's RangesKt under the copies' name: hands on to it.
package nc.renaelcrepus.tna.clean;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class Ranges {
    private Ranges() {
    }

    /** The range from start up to, not including, end. */
    public static IntRange until(int start, int end) {
        return RangesKt.until(start, end);
    }
}
