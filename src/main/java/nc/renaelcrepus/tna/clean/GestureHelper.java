/*
 * Adapts an Android GestureDetector to the one-method TouchHandler interface: the helper builds a
 * GestureDetectorTouchHandler from a context and gesture listener, and callers feed MotionEvents
 * through handler.onTouchEvent, which returns the detector's own result.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureHelper {

    public static class GestureDetectorTouchHandler implements TouchHandler {
        public final GestureDetector detector;

        public GestureDetectorTouchHandler(final Context context, final GestureDetector.OnGestureListener listener, final Handler handler) {
            this.detector = new GestureDetector(context, listener, handler);
        }

        @Override
        public boolean onTouchEvent(final MotionEvent event) {
            return this.detector.onTouchEvent(event);
        }
    }

    public interface TouchHandler {
        boolean onTouchEvent(MotionEvent event);
    }

    public final TouchHandler handler;

    public GestureHelper(final Context context, final GestureDetector.OnGestureListener listener) {
        // A null Handler makes GestureDetector use the Looper of the creating thread, so the
        // helper must be built on a thread that has one.
        this.handler = new GestureDetectorTouchHandler(context, listener, null);
    }

}
