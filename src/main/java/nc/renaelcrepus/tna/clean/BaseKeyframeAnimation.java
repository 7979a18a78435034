/*
 * Turns a list of keyframes into a value for the current animation progress. The constructor picks
 * a KeyframeList strategy by list size. setProgress clamps progress to the keyframes' range, moves
 * the strategy to the covering keyframe and notifies listeners when the value may change. getValue
 * maps progress into the current keyframe's local range, applies its interpolators and asks the
 * subclass for the value. It caches that value, so repeat reads at an unchanged progress skip the
 * work unless a value callback is set.
 */
package nc.renaelcrepus.tna.clean;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {
    public final KeyframeList<K> keyframes;
    public final List<ValueChangeListener> listeners = new ArrayList<>(1);
    public boolean isPaused = false;
    public float progress = 0.0f;
    public ValueCallback<A> valueCallback;
    public A cachedValue = null;
    /**
     * -1 means not yet read from the keyframes; setProgress and getEndProgress fill these lazily,
     * then reuse them.
     */
    public float startProgress = -1.0f;
    public float endProgress = -1.0f;

    public interface ValueChangeListener {
        void onValueChanged();
    }

    public interface KeyframeList<T> {
        Keyframe<T> getCurrentKeyframe();

        float getEndProgress();

        float getStartProgress();

        boolean isEmpty();

        boolean isSameProgress(float f);

        boolean updateKeyframe(float f);
    }

    /**
     * Backs an animation with no keyframes; setProgress does nothing for it, and asking for its
     * current keyframe throws.
     */
    public static final class EmptyKeyframeList<T> implements KeyframeList<T> {
        public EmptyKeyframeList() {
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public boolean isSameProgress(float f) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public float getStartProgress() {
            return 0.0f;
        }

        @Override
        public float getEndProgress() {
            return 1.0f;
        }

        @Override
        public boolean updateKeyframe(float f) {
            return false;
        }
    }

    /**
     * With one keyframe nothing ever switches, so only whether that keyframe is static decides if
     * a progress change needs a notification.
     */
    public static final class SingleKeyframeList<T> implements KeyframeList<T> {
        public final Keyframe<T> keyframe;
        public float lastProgress = -1.0f;

        @Override
        public boolean isEmpty() {
            return false;
        }

        public SingleKeyframeList(List<? extends Keyframe<T>> list) {
            this.keyframe = list.get(0);
        }

        @Override
        public boolean updateKeyframe(float f) {
            return !this.keyframe.isStatic();
        }

        /**
         * Records f, so it returns true only when called twice in a row with the same value.
         */
        @Override
        public boolean isSameProgress(float f) {
            if (this.lastProgress == f) {
                return true;
            }
            this.lastProgress = f;
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return this.keyframe;
        }

        @Override
        public float getStartProgress() {
            return this.keyframe.getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return this.keyframe.getEndProgress();
        }
    }

    public static final class MultiKeyframeList<T> implements KeyframeList<T> {
        public final List<? extends Keyframe<T>> keyframes;
        public Keyframe<T> previousKeyframe = null;
        public Keyframe<T> currentKeyframe;
        public float lastProgress = -1.0f;

        @Override
        public boolean isEmpty() {
            return false;
        }

        public MultiKeyframeList(List<? extends Keyframe<T>> list) {
            this.keyframes = list;
            // currentKeyframe is still null here, so the first search skips no keyframe.
            this.currentKeyframe = findKeyframe(0.0f);
        }

        @Override
        public boolean updateKeyframe(float f) {
            // Staying inside the current keyframe needs a notification only if it animates; moving
            // to another keyframe always does.
            if (this.currentKeyframe.containsProgress(f)) {
                return !this.currentKeyframe.isStatic();
            }
            this.currentKeyframe = findKeyframe(f);
            return true;
        }

        @Override
        public boolean isSameProgress(float f) {
            // True only when neither keyframe nor progress changed since the previous call;
            // otherwise both are recorded for the next one.
            if (this.previousKeyframe == this.currentKeyframe && this.lastProgress == f) {
                return true;
            }
            this.previousKeyframe = this.currentKeyframe;
            this.lastProgress = f;
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return this.currentKeyframe;
        }

        @Override
        public float getStartProgress() {
            return this.keyframes.get(0).getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return this.keyframes.get(this.keyframes.size() - 1).getEndProgress();
        }

        /**
         * Finds the keyframe covering the given progress, searching from the end.
         */
        public final Keyframe<T> findKeyframe(float f) {
            Keyframe<T> keyframe = this.keyframes.get(this.keyframes.size() - 1);
            if (f >= keyframe.getStartProgress()) {
                return keyframe;
            }
            // Index 0 is the fallback below, and the current keyframe is skipped since
            // updateKeyframe just found it does not contain f. With keyframes starting at 0, 0.3
            // and 0.6, f = 0.7 returns the last at once and f = 0.4 is tested against index 1.
            for (int size = this.keyframes.size() - 2; size >= 1; size--) {
                Keyframe<T> keyframe2 = this.keyframes.get(size);
                if (this.currentKeyframe != keyframe2 && keyframe2.containsProgress(f)) {
                    return keyframe2;
                }
            }
            return this.keyframes.get(0);
        }
    }

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> list) {
        if (list.isEmpty()) {
            this.keyframes = new EmptyKeyframeList();
            return;
        }
        // One keyframe uses SingleKeyframeList; two or more use MultiKeyframeList.
        this.keyframes = list.size() == 1 ? new SingleKeyframeList(list) : new MultiKeyframeList(list);
    }

    /**
     * Clamps f to the first keyframe's start and the last one's end: with 0.2..0.8, 0.1 becomes
     * 0.2 and 0.9 becomes 0.8. An unchanged progress is ignored, and listeners fire only when the
     * keyframe list reports a possible value change.
     */
    public void setProgress(float f) {
        if (!this.keyframes.isEmpty()) {
            if (this.startProgress == -1.0f) {
                this.startProgress = this.keyframes.getStartProgress();
            }
            float f2 = this.startProgress;
            if (f < f2) {
                if (f2 == -1.0f) {
                    this.startProgress = this.keyframes.getStartProgress();
                }
                f = this.startProgress;
            } else if (f > getEndProgress()) {
                f = getEndProgress();
            }
            if (f != this.progress) {
                this.progress = f;
                if (this.keyframes.updateKeyframe(f)) {
                    notifyListeners();
                }
            }
        }
    }

    /**
     * A non-null callback makes getValue recompute on every call rather than return the cached
     * value.
     */
    public void setValueCallback(ValueCallback<A> valueCallback) {
        ValueCallback valueCallback2 = this.valueCallback;
        if (valueCallback2 != null && valueCallback2 == null) {
            throw null;
        }
        this.valueCallback = valueCallback;
    }

    public void notifyListeners() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    /**
     * The keyframe's interpolator reshapes the linear local progress; static keyframes give 0.
     */
    public float getInterpolatedProgress() {
        Keyframe currentKeyframe = getCurrentKeyframe();
        if (currentKeyframe.isStatic()) {
            return 0.0f;
        }
        return currentKeyframe.interpolator.getInterpolation(getCurrentKeyframeProgress());
    }

    public float getEndProgress() {
        if (this.endProgress == -1.0f) {
            this.endProgress = this.keyframes.getEndProgress();
        }
        return this.endProgress;
    }

    public Keyframe<K> getCurrentKeyframe() {
        Keyframe<K> currentKeyframe = this.keyframes.getCurrentKeyframe();
        AnimationLog.warning("");
        return currentKeyframe;
    }

    /**
     * A keyframe spanning 0.2 to 0.6 at progress 0.5 gives 0.3 / 0.4 = 0.75; paused animations and
     * static keyframes give 0.
     */
    public float getCurrentKeyframeProgress() {
        if (this.isPaused) {
            return 0.0f;
        }
        Keyframe currentKeyframe = getCurrentKeyframe();
        if (currentKeyframe.isStatic()) {
            return 0.0f;
        }
        return (this.progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
    }

    public A getValue() {
        float currentKeyframeProgress = getCurrentKeyframeProgress();
        // Without a callback, isSameProgress also records the keyframe and progress, so the next
        // call compares against this one.
        if (this.valueCallback == null && this.keyframes.isSameProgress(currentKeyframeProgress)) {
            return this.cachedValue;
        }
        A value;
        Keyframe<K> currentKeyframe = getCurrentKeyframe();
        Interpolator interpolator = currentKeyframe.xInterpolator;
        // With both x and y interpolators, each is applied to the linear local progress for the
        // split path; otherwise one interpolated progress goes to getValueInternal.
        if (interpolator == null || currentKeyframe.yInterpolator == null) {
            value = getValueInternal(currentKeyframe, getInterpolatedProgress());
        } else {
            value = getValueSplitDimensions(currentKeyframe, currentKeyframeProgress, interpolator.getInterpolation(currentKeyframeProgress), currentKeyframe.yInterpolator.getInterpolation(currentKeyframeProgress));
        }
        this.cachedValue = value;
        return value;
    }

    /**
     * getValue calls this for keyframes with x and y interpolators, so subclasses using those must
     * override it.
     */
    public A getValueSplitDimensions(Keyframe<K> keyframe, float f, float f2, float f3) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    /**
     * Computes the value for the keyframe at interpolated local progress f.
     */
    public abstract A getValueInternal(Keyframe<K> keyframe, float f);
}
