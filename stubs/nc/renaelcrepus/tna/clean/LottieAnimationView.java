// Stand-in for Lottie's LottieAnimationView in the copies' form: the served view, with whether it caches its compositions readable (the served view keeps that field private).
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.util.AttributeSet;

public class LottieAnimationView extends com.airbnb.lottie.LottieAnimationView {
    // The served view caches compositions unless told otherwise.
    public boolean cacheComposition = true;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCacheComposition(boolean cacheComposition) {
        this.cacheComposition = cacheComposition;
        super.setCacheComposition(cacheComposition);
    }
}
