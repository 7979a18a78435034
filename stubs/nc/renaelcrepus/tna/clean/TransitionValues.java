// Stand-in for androidx.transition.TransitionValues (the copies' transitions need their own, the real Transition keeps its capture package-private): a view and the values captured for it.
package nc.renaelcrepus.tna.clean;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {
    public final Map<String, Object> values = new HashMap<>();
    public View view;
    public final ArrayList<AnimatorHost> targetedTransitions = new ArrayList<>();

    public TransitionValues(View view) {
        this.view = view;
    }
}
