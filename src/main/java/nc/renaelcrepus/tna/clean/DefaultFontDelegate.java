package nc.renaelcrepus.tna.clean;

import android.graphics.Typeface;

import com.airbnb.lottie.FontAssetDelegate;

/** Gives Lottie text layers the default typeface, so no font files are looked up in the assets. */
public final class DefaultFontDelegate extends FontAssetDelegate {
    @Override
    public Typeface fetchFont(String fontFamily) {
        return Typeface.DEFAULT;
    }
}
