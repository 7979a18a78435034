/*
 * On every page change, clears focus from the pager and, if a view inside still holds it, asks the
 * first child to take focus in the FOCUS_FORWARD direction.
 */
package nc.renaelcrepus.tna.clean;

import androidx.viewpager2.widget.ViewPager2;

public class PagerFocusFixer extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 pager;

    public PagerFocusFixer(ViewPager2 pager2) {
        this.pager = pager2;
    }

    @Override
    public void onPageSelected(int position) {
        this.pager.clearFocus();
        // Focus could not be cleared, so move it elsewhere
        if (this.pager.hasFocus()) {
            this.pager.getChildAt(0).requestFocus(2);
        }
    }
}
