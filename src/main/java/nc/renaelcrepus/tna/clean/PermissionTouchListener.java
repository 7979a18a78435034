/*
 * Touch listener that passes each event on a view to the permission guide's static dismiss
 * handler.
 */
package nc.renaelcrepus.tna.clean;

import android.view.MotionEvent;
import android.view.View;

import com.oh.app.permission.PermissionGuideActivity;

/* forwards touches to the permission guide activity and consumes them */
public final class PermissionTouchListener
        implements View.OnTouchListener
{
    public final PermissionGuideActivity activity;
    
    public PermissionTouchListener(final PermissionGuideActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        PermissionGuideActivity.onTouchDismiss(this.activity, view, event);
        // Returning true consumes every touch, so the view's own touch handling never sees it.
        return true;
    }
}
