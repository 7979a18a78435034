/*
 * Inserts received clip content into a TextView's editable text, turning each clip item into text
 * with coerceItemToText and writing it through replaceSelection. onReceive branches on the
 * content's source. Source 2 is returned as is. Source 3 joins all items and replaces the
 * selection in a single edit. Any other source puts the first item in place of the selection and
 * adds each later item after the cursor on its own line. Both inserting branches return null.
 */
package nc.renaelcrepus.tna.clean;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ContentReceiver implements ReceiveContentListener {

    @Override
    public ContentInfo onReceive(View view, ContentInfo contentInfo) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            new StringBuilder().append("onReceive: ").append(contentInfo);
        }
        int source = contentInfo.source;
        if (source == 2) {
            // Content of this source is passed back unhandled
            return contentInfo;
        } else if (source == 3) {
            // The casts throw ClassCastException unless the view is a TextView whose text is
            // Editable.
            TextView textView = (TextView) view;
            ClipData clipData = contentInfo.clip;
            Context context = textView.getContext();
            int flags = contentInfo.flags;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Items that turn into null are skipped. If no item yields text, the empty builder
            // simply deletes the current selection.
            for (int index = 0; index < clipData.getItemCount(); index++) {
                CharSequence coerceItemToText = coerceItemToText(context, clipData.getItemAt(index), flags);
                if (coerceItemToText != null) {
                    spannableStringBuilder.append(coerceItemToText);
                }
            }
            replaceSelection((Editable) textView.getText(), spannableStringBuilder);

            return null;
        } else {
            ClipData clipData = contentInfo.clip;
            int flags = contentInfo.flags;
            TextView textView = (TextView) view;
            Editable editable = (Editable) textView.getText();
            Context context = textView.getContext();
            boolean inserted = false;
            for (int index = 0; index < clipData.getItemCount(); index++) {
                CharSequence coerceItemToText = coerceItemToText(context, clipData.getItemAt(index), flags);
                if (coerceItemToText != null) {
                    // Only the first item replaces the selection. Each later item goes in at the
                    // selection end after a newline, so items A, B and C end up as A\nB\nC.
                    if (!inserted) {
                        replaceSelection(editable, coerceItemToText);
                        inserted = true;
                    } else {
                        editable.insert(Selection.getSelectionEnd(editable), "\n");
                        editable.insert(Selection.getSelectionEnd(editable), coerceItemToText);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Orders the two selection ends because a selection can run backwards, and clamps them at 0.
     * For example, start 7 and end 3 replace the range 3..7, and a missing selection (-1) inserts
     * at index 0. The selection is first collapsed to its end, so the cursor is placed after the
     * inserted text.
     */
    public static void replaceSelection(Editable editable, CharSequence charSequence) {
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        int min = Math.max(0, Math.min(selectionStart, selectionEnd));
        int max = Math.max(0, Math.max(selectionStart, selectionEnd));
        Selection.setSelection(editable, max);
        editable.replace(min, max, charSequence);
    }

    // Flag bit 0 requests plain text without styling spans
    public static CharSequence coerceItemToText(Context context, ClipData.Item item, int flags) {
        CharSequence coerceToStyledText;
        // coerceToText can still return a Spanned, and toString strips its spans to give plain
        // characters.
        if ((flags & 1) != 0) {
            coerceToStyledText = item.coerceToText(context);
            if (coerceToStyledText instanceof Spanned) {
                coerceToStyledText = coerceToStyledText.toString();
            }
        } else {
            // Without flag bit 0 the item's styling spans are kept.
            coerceToStyledText = item.coerceToStyledText(context);
        }
        return coerceToStyledText;
    }
}
