// Stand-in for androidx core's AccessibilityNodeInfoCompat (renamed copy name): hands on to the served class; info and nodeInfo are the wrapped node.
package nc.renaelcrepus.tna.clean;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NodeInfoCompat extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;
    public final AccessibilityNodeInfo nodeInfo;

    @SuppressWarnings("deprecation")
    public NodeInfoCompat(AccessibilityNodeInfo info) {
        super(info);
        this.info = info;
        this.nodeInfo = info;
    }

    /** The collection item info of a node, built by the served CollectionItemInfoCompat. */
    public static final class CollectionItem {
        public static CollectionItemInfoCompat obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan,
                                                      boolean heading, boolean selected) {
            return CollectionItemInfoCompat.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected);
        }
    }
}
