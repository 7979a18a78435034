/*
 * Supplies accessibility info for each number label on a Material clock face. Screen readers then
 * visit the labels in order and treat them as a one-column list whose row is the label's value
 * index.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Build;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.timepicker.ClockFaceView;

public class ClockFaceAccessibilityDelegate extends AccessibilityDelegateBase {
    public final ClockFaceView clockFaceView;

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
        delegate.onInitializeAccessibilityNodeInfo(host, info.info);
        // Every host view must carry this index tag, since a missing tag makes the Integer
        // unboxing throw. For example, label 3 is read after pool entry 2, while label 0 gets no
        // traversal link.
        int itemIndex = (Integer) host.getTag(R.id.material_value_index);
        if (itemIndex > 0) {
            View labelForId = clockFaceView.textViewPool.get(itemIndex - 1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                info.info.setTraversalAfter(labelForId);
            }
        }
        info.setCollectionItemInfo(NodeInfoCompat.CollectionItem.obtain(0, 1, itemIndex, 1, false, host.isSelected()));
    }

    public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
        this.clockFaceView = clockFaceView;
    }
}
