/*
 * Tests a child view's start and end edges against the parent's start and end, with a flag mask
 * naming which results are accepted. isWithinBounds checks one view. findViewWithinBounds walks
 * children from fromIndex toward toExclusive and returns the first that matches the start mask,
 * otherwise the last that matched the end mask, otherwise null. Both write into one shared
 * BoundFlags object, so calls must not interleave across threads.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

public class ViewBoundsChecker {
    public final Callback callback;

    public BoundFlags boundFlags;

    public boolean isWithinBounds(View view, int mode) {
        BoundFlags flags = boundFlags;
        int rvStart = callback.getParentStart();
        int rvEnd = callback.getParentEnd();
        int childStart = callback.getChildStart(view);
        int childEnd = callback.getChildEnd(view);
        flags.rvStart = rvStart;
        flags.rvEnd = rvEnd;
        flags.childStart = childStart;
        flags.childEnd = childEnd;
        boolean result = false;
        // A mode of 0 returns false without comparing, though the edges are still recorded.
        if (mode != 0) {
            BoundFlags modeFlags = boundFlags;
            modeFlags.flags = 0;
            modeFlags.flags = 0 | mode;
            result = modeFlags.matches();
        }
        return result;
    }

    public View findViewWithinBounds(int fromIndex, int toExclusive, int start, int end) {
        int rvStart = callback.getParentStart();
        int rvEnd = callback.getParentEnd();
        // The step follows the direction of toExclusive, and equal indices run no iterations and
        // return null.
        int next = toExclusive > fromIndex ? 1 : -1;
        View stopTried = null;
        for (int i = fromIndex; i != toExclusive; i += next) {
            View child = callback.getChildAt(i);
            int childStart = callback.getChildStart(child);
            int childEnd = callback.getChildEnd(child);
            BoundFlags flags = boundFlags;
            flags.rvStart = rvStart;
            flags.rvEnd = rvEnd;
            flags.childStart = childStart;
            flags.childEnd = childEnd;
            if (start != 0) {
                flags.flags = 0;
                flags.flags = start | 0;
                if (flags.matches()) {
                    return child;
                }
            }
            if (end != 0) {
                BoundFlags endFlags = boundFlags;
                endFlags.flags = 0;
                endFlags.flags = end | 0;
                if (endFlags.matches()) {
                    // Later matches overwrite earlier ones, so the last end match in scan order is
                    // kept.
                    stopTried = child;
                }
            }
        }
        return stopTried;
    }

    public ViewBoundsChecker(Callback callback) {
        this.callback = callback;
        this.boundFlags = new BoundFlags();
    }

    public interface Callback {
        int getChildEnd(View view);

        int getParentEnd();

        int getParentStart();

        View getChildAt(int index);

        int getChildStart(View view);
    }

    public static class BoundFlags {
        public int childStart;

        public int rvStart;

        public int rvEnd;

        public int childEnd;

        public int flags = 0;

        // 1 = greater, 2 = equal, 4 = less
        public int compare(int run, int church) {
            if (run > church) {
                return 1;
            }
            if (run == church) {
                return 2;
            }
            return 4;
        }

        // Each 4-bit group of flags lists the accepted results of one child/parent comparison.
        public boolean matches() {
            // Shifting binds tighter than &, so each group is tested against compare()'s bit moved
            // into place, and a group of all zeros skips that test. For example, mask 0x6003 wants
            // childStart ≥ rvStart and childEnd ≤ rvEnd. A child at 10..50 in a parent at 0..100
            // passes, since compare gives 1 and 4, but a child ending at 120 yields 1<<12, which
            // 0x6003 lacks.
            int mask = flags;
            if ((mask & 7) != 0 && (mask & compare(childStart, rvStart) << 0) == 0) {
                return false;
            }
            int mask1 = flags;
            if ((mask1 & 0x70) != 0 && (mask1 & compare(childStart, rvEnd) << 4) == 0) {
                return false;
            }
            int mask2 = flags;
            if ((mask2 & 0x700) != 0 && (mask2 & compare(childEnd, rvStart) << 8) == 0) {
                return false;
            }
            int mask3 = flags;
            return (mask3 & 0x7000) == 0 || (mask3 & compare(childEnd, rvEnd) << 12) != 0;
        }

    }

}
