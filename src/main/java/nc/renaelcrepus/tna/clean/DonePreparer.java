package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.donepage.DonePageUtils;

/** DonePageUtils' preparation step under the name ShortcutRouter uses. */
public final class DonePreparer {
    public static final DonePreparer INSTANCE = new DonePreparer();

    public final void prepare() {
        DonePageUtils.INSTANCE.prepare();
    }
}
