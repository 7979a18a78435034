// Stand-in for mm2d color-chooser's findColorChangeMediator lambda (not served): the nearest parent of the view that is a ColorChangeMediator, or null.
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.functions.Function0;

public final class ColorChangeMediatorProvider extends Lambda implements Function0<ColorChangeMediator> {
    public final View view;

    public ColorChangeMediatorProvider(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public ColorChangeMediator invoke() {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ColorChangeMediator) {
                return (ColorChangeMediator) parent;
            }
        }
        return null;
    }
}
