// Stand-in for androidx core's ViewCompat.UnhandledKeyEventManager (kept package-private in core 1.3.1): offers a key event to the listeners added with ViewCompat.addOnUnhandledKeyEventListener, deepest views first.
package nc.renaelcrepus.tna.clean;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.R;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

public final class UnhandledKeyDispatcher {

    public static boolean dispatchKeyToView(View root, KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && dispatchInOrder(root, event) != null;
    }

    static View dispatchInOrder(View view, KeyEvent event) {
        if (view == null) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View consumer = dispatchInOrder(group.getChildAt(i), event);
                if (consumer != null) {
                    return consumer;
                }
            }
        }
        @SuppressWarnings("unchecked")
        ArrayList<ViewCompat.OnUnhandledKeyEventListenerCompat> listeners =
                (ArrayList<ViewCompat.OnUnhandledKeyEventListenerCompat>) view.getTag(R.id.tag_unhandled_key_listeners);
        if (listeners != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i).onUnhandledKeyEvent(view, event)) {
                    return view;
                }
            }
        }
        return null;
    }
}
