/*
 * Merges two separate float animations, one for x and one for y, into a single PointF animation.
 * setProgress drives both child animations, caches their values in `point` and notifies listeners.
 * getPointValue can replace either axis with the result of its value callback. The parent gets an
 * empty keyframe list because the children hold the keyframes.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

import java.util.Collections;

public class SplitPositionAnimation extends BaseKeyframeAnimation<PointF, PointF> {

    public final BaseKeyframeAnimation<Float, Float> xAnimation;
    public final BaseKeyframeAnimation<Float, Float> yAnimation;
    /**
     * Optional overrides for each axis; when null, the cached child value is used.
     */
    public ValueCallback<Float> xCallback;
    public ValueCallback<Float> yCallback;
    public final PointF point = new PointF();
    /**
     * Shared return object; each getPointValue call overwrites it.
     */
    public final PointF resultPoint = new PointF();

    public SplitPositionAnimation(BaseKeyframeAnimation<Float, Float> xAnimation, BaseKeyframeAnimation<Float, Float> yAnimation) {
        // Empty list because the two child animations own the keyframes.
        super(Collections.<Keyframe<PointF>>emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // Runs once at construction with the inherited progress so `point` starts in sync with
        // both children.
        setProgress(progress);
    }

    @Override
    public PointF getValue() {
        return getPointValue(0);
    }

    @Override
    public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        // Caches both child values so getPointValue can fall back to them without recomputing.
        point.set(xAnimation.getValue(), yAnimation.getValue());

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Example: with `point` at (10, 20), an x callback returning 15 and no y callback, the result
     * is (15, 20). The returned object is reused, so callers must copy it to keep it.
     */
    public PointF getPointValue(float keyframeProgress) {
        Float x = null;
        if (xCallback != null) {
            Keyframe<Float> xKeyframe = xAnimation.getCurrentKeyframe();
            if (xKeyframe != null) {
                float xProgress = xAnimation.getInterpolatedProgress();
                // The callback gets the current x keyframe's frame bounds and values plus the
                // interpolated progress of the x animation.
                x = xCallback.getValue(xKeyframe.startFrame, xKeyframe.endFrame,
                        xKeyframe.startValue, xKeyframe.endValue, keyframeProgress, keyframeProgress, xProgress);
            }
        }
        Float y = null;
        if (yCallback != null) {
            Keyframe<Float> yKeyframe = yAnimation.getCurrentKeyframe();
            if (yKeyframe != null) {
                float yProgress = yAnimation.getInterpolatedProgress();
                y = yCallback.getValue(yKeyframe.startFrame, yKeyframe.endFrame,
                        yKeyframe.startValue, yKeyframe.endValue, keyframeProgress, keyframeProgress, yProgress);
            }
        }

        // x is resolved first with y set to 0, then y is filled in from its callback or the cached
        // value.
        if (x == null) {
            resultPoint.set(point.x, 0);
        } else {
            resultPoint.set(x, 0);
        }
        if (y == null) {
            resultPoint.set(resultPoint.x, point.y);
        } else {
            resultPoint.set(resultPoint.x, y);
        }

        return resultPoint;
    }

    @Override
    public PointF getValueInternal(Keyframe<PointF> keyframe, float keyframeProgress) {
        // The keyframe argument is ignored; only the progress is passed on.
        return getPointValue(keyframeProgress);
    }
}
