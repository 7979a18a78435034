/*
 * Keeps a static list of tracked names and, after each add or remove, reports the new count to an
 * optional listener. It also tells whether a name is tracked, whether TimeUtils reports a block,
 * and whether two minutes have passed since the last refresh time.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import kotlin.Unit;

public final class ExpiryTracker {
    public static final ExpiryTracker instance = null;
    public static final ArrayList<ItemSpec> items = new ArrayList<>();
    public static final ArrayList<String> names = new ArrayList<>();
    public static Function1<? super Integer, Unit> listener;

    public static final void setTracked(String name, boolean add) {
        Preconditions.checkNotNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (add) {
            names.add(name);
        } else {
            // remove deletes only the first equal entry and does nothing if the name is absent;
            // add keeps duplicates, so a name added twice must be removed twice.
            names.remove(name);
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        Preconditions.checkCount(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), names.size());
        Function1<? super Integer, Unit> listener2 = listener;
        if (listener2 != null) {
            // The listener gets the size after the change, e.g. 3 after adding a fourth name and
            // then removing one.
            listener2.invoke(names.size());
        }
    }

    public static final boolean isNotBlocked() {
        return !TimeUtils.isBlocked();
    }

    public static final boolean isExpired() {
        // 120000 ms is two minutes, and the test is inclusive, so exactly two minutes counts as
        // expired.
        return System.currentTimeMillis() - TimeUtils.getLastRefreshTime() >= 120000;
    }

    public static final boolean contains(String str) {
        Preconditions.checkNotNull(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return names.contains(str);
    }
}
