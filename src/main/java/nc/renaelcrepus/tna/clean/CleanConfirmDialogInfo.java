package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Texts and confirm action of the "clean before leaving?" dialog shown on back after a scan. */
public final class CleanConfirmDialogInfo {
    public final String title;
    public final String tag;
    public final CharSequence content;
    public final String confirmText;
    public final String cancelText;
    public final Function0<Unit> onConfirm;

    public CleanConfirmDialogInfo(String title, String tag, CharSequence content, String confirmText, String cancelText,
            Function0<Unit> onConfirm) {
        this.title = title;
        this.tag = tag;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.onConfirm = onConfirm;
    }
}
