// Stand-in for androidx.transition.Transition under the obfuscated names the TransitionManager copy (ch) uses: its state and calls, handed on to AnimatorHost.
package nc.renaelcrepus.tna.moc;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import nc.renaelcrepus.tna.clean.ResultCallback3;
import nc.renaelcrepus.tna.clean.TransitionListenerBase;
import nc.renaelcrepus.tna.clean.TransitionValues;
import nc.renaelcrepus.tna.clean.ViewState;
import nc.renaelcrepus.tna.clean.ViewStateCache;
import nc.renaelcrepus.tna.clean.WindowKey;

public abstract class yg {
    public static final int MATCH_INSTANCE = 1;
    public static final int MATCH_NAME = 2;
    public static final int MATCH_ID = 3;
    public static final int MATCH_ITEM_ID = 4;
    public static final int[] DEFAULT_MATCH_ORDER = {MATCH_NAME, MATCH_INSTANCE, MATCH_ID, MATCH_ITEM_ID};

    public static final ThreadLocal<ResultCallback3<Animator, b>> runningAnimators = new ThreadLocal<>();

    public ViewStateCache startCache = new ViewStateCache();
    public ViewStateCache endCache = new ViewStateCache();
    public ArrayList<TransitionValues> startValues;
    public ArrayList<TransitionValues> endValues;
    public int[] matchOrder = DEFAULT_MATCH_ORDER;

    /** What a running animator was made for (Transition.AnimationInfo). */
    public static class b {
        public final View view;
        public final String name;
        public final ViewState values;
        public final WindowKey window;
        public final yg transition;

        public b(View view, String name, yg transition, WindowKey window, ViewState values) {
            this.view = view;
            this.name = name;
            this.values = values;
            this.window = window;
            this.transition = transition;
        }
    }

    /** The animators running on this thread and what they were made for. */
    public static ResultCallback3<Animator, b> ᬎ() {
        ResultCallback3<Animator, b> map = runningAnimators.get();
        if (map == null) {
            map = new ResultCallback3<>();
            runningAnimators.set(map);
        }
        return map;
    }

    public abstract void ፖ(View sceneRoot);

    public abstract void forceEnd(boolean start);

    public abstract yg 㦡(TransitionListenerBase listener);

    public abstract yg ჩ(TransitionListenerBase listener);

    public abstract void ᤚ(ViewGroup sceneRoot, boolean start);

    public abstract boolean ⴼ(View view);

    public abstract ViewState 㕜(View view, boolean start);

    public abstract ViewState 㑭(View view, boolean viewInStart);

    public abstract boolean 㔝(ViewState oldValues, ViewState newValues);

    public abstract void ᮞ(ViewGroup sceneRoot, ViewStateCache startCache, ViewStateCache endCache,
            ArrayList<TransitionValues> startValues, ArrayList<TransitionValues> endValues);

    public abstract void Ḹ();
}
