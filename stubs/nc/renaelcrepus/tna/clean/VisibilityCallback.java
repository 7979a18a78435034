// Stand-in for the listener wrapper Material's FloatingActionButton hands its impl (package-private internals) under the copied show/hide listener's name: tells the app's listener which button changed.
package nc.renaelcrepus.tna.clean;

import android.view.View;

public class VisibilityCallback implements ExpandableView.Listener {
    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(View view);
    }

    public final OnVisibilityChangedListener target;
    public final View source;

    public VisibilityCallback(OnVisibilityChangedListener target, View source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public void onVisibilityChanged() {
        target.onVisibilityChanged(source);
    }
}
