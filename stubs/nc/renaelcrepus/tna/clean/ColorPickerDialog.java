// Stand-in for the mm2d colour chooser dialog (not served): red, green and blue sliders (and alpha when asked) over a
// swatch of the colour; OK hands the colour to the host activity, which implements OnColorPickedListener.
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public final class ColorPickerDialog {

    public interface OnColorPickedListener {
        void onColorPicked(int requestCode, int resultCode, int color);
    }

    private ColorPickerDialog() {
    }

    /** Shows the dialog at initialColor; the sliders are red, green, blue, then alpha when withAlpha. */
    public static void show(Activity activity, int requestCode, int initialColor, boolean withAlpha, int initialTab) {
        int[] channels = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor), Color.alpha(initialColor)};
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        View swatch = new View(activity);
        swatch.setBackgroundColor(initialColor);
        content.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * activity.getResources().getDisplayMetrics().density)));
        for (int i = 0; i < (withAlpha ? 4 : 3); i++) {
            final int channel = i;
            SeekBar slider = new SeekBar(activity);
            slider.setMax(255);
            slider.setProgress(channels[i]);
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    channels[channel] = progress;
                    swatch.setBackgroundColor(Color.argb(channels[3], channels[0], channels[1], channels[2]));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            content.addView(slider);
        }
        new AlertDialog.Builder(activity)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ((OnColorPickedListener) activity).onColorPicked(
                        requestCode, Activity.RESULT_OK, Color.argb(channels[3], channels[0], channels[1], channels[2])))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
