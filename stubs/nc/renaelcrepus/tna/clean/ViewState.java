// Stand-in for androidx.transition.TransitionValues under the name the copies' value maps use: hands on to TransitionValues.
package nc.renaelcrepus.tna.clean;

import android.view.View;

public class ViewState extends TransitionValues {
    public ViewState(View view) {
        super(view);
    }
}
