// Stand-in for androidx.fragment.app.FragmentTransitionImpl under the copies' name: hands on to the served one.
package nc.renaelcrepus.tna.clean;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentTransitionImpl;

public abstract class SharedTransition extends FragmentTransitionImpl {
    public void applyRect(View view, Rect rect) {
        getBoundsOnScreen(view, rect);
    }
}
