package com.oh.minitools.marquee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The marquee setup: the preview follows the typed text, the size and the colour picked in the colour dialog; Play
 * with no text shows a toast, with text it opens the scrolling banner.
 */
@RunWith(RobolectricTestRunner.class)
public class MarqueeActivityTest {

    @Test
    public void thePreviewFollowsTheSettingsAndPlayOpensTheBanner() {
        MarqueeActivity setup = Robolectric.buildActivity(MarqueeActivity.class).setup().get();
        setup.findViewById(R.id.btn_play).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(null, shadowOf(setup).getNextStartedActivity());

        ((EditText) setup.findViewById(R.id.et_content)).setText("Happy birthday");
        ((SeekBar) setup.findViewById(R.id.sb_size)).setProgress(40);
        TextView preview = setup.findViewById(R.id.tv_preview);
        assertEquals("Happy birthday", preview.getText().toString());
        assertEquals(40f * setup.getResources().getDisplayMetrics().density, preview.getTextSize(), 0.5f);

        setup.findViewById(R.id.foreground_color).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup sliders = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) sliders.getChildAt(1)).setProgress(255);
        ((SeekBar) sliders.getChildAt(2)).setProgress(0);
        ((SeekBar) sliders.getChildAt(3)).setProgress(0);
        ((SeekBar) sliders.getChildAt(4)).setProgress(255);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, preview.getCurrentTextColor());

        setup.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(setup).getNextStartedActivity();
        assertEquals(MarqueePlayActivity.class.getName(), play.getComponent().getClassName());
    }
}
