// Stand-in for androidx core's AccessibilityDelegateCompat under the copied clock-face delegate's name: the platform delegate it hands the node to, and the hook the copy overrides.
package nc.renaelcrepus.tna.clean;

import android.view.View;

public class AccessibilityDelegateBase {
    public final View.AccessibilityDelegate delegate = new View.AccessibilityDelegate();

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
        delegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }
}
