/*
 * Meant to be run later as a Runnable, it rewrites names in place over the views list in index
 * order, and views with no transition name are left untouched.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Sets each view's transition name to the map key whose value matches its
 * current transition name, or to null when no entry matches.
 */
public class TransitionNameRestorer implements Runnable {
    public final ArrayList<View> views;

    /**
     * Keys are the names to restore and values are the views' current names, so each view's lookup
     * scans the entries by value. For example, with a single entry from "a" to "b", a view named
     * "b" becomes "a" and a view named "c" gets null.
     */
    public final Map<String, String> nameMap;

    public TransitionNameRestorer(
            SharedTransition sharedTransition,
            ArrayList<View> views,
            Map<String, String> nameMap
    ) {
        this.views = views;
        this.nameMap = nameMap;
    }

    @Override
    public void run() {
        // The size is read once, so the list must not grow or shrink while this runs.
        int count = views.size();
        for (int i = 0; i < count; i++) {
            View view = views.get(i);
            String transitionName = ViewTransitionCompat.getTransitionName(view);
            if (transitionName != null) {
                String source = null;
                Iterator<Map.Entry<String, String>> iterator = nameMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    // If several entries share the same value, the first one in the map's
                    // iteration order wins.
                    if (transitionName.equals(entry.getValue())) {
                        source = entry.getKey();
                        break;
                    }
                }
                // When no entry matches, source is still null and the view's transition name is
                // cleared.
                view.setTransitionName(source);
            }
        }
    }
}
