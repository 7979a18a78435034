/*
 * A view that edits one RGB color with three sliders and three text views. setColor splits an
 * incoming Integer into red, green and blue and moves each slider to match. Each slider's listener
 * calls onChannelChanged. When its flag is true, that method rebuilds the color from all three
 * slider values and passes it to a ColorChangeMediator. The constructor must finish inflating and
 * binding before either path runs, since both read binding.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.mm2d.color.chooser.R;
import net.mm2d.color.chooser.element.ColorSliderView;

/**
 * RGBの値を入力するビュー.
 *
 */
public final class ColorPickerView extends ConstraintLayout implements ValueObserver {
    /**
     * Wraps a ColorChangeMediatorProvider built from this view. getColorChangeMediator casts its
     * value, and that value may be null.
     */
    public final ValueHolder3 colorChangeMediatorLazy;
    public final ColorPickerViews binding;

    /**
     * Only a true flag rebuilds and reports the color. For example, sliders at 255, 128 and 0 give
     * Color.rgb 0xFFFF8000, which has full alpha.
     */
    public static final void onChannelChanged(ColorPickerView colorPickerView, boolean z) {
        if (z) {
            int rgb = Color.rgb(colorPickerView.binding.redSlider.getValue(), colorPickerView.binding.greenSlider.getValue(), colorPickerView.binding.blueSlider.getValue());
            ColorChangeMediator colorChangeMediator2 = colorPickerView.getColorChangeMediator();
            // With no mediator the new color is dropped without error.
            if (colorChangeMediator2 != null) {
                colorChangeMediator2.onColorChanged(rgb);
            }
        }
    }

    private final ColorChangeMediator getColorChangeMediator() {
        return (ColorChangeMediator) this.colorChangeMediatorLazy.getValue();
    }

    @Override
    public void setColor(Object obj) {
        // A null Integer leaves all sliders as they are. The alpha channel of a given color is
        // discarded, since only red, green and blue are read.
        Integer num = (Integer) obj;
        if (num != null) {
            int intValue = num.intValue();
            this.binding.redSlider.setValue(Color.red(intValue));
            this.binding.greenSlider.setValue(Color.green(intValue));
            this.binding.blueSlider.setValue(Color.blue(intValue));
        }
    }

    public ColorPickerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // bit 4 of the mask means the default style attribute is used
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        Preconditions.checkNotNullParameter(context, "context");
        this.colorChangeMediatorLazy = CollectionUtils.lazy(new ColorChangeMediatorProvider(this));
        // Inflating with this view as root attaches the layout's children to it, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.mm2d_cc_view_slider, this);
        // i2 always holds the ID currently being looked up. The nested checks stop at the first
        // missing view, and the error below names that exact resource.
        int i2 = R.id.seek_blue;
        ColorSliderView colorSliderView = (ColorSliderView) findViewById(R.id.seek_blue);
        if (colorSliderView != null) {
            i2 = R.id.seek_green;
            ColorSliderView colorSliderView2 = (ColorSliderView) findViewById(R.id.seek_green);
            if (colorSliderView2 != null) {
                i2 = R.id.seek_red;
                ColorSliderView colorSliderView3 = (ColorSliderView) findViewById(R.id.seek_red);
                if (colorSliderView3 != null) {
                    i2 = R.id.text_blue;
                    TextView textView = (TextView) findViewById(R.id.text_blue);
                    if (textView != null) {
                        i2 = R.id.text_green;
                        TextView textView2 = (TextView) findViewById(R.id.text_green);
                        if (textView2 != null) {
                            i2 = R.id.text_red;
                            TextView textView3 = (TextView) findViewById(R.id.text_red);
                            if (textView3 != null) {
                                // The sliders are passed in red, green, blue order, the reverse of
                                // the order in which they were looked up, followed by the red,
                                // green and blue text views.
                                ColorPickerViews colorPickerViews = new ColorPickerViews(this, colorSliderView3, colorSliderView2, colorSliderView, textView3, textView2, textView);
                                Preconditions.checkNotNullExpressionValue(colorPickerViews, "inflate(LayoutInflater.from(context), this)");
                                this.binding = colorPickerViews;
                                // Listeners are attached only after binding is assigned, because
                                // onChannelChanged reads the sliders through binding.
                                this.binding.redSlider.setOnValueChanged(new RedSliderListener(this));
                                this.binding.greenSlider.setOnValueChanged(new GreenSliderListener(this));
                                this.binding.blueSlider.setOnValueChanged(new BlueSliderListener(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the lookups returned null.
        String resourceName = getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
