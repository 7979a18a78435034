package nc.renaelcrepus.tna.clean;

import android.graphics.Typeface;

public abstract class TypefaceLoader {
    // The app's asset-font loader (TypefaceManager's cache).
    public static final TypefaceLoader INSTANCE = new TypefaceLoader() {
        @Override
        public Typeface loadTypeface(String familyName) {
            return TypefaceManager.INSTANCE.getTypeface(familyName);
        }
    };

    /**
     * Returns a Typeface for the given family name.
     */
    public abstract Typeface loadTypeface(String familyName);
}
