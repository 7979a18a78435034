// Stand-in for mm2d color-chooser's slider lambda (not served) of the RGB view: a moved channel slider makes the view pass on the colour of its three sliders.
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class RedSliderListener extends Lambda implements Function2<Integer, Boolean, Unit> {
    public final ColorPickerView view;

    public RedSliderListener(ColorPickerView view) {
        super(2);
        this.view = view;
    }

    @Override
    public Unit invoke(Integer value, Boolean fromUser) {
        ColorPickerView.onChannelChanged(view, fromUser);
        return Unit.INSTANCE;
    }
}
