// Stand-in for mm2d color-chooser's lambda (not served) of the HSV view: a hue picked on the hue view sets the saturation/value view's hue.
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HueChangedListener extends Lambda implements Function1<Float, Unit> {
    public final ColorChooserView view;

    public HueChangedListener(ColorChooserView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(Float hue) {
        view.binding.svView.setHue(hue);
        return Unit.INSTANCE;
    }
}
