/*
 * Touch listener that lets touches inside a dialog's content pass through untouched, and turns
 * touches outside it into an event sent to the dialog's onTouchEvent.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int left = this.left;
        View childAt = view.findViewById(android.R.id.content);
        // Content bounds in the touched view's coordinates, shifted by the stored offsets; e.g.
        // content at (10, 20) sized 300x200 with offsets (5, 5) covers (15, 25) to (315, 225).
        RectF rectF = new RectF((childAt.getLeft() + left), (childAt.getTop() + top),
                (childAt.getLeft() + left) + childAt.getWidth(),
                (childAt.getTop() + top) + childAt.getHeight());
        if (rectF.contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(event);
        if (event.getAction() == 1) {
            obtain.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below Android P the copy becomes an ACTION_DOWN at (-1 - slop, -1 - slop), e.g. (-9, -9)
        // for slop 8, so it lies more than the slop beyond the top-left corner.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            obtain.setAction(MotionEvent.ACTION_DOWN);
            int slop = touchSlop;
            obtain.setLocation((-1 - slop), (-1 - slop));
        }
        view.performClick();
        return dialog.onTouchEvent(obtain);
    }
}
