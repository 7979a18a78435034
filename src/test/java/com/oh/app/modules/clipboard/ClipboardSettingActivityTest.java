package com.oh.app.modules.clipboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nc.renaelcrepus.tna.clean.ClipboardRepository;

/** The setting's switch is the history's on/off: it shows it and turns it off. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardSettingActivityTest {

    @Test
    public void theSwitchShowsAndTurnsOffTheHistory() {
        ClipboardRepository.preferences.putBoolean(ClipboardRepository.enabledKey, true);
        ClipboardSettingActivity setting = Robolectric.buildActivity(ClipboardSettingActivity.class).setup().get();
        Switch on = setting.findViewById(R.id.clipboardSwitch);
        assertTrue(on.isChecked());
        on.setChecked(false);
        assertFalse(ClipboardRepository.INSTANCE.isEnabled());
    }
}
