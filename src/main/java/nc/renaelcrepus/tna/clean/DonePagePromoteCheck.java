/*
 * A no-argument callback that asks PermissionRequester for the given item on behalf of the
 * activity. When the answer is GRANTED, it starts DonePagePromoteActivity and returns true. It
 * also logs a message chosen by whether the item was usage access or system alert window; any
 * other item logs nothing. Any other category returns false and starts nothing.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.functions.Function0;

import com.oh.app.modules.donepage.promote.DonePagePromoteActivity;

public final class DonePagePromoteCheck extends Lambda implements Function0<Boolean> {
    public final DonePagePromoteActivity $activity;
    public final PermissionRequester.ItemType $trigger;

    public DonePagePromoteCheck(DonePagePromoteActivity donePagePromoteActivity, PermissionRequester.ItemType itemType) {
        super(0);
        this.$activity = donePagePromoteActivity;
        this.$trigger = itemType;
    }

    @Override // nc.renaelcrepus.tna.clean.Function0
    public Boolean invoke() {
        if (PermissionRequester.requestPermission$default(PermissionRequester.INSTANCE, this.$activity, this.$trigger, null, 4) == PermissionRequester.Category.GRANTED) {
            DonePagePromoteActivity.start(this.$activity);
            if (this.$trigger == PermissionRequester.ItemType.USAGE_ACCESS) {
                ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            } else if (this.$trigger == PermissionRequester.ItemType.SYSTEM_ALERT_WINDOW) {
                ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        return false;
    }
}
