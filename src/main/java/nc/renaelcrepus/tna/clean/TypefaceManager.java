package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Loads fonts from the app's assets once and keeps them. */
public final class TypefaceManager {
    public static final TypefaceManager INSTANCE = new TypefaceManager();

    private final Map<String, Typeface> cache = new HashMap<>();

    private TypefaceManager() {
    }

    // Typeface for the asset path, or null when it can't be loaded.
    public synchronized Typeface getTypeface(String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface != null) {
            return typeface;
        }
        Context context = BaseApplication.appContext;
        if (context == null) {
            return null;
        }
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (RuntimeException e) {
            return null;
        }
        cache.put(assetPath, typeface);
        return typeface;
    }
}
