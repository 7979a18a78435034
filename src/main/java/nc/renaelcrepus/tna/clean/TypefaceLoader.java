package nc.renaelcrepus.tna.clean;

import android.graphics.Typeface;

public abstract class TypefaceLoader {
    /**
     * Returns a Typeface for the given family name.
     */
    public abstract Typeface loadTypeface(String familyName);
}
