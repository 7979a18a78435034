// Stand-in for Lottie's ColorKeyframeAnimation under the copies' other name: hands on to the IntegerKeyframeAnimation copy, which blends colors.
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class ColorKeyframeAnimation extends IntegerKeyframeAnimation {
    public ColorKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
