/*
 * Serves as an abstract base for page adapters: subclasses give the page count, create and destroy
 * page objects and match views to them, while the other hooks default to doing nothing or
 * returning null. notifyDataSetChanged first calls one directly held observer, then every observer
 * registered with dataSetObservable.
 */
package nc.renaelcrepus.tna.clean;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();
    /**
     * This single observer is kept apart from dataSetObservable and read under this adapter's
     * monitor in notifyDataSetChanged.
     */
    public DataSetObserver dataSetObserver;

    public abstract int getCount();

    public CharSequence getPageTitle(int i) {
        // Pages have no title unless a subclass overrides this.
        return null;
    }

    public void startUpdate(ViewGroup viewGroup) {
    }

    public abstract boolean isViewFromObject(View view, Object obj);

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public abstract Object instantiateItem(ViewGroup viewGroup, int i);

    /**
     * The default returns -1 for every object; subclasses override to report a different value per
     * item.
     */
    public int getItemPosition(Object object) {
        // 位置未变
        return -1;
    }

    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
    }

    public abstract void destroyItem(ViewGroup viewGroup, int i, Object obj);

    public Parcelable saveState() {
        // Returning null means no adapter state is saved.
        return null;
    }

    public void notifyDataSetChanged() {
        // Only the read and call of dataSetObserver happen under the monitor; the observable is
        // notified after the lock is released.
        synchronized (this) {
            if (this.dataSetObserver != null) {
                this.dataSetObserver.onChanged();
            }
        }
        // DataSetObservable.notifyChanged calls onChanged on each registered observer.
        this.dataSetObservable.notifyChanged();
    }

    public void finishUpdate(ViewGroup viewGroup) {
    }
}
