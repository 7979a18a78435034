// Stand-in for the (unidentified) library type that AnimationEndAdapter reports to: told when its expand animation starts and finishes.
package nc.renaelcrepus.tna.clean;

public interface ExpandController {
    void onAnimationStarted();

    void onAnimationFinished();
}
