// Stand-in for mm2d color-chooser's slider lambda of the RGB view under the copy's green-slider name: hands on to RedSliderListener.
package nc.renaelcrepus.tna.clean;

public class GreenSliderListener extends RedSliderListener {
    public GreenSliderListener(ColorPickerView view) {
        super(view);
    }
}
