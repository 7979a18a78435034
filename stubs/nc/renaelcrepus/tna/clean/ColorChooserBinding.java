// Stand-in for mm2d color-chooser's view binding of the HSV view (not served): the root and its hue and saturation/value views.
package nc.renaelcrepus.tna.clean;

import android.view.View;

import net.mm2d.color.chooser.element.HueView;
import net.mm2d.color.chooser.element.SvView;

public final class ColorChooserBinding {
    public final View root;
    public final HueView hueView;
    public final SvView svView;

    public ColorChooserBinding(View root, HueView hueView, SvView svView) {
        this.root = root;
        this.hueView = hueView;
        this.svView = svView;
    }
}
