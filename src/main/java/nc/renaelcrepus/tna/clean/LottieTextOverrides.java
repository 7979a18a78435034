/*
 * Keeps a key-to-text map for a Lottie animation and redraws the animation whenever an entry
 * changes.
 */
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.Map;

public class LottieTextOverrides {
    public final Map<String, String> values = new HashMap<>();
    public final LottieAnimationView animationView;
    public final CompositionDrawable drawable;
    public boolean enabled = true;

    public void setText(String key, String text) {
        // Replaces any earlier text for the same key, then invalidates the view and drawable when
        // present so the next draw uses the new text.
        this.values.put(key, text);
        if(this.animationView != null) {
            this.animationView.invalidate();
        }

        if(this.drawable != null) {
            this.drawable.invalidateSelf();
        }

    }

    public LottieTextOverrides(LottieAnimationView animationView) {
        this.animationView = animationView;
        // Built from a view, so drawable is null here and only the view is invalidated.
        this.drawable = null;
    }
}
