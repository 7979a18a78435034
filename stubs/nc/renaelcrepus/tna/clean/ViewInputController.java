// Stand-in for the libGDX Android backend's DefaultAndroidInput (gdx-backend-android is not served): the input of the application's view, in the form the copied ActivityEnvironment makes it.
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;

public class ViewInputController extends InputController {
    public final ActivityHost app;
    public final Context context;
    public final View view;
    public final ScrollConfig config;

    public ViewInputController(ActivityHost app, Context context, View view, ScrollConfig config) {
        this.app = app;
        this.context = context;
        this.view = view;
        this.config = config;
    }
}
