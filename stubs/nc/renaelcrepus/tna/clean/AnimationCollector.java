// Stand-in for androidx.fragment's DefaultSpecialEffectsController (fragment 1.3, not served): the callbacks its animation listeners call when an effect is done.
package nc.renaelcrepus.tna.clean;

public abstract class AnimationCollector {
    public interface Callback {
        void onAnimationFinished();
    }

    public interface Completion {
        void onComplete();
    }
}
