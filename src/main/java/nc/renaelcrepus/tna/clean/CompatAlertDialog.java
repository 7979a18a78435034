package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** AlertDialogBuilder's builder under another caller's name. */
public final class CompatAlertDialog {
    private CompatAlertDialog() {
    }

    public static class Builder extends AlertDialogBuilder.Builder {
        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
