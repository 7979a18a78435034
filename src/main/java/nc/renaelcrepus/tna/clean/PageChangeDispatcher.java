/*
 * Fans ViewPager2 page events out to a list of callbacks: each of the three overridden methods
 * walks the list in order and forwards its arguments unchanged. If the list changes during a
 * dispatch, the iterator's ConcurrentModificationException is turned into an IllegalStateException
 * that says adding or removing callbacks during dispatch is unsupported. The capacity given to the
 * constructor only sizes the backing ArrayList.
 */
package nc.renaelcrepus.tna.clean;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageSelected(int value) {
        try {
            // Callbacks run in list order, so the first entry sees the event first.
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                ViewPager2.OnPageChangeCallback callback = (ViewPager2.OnPageChangeCallback)iterator.next();
                callback.onPageSelected(value);
            }
        } catch (ConcurrentModificationException e) {
            // The rethrow ends the dispatch, so the callbacks after the point of failure get no
            // event.
            this.rethrowConcurrentModification(e);
        }

    }

    @Override
    public void onPageScrollStateChanged(int value) {
        try {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                ViewPager2.OnPageChangeCallback callback = (ViewPager2.OnPageChangeCallback)iterator.next();
                callback.onPageScrollStateChanged(value);
            }
        } catch (ConcurrentModificationException e) {
            this.rethrowConcurrentModification(e);
        }

    }

    /**
     * This method always throws and keeps the original exception as the cause for debugging.
     */
    public final void rethrowConcurrentModification(ConcurrentModificationException e) {
        throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
    }

    public PageChangeDispatcher(int capacity) {
        this.callbacks = (List)(new ArrayList(capacity));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
                ViewPager2.OnPageChangeCallback callback = (ViewPager2.OnPageChangeCallback)iterator.next();
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        } catch (ConcurrentModificationException e) {
            this.rethrowConcurrentModification(e);
        }

    }

    /**
     * Change this list only between dispatches; a change while a loop is iterating makes the next
     * iterator step fail.
     */
    public final List<ViewPager2.OnPageChangeCallback> callbacks;
}
