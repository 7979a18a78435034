/*
 * LiveData whose public updateValue repeats setValue: main-thread check, version bump, store,
 * dispatch to observers.
 */
package nc.renaelcrepus.tna.clean;

import androidx.lifecycle.LiveData;

public class ChangeableLiveData<T>
        extends LiveData<T> {
    /* performs the same steps as LiveData#setValue */
    public void updateValue(T value) {
        final String methodName = "setValue";
        final T newValue = value;
        
        LiveData.assertMainThread(methodName);

        // A higher version marks observers as stale so they receive the value.
        this.mVersion++;

        this.mData = newValue;

        this.dispatchingValue(null);
    }
}
