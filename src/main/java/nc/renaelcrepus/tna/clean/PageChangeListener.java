/*
 * Passes page events to the held ViewPager2: a new position is stored in 㬼 and then 㚍.㕜() is
 * called, and state 0 triggers 㬼().
 */
package nc.renaelcrepus.tna.clean;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Handles ViewPager2 page changes.
 */
public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ViewPager2 pager;

    public PageChangeListener(ViewPager2 p) {
        pager = p;
    }

    @Override
    public void ㅛ(int position) {
        // A repeated position changes nothing.
        if (pager.㬼 != position) {
            pager.㬼 = position;
            pager.㚍.㕜();
        }
    }

    @Override
    public void 㦡(int state) {
        // 0: the pager is idle
        if (state == 0) {
            pager.㬼();
        }
    }

}
