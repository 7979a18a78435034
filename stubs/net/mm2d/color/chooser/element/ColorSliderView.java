// Stand-in for mm2d color-chooser's element.ColorSliderView (not served): a slider for one colour channel, 0 to 255, telling its listener the value and whether the user moved it.
package net.mm2d.color.chooser.element;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ColorSliderView extends SeekBar {
    private Function2<? super Integer, ? super Boolean, Unit> onValueChanged;

    public ColorSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(255);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onValueChanged != null) {
                    onValueChanged.invoke(progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public int getValue() {
        return getProgress();
    }

    public void setValue(int value) {
        setProgress(value);
    }

    public void setOnValueChanged(Function2<? super Integer, ? super Boolean, Unit> listener) {
        onValueChanged = listener;
    }
}
