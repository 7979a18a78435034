// Stand-in for androidx versionedparcelable's VersionedParcel under the copied VersionedParcelParcel's name: the caches and the field hooks a parcel implements.
package nc.renaelcrepus.tna.clean;

import java.lang.reflect.Method;

public abstract class ParcelWriterBase {
    public final ResultCallback3<String, Method> methodCache;
    public final ResultCallback3<String, Method> setterCache;
    public final ResultCallback3<String, Class> classCache;

    public ParcelWriterBase(ResultCallback3<String, Method> methodCache,
            ResultCallback3<String, Method> setterCache,
            ResultCallback3<String, Class> classCache) {
        this.methodCache = methodCache;
        this.setterCache = setterCache;
        this.classCache = classCache;
    }

    /** A parcel for a nested object, sharing the caches. */
    public abstract ParcelWriterBase createChild();

    /** Moves to the field with the id; false when it is absent. */
    public abstract boolean seekKey(int fieldId);

    /** Starts writing the field with the id. */
    public abstract void writeEntry(int fieldId);

    /** Closes the field being written. */
    public abstract void patchLength();
}
