/*
 * Callable that parses the raw resource given at construction into a Lottie composition, using the
 * context of the given animation view.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;


import java.util.concurrent.Callable;

public class AnimationLoader implements Callable {
    public final LottieAnimationView animationView;
    public final int rawResId;

    public AnimationLoader(final LottieAnimationView animationView, final int rawResId) {
        this.animationView = animationView;
        this.rawResId = rawResId;
    }

    @Override
    public Object call() {
        // The view's cacheComposition flag decides what StreamParser gets as the third argument: a
        // key derived from the context and resource id, or null.
        final boolean useCache = this.animationView.cacheComposition;
        final Context context = this.animationView.getContext();
        return useCache
                ? StreamParser.parseRaw(context, this.rawResId, StreamParser.rawCacheKey(context, this.rawResId))
                : StreamParser.parseRaw(context, this.rawResId, null);
    }
}
