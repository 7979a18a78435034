// Stand-in for mm2d color-chooser's slider lambda of the RGB view under the copy's blue-slider name: hands on to RedSliderListener.
package nc.renaelcrepus.tna.clean;

public class BlueSliderListener extends RedSliderListener {
    public BlueSliderListener(ColorPickerView view) {
        super(view);
    }
}
