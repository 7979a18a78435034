/*
 * Shows a settings screen whose switch starts from ClipboardRepository.INSTANCE.isEnabled() and
 * writes each change to the repository's preferences under enabledKey. The screen makes the status
 * bar transparent and dimmed, then pads the root layout down by the status bar height so content
 * sits below it. A matching options item finishes the activity. Views are fetched through a
 * per-instance cache that maps ids to views already found.
 */
package com.oh.app.modules.clipboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ClipboardRepository;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.StatusBarTint;

public final class ClipboardSettingActivity extends BaseActivity {
    /**
     * Stores the switch's new state as a boolean under ClipboardRepository.enabledKey in the
     * shared preferences held by ClipboardRepository.
     */
    public static final void onClipboardSwitchToggled(CompoundButton buttonView, boolean isChecked) {
        ClipboardRepository clipboardSettings = ClipboardRepository.INSTANCE;
        if (clipboardSettings != null) {
            ClipboardRepository.preferences.putBoolean(ClipboardRepository.enabledKey, isChecked);
        } else {
            // Reached only when INSTANCE is null; throwing null raises a NullPointerException.
            throw null;
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_clipboard_setting);
        // View lookups must follow setContentView, since findViewById only searches the layout set
        // on this activity.
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        StatusBarTint create = StatusBarTint.factory.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        StatusBarTint.StatusBarTintFactory statusBarTintFactory = StatusBarTint.factory;
        ((ConstraintLayout) findCachedView(R.id.rootView)).setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        ((Switch) findCachedView(R.id.clipboardSwitch)).setChecked(ClipboardRepository.INSTANCE.isEnabled());
        ((Switch) findCachedView(R.id.clipboardSwitch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Forwards every toggle to the static handler, so the preference tracks each change
            // the user makes.
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                ClipboardSettingActivity.onClipboardSwitchToggled(compoundButton, z);
            }
        });
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes the activity when the id from applyMenuTitle equals the fixed value; the
        // superclass handler still runs in both cases.
        if (CommonUtils.applyMenuTitle(new byte[0], new byte[0], item) == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cache of id to view shared by every findCachedView call on this activity; it holds only
     * views that were found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns the cached view for id i, or looks it up with findViewById and caches it if found. A
     * missing view is not cached, so later calls for that id search again.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
