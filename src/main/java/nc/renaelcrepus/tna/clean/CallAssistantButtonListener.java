package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.callassistant.guide.GuideActivity;
import com.oh.app.modules.callassistant.home.CallAssistantActivity;

/** Hot tool: opens the call assistant, or its guide while it is off or lacks permissions. */
public final class CallAssistantButtonListener implements View.OnClickListener {
    public final FragmentHost host;

    public CallAssistantButtonListener(FragmentHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Activity activity = host.activity;
        boolean ready = BlockListManager.INSTANCE.isEnabled()
                && BlockListManager.INSTANCE.getPendingPermissions(activity, true).isEmpty();
        Class<? extends Activity> target = ready ? CallAssistantActivity.class : GuideActivity.class;
        activity.startActivity(new Intent(activity, target).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
