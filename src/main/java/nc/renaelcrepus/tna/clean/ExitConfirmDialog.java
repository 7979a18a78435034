package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The texts and the action of a "leave this screen?" dialog (shown by CollectionUtils.showDialog): the
 * confirm button stays and runs the action, the cancel button leaves the screen.
 */
public class ExitConfirmDialog {
    public final String title;
    public final CharSequence message;
    public final String confirmText;
    public final String cancelText;
    public final String source;
    public final Function0<Unit> onConfirm;

    public ExitConfirmDialog(String title, CharSequence message, String confirmText, String cancelText, String source,
                             Function0<Unit> onConfirm) {
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.source = source;
        this.onConfirm = onConfirm;
    }
}
