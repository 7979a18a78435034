/*
 * Callback that, when an optimize step reports it has finished, starts the bottom view's optimize
 * animation with the bitmaps, color arrays and index it was built with. onFinished posts the work
 * to the activity's UI thread, where updateBottomView looks up the cached bottom view by id and
 * hands all three values to it.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;

import com.oh.app.R;
import com.oh.app.modules.batterysaver.BatterySaverOptimizeActivity;
import com.oh.app.modules.batterysaver.view.OptimizeBottomView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class OptimizeViewUpdater implements BatterySaverOptimizeActivity.OptimizeCallback {

    public final BatterySaverOptimizeActivity activity;
    public final List<Bitmap> bitmaps;
    public final AtomicReferenceArray<int[]> colors;
    public final int index;

    public OptimizeViewUpdater(BatterySaverOptimizeActivity activity, List<Bitmap> bitmaps, AtomicReferenceArray<int[]> colors, int index) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.colors = colors;
        this.index = index;
    }

    @Override
    public void onFinished() {
        // Posting this way runs the view call on the main thread, as Android view calls require,
        // whatever thread calls onFinished.
        activity.runOnUiThread(() -> updateBottomView(this.activity, bitmaps, colors, index));
    }

    public static final void updateBottomView(BatterySaverOptimizeActivity activity,
                                              List bitmaps,
                                              AtomicReferenceArray colors, int index) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(bitmaps, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(colors, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((OptimizeBottomView) activity.findCachedView(R.id.batterySaverOptimizeBottomView)).startOptimizeAnimation(bitmaps, colors, index);
    }

}
