package nc.renaelcrepus.tna.clean;

import android.text.SpannableString;

public final class SpanUtils {

    /** The text with the number at [start, end) highlighted. */
    public static SpannableString formatTextWithHighlight(String text, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        CollectionUtils.applySpan(spannable, start, end);
        return spannable;
    }
}
