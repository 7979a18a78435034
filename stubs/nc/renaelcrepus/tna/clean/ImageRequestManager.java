// Stand-in for the Glide image library's request manager (Glide is not served): starts requests and drops view deliveries once its activity is gone.
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Context;

public class ImageRequestManager {
    final Context context;
    private Activity activity;

    ImageRequestManager(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    public ImageRequestManager lifecycle(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ImageRequestBuilder load(String path) {
        return new ImageRequestBuilder(this, path);
    }

    boolean isActive() {
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }
}
