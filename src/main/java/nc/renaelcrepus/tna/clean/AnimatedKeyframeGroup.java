/*
 * Turns a MergeEnums description into three live float animations for x, y and rotation, hands
 * each one to the given layer, and subscribes itself to all three. A change in any of them is
 * relayed to every listener in its own list, so outside code can watch this one object instead of
 * three animations. The group adds no content when collected.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.List;

public class AnimatedKeyframeGroup implements Node, BaseKeyframeAnimation.ValueChangeListener {
    public final String name;
    public final boolean hidden;
    public final MergeEnums.MergeMode type;
    public final List<BaseKeyframeAnimation.ValueChangeListener> listeners = new ArrayList<>();
    public final BaseKeyframeAnimation<?, Float> xAnimation;
    public final BaseKeyframeAnimation<?, Float> yAnimation;
    public final BaseKeyframeAnimation<?, Float> rotationAnimation;

    public AnimatedKeyframeGroup(BaseLayer layer, MergeEnums keyframeGroup) {
        name = keyframeGroup.name;
        hidden = keyframeGroup.hidden;
        type = keyframeGroup.type;
        xAnimation = keyframeGroup.xAnimation.createAnimation();
        yAnimation = keyframeGroup.yAnimation.createAnimation();
        rotationAnimation = keyframeGroup.rotationAnimation.createAnimation();

        layer.addAnimation(xAnimation);
        layer.addAnimation(yAnimation);
        layer.addAnimation(rotationAnimation);

        xAnimation.listeners.add(this);
        yAnimation.listeners.add(this);
        rotationAnimation.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        // The indexed loop re-reads the size on each pass, so a listener appended during dispatch
        // is also called.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public void collect(List<Node> contentsBefore, List<Node> contentsAfter) {
    }
}
