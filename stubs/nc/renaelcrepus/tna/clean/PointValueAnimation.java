// Stand-in for Lottie's PointKeyframeAnimation under the copies' other name: hands on to the PointKeyframeAnimation copy.
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class PointValueAnimation extends PointKeyframeAnimation {
    public PointValueAnimation(List keyframes) {
        super(keyframes);
    }
}
