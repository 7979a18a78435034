// Stand-in for androidx.fragment.app.FragmentTransition (package-private there): its callback type, the views' visibility switch and the shared element start/end calls the copies run.
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.ArrayList;

public class TaskExecutor {
    public interface Callback {
    }

    public static void runAll(ArrayList<View> views, int visibility) {
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }

    /** Tells the entering side's shared element callback that its shared elements start or end. */
    public static void runTransition(AnimatedViewHost inFragment, AnimatedViewHost outFragment, boolean isPop,
            ResultCallback3<String, View> sharedElements, boolean isStart) {
        SharedElementCallback callback = isPop ? outFragment.enterTransitionCallback : inFragment.enterTransitionCallback;
        if (callback == null) {
            return;
        }
        ArrayList<View> views = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        int count = sharedElements == null ? 0 : sharedElements.size();
        for (int i = 0; i < count; i++) {
            names.add(sharedElements.keyAt(i));
            views.add(sharedElements.valueAt(i));
        }
        if (isStart) {
            callback.onSharedElementStart(names, views, null);
        } else {
            callback.onSharedElementEnd(names, views, null);
        }
    }

    public static void execute(AnimatedViewHost inFragment, AnimatedViewHost outFragment, boolean isPop,
            ResultCallback3<String, View> sharedElements, boolean isStart) {
        runTransition(inFragment, outFragment, isPop, sharedElements, isStart);
    }
}
