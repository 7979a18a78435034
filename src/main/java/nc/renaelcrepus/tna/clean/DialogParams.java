package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** ExitConfirmDialog under another caller's name. */
public final class DialogParams extends ExitConfirmDialog {
    public DialogParams(String title, String message, String confirmText, String cancelText, String source, Function0<Unit> onConfirm) {
        super(title, message, confirmText, cancelText, source, onConfirm);
    }
}
