package nc.renaelcrepus.tna.clean;

/** Texts of the "stop scanning?" dialog shown on back during a scan. */
public final class ExitDialogInfo {
    public final String title;
    public final String tag;
    public final CharSequence content;
    public final String confirmText;
    public final String cancelText;

    public ExitDialogInfo(String title, String tag, CharSequence content, String confirmText, String cancelText) {
        this.title = title;
        this.tag = tag;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }
}
