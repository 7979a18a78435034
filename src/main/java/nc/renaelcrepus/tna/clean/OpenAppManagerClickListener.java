/*
 * Click listener that starts the app manager screen from the activity held by the given host.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.appmanager.AppManagerActivity;

/* opens the app manager from the host's activity */
public final class OpenAppManagerClickListener implements View.OnClickListener {

    public final FragmentHost host;

    public OpenAppManagerClickListener(FragmentHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        final FragmentHost fragmentContext = host;

        final Activity activity = fragmentContext.activity;

        // With CLEAR_TOP and SINGLE_TOP, an app manager already in the task is brought to the
        // front and receives the intent, rather than a second copy being stacked.
        final Intent intent = new Intent(activity, AppManagerActivity.class).addFlags
            (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
