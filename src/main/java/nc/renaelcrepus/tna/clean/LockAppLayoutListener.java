/*
 * Resizes the lock panel and unlock area of a LockAppView whenever its layout changes, so the two
 * views are stacked in portrait and sit side by side in landscape. It compares the current
 * configuration orientation with the one cached in lockAppView.selectedIndex. It rewrites the
 * percent layout info only when that value is first recorded as landscape, or when the orientation
 * later changes. Each view's PercentRelativeLayout.LayoutParams are edited in place and then set
 * back on the view so the new percentages take effect.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.oh.app.modules.applock.lockscreen.LockAppView;

/**
 * Adapts the percent layout of the lock panel and the unlock area to the screen orientation.
 */
public final class LockAppLayoutListener implements View.OnLayoutChangeListener {
    /**
     * The view whose selectedIndex caches the last handled orientation and whose lockPanelArea and
     * unlockArea are resized; both child views must carry PercentRelativeLayout.LayoutParams or
     * the casts below throw ClassCastException.
     */
    public final LockAppView lockAppView;

    @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A negative selectedIndex means no orientation has been recorded yet, so this branch runs
        // only on the first layout pass.
        if (lockAppView.selectedIndex < 0) {
            // The orientation is stored in unusedCounter as well as selectedIndex; Android reports
            // 1 for portrait and 2 for landscape.
            lockAppView.unusedCounter = lockAppView.getResources().getConfiguration().orientation;
            lockAppView.selectedIndex = lockAppView.unusedCounter;
            // On a first pass in portrait nothing is rewritten and the views keep their existing
            // percentages; only a first pass in landscape adjusts them.
            if (lockAppView.selectedIndex != 2) {
                return;
            }
            RelativeLayout lockPanelArea = lockAppView.lockPanelArea;
            Preconditions.checkNotNull(lockPanelArea);
            ViewGroup.LayoutParams layoutParams2 = lockPanelArea.getLayoutParams();
            if (layoutParams2 == null) {
                throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
            PercentRelativeLayout.LayoutParams layoutParams3 = (PercentRelativeLayout.LayoutParams) layoutParams2;
            PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo2 = layoutParams3.getPercentLayoutInfo();
            Preconditions.checkNotNull(percentLayoutInfo2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Height 0.7774 with top margin 0.1113 leaves 1 - 0.7774 - 0.1113 = 0.1113 below, so
            // the panel is centred vertically in the left half.
            percentLayoutInfo2.widthPercent = 0.5f;
            percentLayoutInfo2.heightPercent = 0.7774f;
            percentLayoutInfo2.topMarginPercent = 0.1113f;
            // The percent info is mutated in place; setting the params back makes the view request
            // a new layout with the new values.
            lockPanelArea.setLayoutParams(layoutParams3);
            View view = lockAppView.unlockArea;
            Preconditions.checkNotNull(view);
            ViewGroup.LayoutParams layoutParams4 = view.getLayoutParams();
            if (layoutParams4 == null) {
                throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
            PercentRelativeLayout.LayoutParams layoutParams5 = (PercentRelativeLayout.LayoutParams) layoutParams4;
            PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo3 = layoutParams5.getPercentLayoutInfo();
            Preconditions.checkNotNull(percentLayoutInfo3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            percentLayoutInfo3.widthPercent = 0.5f;
            percentLayoutInfo3.heightPercent = 1.0f;
            // Left margin 0.48 plus width 0.5 places the unlock area from 48% to 98% of the width,
            // overlapping the panel's right edge by 2%.
            percentLayoutInfo3.leftMarginPercent = 0.48f;
            view.setLayoutParams(layoutParams5);
        } else {
            // Later passes reread the orientation every time and act only if it differs from the
            // cached selectedIndex.
            int orientation = lockAppView.getResources().getConfiguration().orientation;
            if (lockAppView.selectedIndex == orientation) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            } else {
                LockAppView lockAppView2 = lockAppView;
                // The cache is updated before the views are resized, so a repeat layout in the
                // same orientation falls into the no-op branch above.
                lockAppView2.selectedIndex = orientation;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                Preconditions.logOrientation(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), lockAppView2.selectedIndex);
                int newOrientation = lockAppView.selectedIndex;
                // Orientations other than 1 and 2 update the cache but leave both views unchanged.
                if (newOrientation == 1) {
                    RelativeLayout lockPanelArea2 = lockAppView.lockPanelArea;
                    Preconditions.checkNotNull(lockPanelArea2);
                    ViewGroup.LayoutParams layoutParams6 = lockPanelArea2.getLayoutParams();
                    if (layoutParams6 == null) {
                        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }
                    PercentRelativeLayout.LayoutParams layoutParams7 = (PercentRelativeLayout.LayoutParams) layoutParams6;
                    PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo4 = layoutParams7.getPercentLayoutInfo();
                    Preconditions.checkNotNull(percentLayoutInfo4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // Portrait: the panel spans the full width and the top 48.8% of the height.
                    percentLayoutInfo4.widthPercent = 1.0f;
                    percentLayoutInfo4.heightPercent = 0.488f;
                    percentLayoutInfo4.topMarginPercent = 0.0f;
                    if (lockPanelArea2 != null) {
                        lockPanelArea2.setLayoutParams(layoutParams7);
                    }
                    View view2 = lockAppView.unlockArea;
                    Preconditions.checkNotNull(view2);
                    ViewGroup.LayoutParams layoutParams8 = view2.getLayoutParams();
                    if (layoutParams8 == null) {
                        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }
                    PercentRelativeLayout.LayoutParams layoutParams9 = (PercentRelativeLayout.LayoutParams) layoutParams8;
                    PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo5 = layoutParams9.getPercentLayoutInfo();
                    Preconditions.checkNotNull(percentLayoutInfo5, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // The unlock area takes the full width and 56% of the height; its
                    // topMarginPercent is not touched here, so a 0.06 set by an earlier landscape
                    // pass stays in place.
                    percentLayoutInfo5.widthPercent = 1.0f;
                    percentLayoutInfo5.heightPercent = 0.56f;
                    percentLayoutInfo5.leftMarginPercent = 0.0f;
                    View view3 = lockAppView.unlockArea;
                    // If unlockArea is null at this point, the method returns without applying the
                    // new params.
                    if (view3 == null) {
                        return;
                    }
                    view3.setLayoutParams(layoutParams9);
                } else if (newOrientation == 2) {
                    RelativeLayout lockPanelArea3 = lockAppView.lockPanelArea;
                    Preconditions.checkNotNull(lockPanelArea3);
                    ViewGroup.LayoutParams layoutParams10 = lockPanelArea3.getLayoutParams();
                    if (layoutParams10 == null) {
                        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }
                    PercentRelativeLayout.LayoutParams layoutParams11 = (PercentRelativeLayout.LayoutParams) layoutParams10;
                    PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo6 = layoutParams11.getPercentLayoutInfo();
                    Preconditions.checkNotNull(percentLayoutInfo6, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // Tablets get a panel 57% wide at full height; other devices get one 52% wide
                    // with the same vertically centred 77.74% height used on the first landscape
                    // pass.
                    if (AppUtils.isTablet()) {
                        percentLayoutInfo6.widthPercent = 0.57f;
                        percentLayoutInfo6.heightPercent = 1.0f;
                        percentLayoutInfo6.topMarginPercent = 0.0f;
                    } else {
                        percentLayoutInfo6.widthPercent = 0.52f;
                        percentLayoutInfo6.heightPercent = 0.7774f;
                        percentLayoutInfo6.topMarginPercent = 0.1113f;
                    }
                    if (lockPanelArea3 != null) {
                        lockPanelArea3.setLayoutParams(layoutParams11);
                    }
                    View view4 = lockAppView.unlockArea;
                    Preconditions.checkNotNull(view4);
                    ViewGroup.LayoutParams layoutParams12 = view4.getLayoutParams();
                    if (layoutParams12 == null) {
                        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }
                    PercentRelativeLayout.LayoutParams layoutParams13 = (PercentRelativeLayout.LayoutParams) layoutParams12;
                    PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo7 = layoutParams13.getPercentLayoutInfo();
                    Preconditions.checkNotNull(percentLayoutInfo7, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // Left margin 0.5 plus width 0.5 fills exactly the right half, with the unlock
                    // area pushed down 6% from the top.
                    percentLayoutInfo7.widthPercent = 0.5f;
                    percentLayoutInfo7.heightPercent = 1.0f;
                    percentLayoutInfo7.leftMarginPercent = 0.5f;
                    percentLayoutInfo7.topMarginPercent = 0.06f;
                    View view5 = lockAppView.unlockArea;
                    if (view5 == null) {
                        return;
                    }
                    view5.setLayoutParams(layoutParams13);
                }
            }
        }
    }

    /**
     * Stores the view whose cached orientation and child layouts every callback reads and
     * rewrites.
     */
    public LockAppLayoutListener(LockAppView lockAppView2) {
        this.lockAppView = lockAppView2;
    }
}
