// Stand-in for androidx core's ResourcesCompat.FontCallback (renamed copy name): told of a font request's failure reason or of the loaded typeface.
package nc.renaelcrepus.tna.clean;

import android.graphics.Typeface;

public interface ItemSelector {
    void select(int reason);

    void setTypeface(Typeface typeface);
}
