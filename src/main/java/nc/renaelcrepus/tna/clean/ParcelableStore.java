/*
 * Contract for an object holding one Parcelable that callers read and replace.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Parcelable;

public interface ParcelableStore {

    Parcelable getParcelable();

    void setParcelable(Parcelable parcelable);
}
