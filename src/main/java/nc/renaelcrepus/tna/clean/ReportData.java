package nc.renaelcrepus.tna.clean;

/** ExitConfirmDialog without an action, under another caller's name. */
public final class ReportData extends ExitConfirmDialog {
    public ReportData(String title, String message, String confirmText, String cancelText, String source) {
        super(title, message, confirmText, cancelText, source, null);
    }
}
