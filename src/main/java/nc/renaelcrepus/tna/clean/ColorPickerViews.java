/*
 * Holds one root view plus a red, green and blue slider and a matching label for each, so callers
 * get all seven references together.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.TextView;

import net.mm2d.color.chooser.element.ColorSliderView;

public final class ColorPickerViews {
    public final View root;
    public final ColorSliderView redSlider;
    public final ColorSliderView greenSlider;
    public final ColorSliderView blueSlider;
    public final TextView redLabel;
    public final TextView greenLabel;
    public final TextView blueLabel;

    /**
     * Each argument goes straight into its final field without null checks, so a null view is
     * stored as given.
     */
    public ColorPickerViews(View root, ColorSliderView redSlider, ColorSliderView greenSlider, ColorSliderView blueSlider, TextView redLabel, TextView greenLabel, TextView blueLabel) {
        this.root = root;
        this.redSlider = redSlider;
        this.greenSlider = greenSlider;
        this.blueSlider = blueSlider;
        this.redLabel = redLabel;
        this.greenLabel = greenLabel;
        this.blueLabel = blueLabel;
    }
}
