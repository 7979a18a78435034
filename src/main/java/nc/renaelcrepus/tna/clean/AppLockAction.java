package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.oh.app.modules.antivirus.AntiVirusDetailActivity;

/**
 * Last step of "fix all" once the app-lock row is settled (already set up, or the suggestion dialog
 * was cancelled): fade the screen to green, slide the rows out and show the done page.
 */
public final class AppLockAction extends Lambda implements Function0<Unit> {
    public final AntiVirusDetailActivity activity;

    public AppLockAction(AntiVirusDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        AntiVirusDetailActivity.triggerAnimateOut(activity);
        return Unit.INSTANCE;
    }
}
