/*
 * Renames the transition names of a list of views through a map, looking up each view's current
 * name and setting the mapped value. A name missing from the map yields null, which clears that
 * view's transition name; for example, a view named a with the map {a: b} ends up named b.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public class SharedElementTransitionRunnable implements Runnable {

    public final ArrayList views;
    public final Map nameMap;

    @Override
    public void run() {
        int i = 0;

        for (int count = views.size(); i < count; i++) {
            View view = (View) views.get(i);
            String nowName = ViewAnimator.getTransitionName(view);
            String newName = (String) nameMap.get(nowName);
            view.setTransitionName(newName);
        }
    }

    public SharedElementTransitionRunnable(SharedTransition sharedTransition, ArrayList views, Map nameMap) {
        this.views = views;
        this.nameMap = nameMap;
    }
}
