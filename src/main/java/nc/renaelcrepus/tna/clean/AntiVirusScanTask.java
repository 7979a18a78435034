/*
 * Builds the lock dialog for an AntiVirusDetailActivity and decides how it is shown. If the
 * activity's permission item is present and not dismissed, the item runs its permission check and
 * animation with a DetailRemoveAction that holds the activity and the dialog. Otherwise the dialog
 * is invoked at once.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.oh.app.modules.antivirus.AntiVirusDetailActivity;

/**
 * 根据permissionItem的状态，直接显示弹窗或先交给permissionItem处理
 */
public final class AntiVirusScanTask extends Lambda implements Function0<Unit> {
    public final AntiVirusDetailActivity activity;

    public AntiVirusScanTask(AntiVirusDetailActivity antiVirusDetailInfo) {
        super(0);
        this.activity = antiVirusDetailInfo;
    }

    @Override
    public Unit invoke() {
        AntiVirusDetailActivity activity = this.activity;
        final AntiVirusLockDialog dialog = new AntiVirusLockDialog(activity);
        DangerousAppItem permissionItem = activity.permissionItem;
        if (permissionItem != null && !permissionItem.dismissed) {
            permissionItem = activity.permissionItem;
            Preconditions.checkNotNull(permissionItem);
            permissionItem.checkPermissionAndAnimate(new DetailRemoveAction(activity, dialog));
        } else {
            dialog.invoke();
        }
        // Returns Unit because the class implements Function0<Unit>, so callers get no value back.
        return Unit.INSTANCE;
    }
}
