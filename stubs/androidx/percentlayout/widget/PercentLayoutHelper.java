// Stand-in for androidx.percentlayout's PercentLayoutHelper (not served): the percentages a PercentRelativeLayout child carries, and their application to its layout params while the parent measures.
package androidx.percentlayout.widget;

import android.view.View;
import android.view.ViewGroup;

public final class PercentLayoutHelper {
    private PercentLayoutHelper() {
    }

    // Sets each child's size and margins from its percentages of the parent's inner size;
    // the params' own values are kept aside until restoreOriginalParams.
    static void adjustChildren(ViewGroup parent, int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - parent.getPaddingLeft() - parent.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - parent.getPaddingTop() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewGroup.LayoutParams params = parent.getChildAt(i).getLayoutParams();
            if (params instanceof PercentRelativeLayout.LayoutParams) {
                PercentRelativeLayout.LayoutParams percentParams = (PercentRelativeLayout.LayoutParams) params;
                percentParams.getPercentLayoutInfo().apply(percentParams, Math.max(0, width), Math.max(0, height));
            }
        }
    }

    static void restoreOriginalParams(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewGroup.LayoutParams params = parent.getChildAt(i).getLayoutParams();
            if (params instanceof PercentRelativeLayout.LayoutParams) {
                PercentRelativeLayout.LayoutParams percentParams = (PercentRelativeLayout.LayoutParams) params;
                percentParams.getPercentLayoutInfo().restore(percentParams);
            }
        }
    }

    public static class PercentLayoutInfo {
        // Shares of the parent's inner width (width, left margin) or height (height, top margin), 1 = all of it; below 0: unset.
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;

        private final ViewGroup.MarginLayoutParams original = new ViewGroup.MarginLayoutParams(0, 0);
        private boolean applied;

        void apply(ViewGroup.MarginLayoutParams params, int parentWidth, int parentHeight) {
            if (!applied) {
                original.width = params.width;
                original.height = params.height;
                original.leftMargin = params.leftMargin;
                original.topMargin = params.topMargin;
                applied = true;
            }
            params.width = widthPercent >= 0 ? Math.round(parentWidth * widthPercent) : original.width;
            params.height = heightPercent >= 0 ? Math.round(parentHeight * heightPercent) : original.height;
            params.leftMargin = leftMarginPercent >= 0 ? Math.round(parentWidth * leftMarginPercent) : original.leftMargin;
            params.topMargin = topMarginPercent >= 0 ? Math.round(parentHeight * topMarginPercent) : original.topMargin;
        }

        void restore(ViewGroup.MarginLayoutParams params) {
            if (!applied) {
                return;
            }
            params.width = original.width;
            params.height = original.height;
            params.leftMargin = original.leftMargin;
            params.topMargin = original.topMargin;
            applied = false;
        }
    }
}
