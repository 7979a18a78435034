package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.batterysaver.BatterySaverDetailActivity;

import java.util.Iterator;

public final class BatterySaverCallback implements TaskRunner.Callback {

    public final Iterator<TaskRunner.Item> remaining;
    public final BatterySaverDetailActivity activity;

    @Override
    public void onItemReady(TaskRunner.Item item) {
        Preconditions.checkNotNullParameter(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (remaining.hasNext()) {
            BatterySaverDetailActivity.requestNextPermission(activity, remaining);
        } else {
            activity.relaunchAction.execute();
        }
    }

    public BatterySaverCallback(Iterator<? extends TaskRunner.Item> it, BatterySaverDetailActivity batterySaverDetailActivity) {
        remaining = (Iterator<TaskRunner.Item>) it;
        activity = batterySaverDetailActivity;
    }
}
