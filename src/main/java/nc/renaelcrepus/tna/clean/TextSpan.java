/*
 * Value object for a text with start and end positions whose equality and hash both cover all
 * three fields, so equal spans match as keys in hash collections.
 */
package nc.renaelcrepus.tna.clean;

import android.text.TextUtils;

import java.util.Objects;

public class TextSpan implements Marker4 {
    public String text;
    public int start;
    public int end;

    public TextSpan(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, start, end);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextSpan)) return false;
        TextSpan ts = (TextSpan) o;
        // TextUtils.equals treats two null texts as equal, in line with Objects.hash, which also
        // accepts null.
        return TextUtils.equals(text, ts.text) && start == ts.start && end == ts.end;
    }
}
