// Stand-in for mm2d color-chooser's lambda (not served) of the HSV view: a colour picked on the saturation/value view goes to the view's mediator.
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorChangedListener extends Lambda implements Function1<Integer, Unit> {
    public final ColorChooserView view;

    public ColorChangedListener(ColorChooserView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(Integer color) {
        ColorChangeMediator mediator = ColorChooserView.mediatorOf(view);
        if (mediator != null) {
            mediator.onColorChanged(color);
        }
        return Unit.INSTANCE;
    }
}
