// Stand-in for Lottie's AnimatablePointValue under the copies' other name (sizes and gradient points): hands on to AnimatablePointValue.
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

import java.util.List;

public class AnimatableFloat extends AnimatablePointValue {
    public AnimatableFloat(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }
}
