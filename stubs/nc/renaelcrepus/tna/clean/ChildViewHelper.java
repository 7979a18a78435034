// Stand-in for androidx recyclerview's ChildHelper (package-private in the served library, renamed copy missing): its Callback, the RecyclerView view-group calls a child helper works through.
package nc.renaelcrepus.tna.clean;

import android.view.View;

public final class ChildViewHelper {
    private ChildViewHelper() {
    }

    public interface ChildHelperCallback {
        int getChildCount();

        void removeChildAt(int index);

        View getChildAt(int index);
    }
}
