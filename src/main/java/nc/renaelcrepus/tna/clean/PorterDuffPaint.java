package nc.renaelcrepus.tna.clean;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

/**
 * A paint that can be created with a porter duff mode.
 */
public class PorterDuffPaint extends Paint {

    public PorterDuffPaint() {}

    public PorterDuffPaint(int flags) {
        super(flags);
    }

    public PorterDuffPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public PorterDuffPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // text locales are ignored
    }
}
