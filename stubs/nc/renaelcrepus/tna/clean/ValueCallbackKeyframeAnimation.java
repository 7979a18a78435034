// Stand-in for Lottie's ValueCallbackKeyframeAnimation: an animation whose value comes from a value callback alone.
package nc.renaelcrepus.tna.clean;

import java.util.Collections;

public class ValueCallbackKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A valueCallbackValue;

    @SuppressWarnings("unchecked")
    public ValueCallbackKeyframeAnimation(ValueCallback valueCallback, A valueCallbackValue) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback((ValueCallback<A>) valueCallback);
        this.valueCallbackValue = valueCallbackValue;
    }

    @Override
    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public void notifyListeners() {
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public A getValue() {
        return valueCallback.getValue(0f, 0f, valueCallbackValue, valueCallbackValue, progress, progress, progress);
    }

    @Override
    public A getValueInternal(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }
}
