/*
 * Inflates a layout holding a HueView and an SvView, hooks a listener on each back to this view,
 * and keeps the current color in the public color field. setColor pushes a new color to both child
 * views only when it differs from the stored one. A ColorChangeMediator is built from this view
 * through a lazy holder and exposed by the static mediatorOf.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.mm2d.color.chooser.R;
import net.mm2d.color.chooser.element.HueView;
import net.mm2d.color.chooser.element.SvView;

/**
 * 整合{@link HueView}和{@link SvView}的ColorChooserView。
 *
 */
public final class ColorChooserView extends ConstraintLayout implements ColorPickerListener
{
    @NonNull
    public final ColorChooserBinding binding;
    /**
     * Current color as an ARGB int, starting as opaque black; setColor compares against it to skip
     * repeated values.
     */
    public int color = 0xFF000000;

    /**
     * Holds the mediator built by ColorChangeMediatorProvider from this view;
     * getColorChangeMediator reads it and casts the result.
     */
    @NonNull
    public final ValueHolder3 mediatorLazy = ArrayUtils.lazy(new ColorChangeMediatorProvider(this));

    public ColorChooserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defaultsMask)
    {
        // Bit 4 of defaultsMask forces a default style attribute of 0: a mask of 6 (binary 110)
        // has that bit set, so defStyleAttr is dropped, while a mask of 3 keeps it.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.mm2d_cc_view_hsv, this);

        // id of the view being looked up, reported if it is missing
        int id = R.id.hue_view;
        HueView hueView = (HueView) findViewById(id);
        if (hueView != null)
        {
            id = R.id.sv_view;
            SvView svView = (SvView) findViewById(id);
            if (svView != null)
            {
                this.binding = new ColorChooserBinding(this, hueView, svView);
                this.binding.svView.setOnColorChanged(new ColorChangedListener(this));
                this.binding.hueView.setOnHueChanged(new HueChangedListener(this));
                return;
            }
        }
        // Reached when either lookup returned null; id then holds that view's ID, so the message
        // names the missing view.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setColor(Object value)
    {
        Integer newColor = (Integer) value;
        // Null and an unchanged color return early, so the child views are not updated again; a
        // value that is not an Integer fails the cast above.
        if (newColor != null && this.color != newColor)
        {
            this.color = newColor;
            this.binding.svView.setColor(newColor);
            this.binding.hueView.setColor(newColor);
        }
    }

    private ColorChangeMediator getColorChangeMediator()
    {
        return (ColorChangeMediator) mediatorLazy.getValue();
    }

    public static final ColorChangeMediator mediatorOf(ColorChooserView view)
    {
        return view.getColorChangeMediator();
    }
}
