/*
 * Settings screen for the app lock. It opens the password and security-question setup screens,
 * toggles whether the unlock line is shown, and switches between two relock modes. onCreate reads
 * the switch and radio states from RecentHistory. Each click handler writes the new value back to
 * RecentHistory, and for the relock mode also to AppLockManager.INSTANCE, then updates the
 * matching widgets so the screen and the stored state stay in step. All views are fetched through
 * getCachedView.
 */
package com.oh.app.modules.applock.main;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.modules.applock.lockscreen.SecurityQuestionSetActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AppLockManager;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.LockSession;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.RecentHistory;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AppLockSettingActivity extends LockSession {
    /**
     * Views already found, keyed by their id. getCachedView fills this lazily, so each view is
     * searched for at most once while it exists in the layout.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_setting);

        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();

        LinearLayout rootView = (LinearLayout) getCachedView(R.id.rootView);
        // The root is padded down by StatusBarTint.statusBarHeight so its content starts below the
        // status bar, which was made transparent just above.
        rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        setToolbar((Toolbar) getCachedView(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((TextView) getCachedView(R.id.resetPasswordView)).setOnClickListener(
                view -> openPasswordSet(AppLockSettingActivity.this, view));
        ((TextView) getCachedView(R.id.resetSecurityQuestionView)).setOnClickListener(
                view -> openSecurityQuestionSet(AppLockSettingActivity.this, view));
        ((SwitchCompat) getCachedView(R.id.unlockLineVisibleSwitch)).setChecked(
                !RecentHistory.isPatternPathHidden());
        ((RelativeLayout) getCachedView(R.id.unlockLineVisibleGroup)).setOnClickListener(
                view -> toggleUnlockLineVisible(AppLockSettingActivity.this, view));

        // Relock mode 1 checks the screen-off radio and mode 2 checks the app-close radio. Any
        // other stored value leaves both radios as the layout defines them.
        int i2 = RecentHistory.getRelockMode();
        if (i2 != 1) {
            if (i2 == 2) {
                ((AppCompatRadioButton) getCachedView(R.id.reLockAfterAppCloseRadio)).setChecked(true);
                ((AppCompatRadioButton) getCachedView(R.id.reLockAfterScreenOffRadio)).setChecked(false);
            }
        } else {
            ((AppCompatRadioButton) getCachedView(R.id.reLockAfterScreenOffRadio)).setChecked(true);
            ((AppCompatRadioButton) getCachedView(R.id.reLockAfterAppCloseRadio)).setChecked(false);
        }

        ((LinearLayout) getCachedView(R.id.reLockAfterScreenOffGroup)).setOnClickListener(
                view -> onReLockScreenOffGroupClick(AppLockSettingActivity.this, view));
        ((LinearLayout) getCachedView(R.id.reLockAfterAppCloseGroup)).setOnClickListener(
                view -> onReLockAppCloseGroupClick(AppLockSettingActivity.this, view));
    }

    /**
     * Switches to mode 1 only when the stored mode is 2, so a repeated click does nothing. Because
     * the other handler only acts on mode 1, a stored value other than 1 or 2 is never changed by
     * either group click. Both AppLockManager and RecentHistory are updated before the radios are
     * swapped.
     */
    public static final void onReLockScreenOffGroupClick(AppLockSettingActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (RecentHistory.getRelockMode() == 2) {
            AppLockManager.INSTANCE.setMode(1);
            RecentHistory.setRelockMode(1);
            ((AppCompatRadioButton) activity.getCachedView(R.id.reLockAfterScreenOffRadio))
                    .setChecked(true);
            ((AppCompatRadioButton) activity.getCachedView(R.id.reLockAfterAppCloseRadio))
                    .setChecked(false);
        }
    }

    /**
     * Mirror of onReLockScreenOffGroupClick: it moves from mode 1 to mode 2 and swaps the radios,
     * and does nothing when the stored mode is not 1.
     */
    public static final void onReLockAppCloseGroupClick(AppLockSettingActivity activity, View it) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (RecentHistory.getRelockMode() == 1) {
            AppLockManager.INSTANCE.setMode(2);
            RecentHistory.setRelockMode(2);
            ((AppCompatRadioButton) activity.getCachedView(R.id.reLockAfterAppCloseRadio)).setChecked(true);
            ((AppCompatRadioButton) activity.getCachedView(R.id.reLockAfterScreenOffRadio)).setChecked(false);
        }
    }

    /**
     * The switch always shows the opposite of the stored hidden flag. A click while the line is
     * hidden checks the switch and clears the flag; otherwise it unchecks the switch and sets the
     * flag.
     */
    public static final void toggleUnlockLineVisible(AppLockSettingActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (RecentHistory.isPatternPathHidden()) {
            ((SwitchCompat) activity.getCachedView(R.id.unlockLineVisibleSwitch)).setChecked(true);
            RecentHistory.setPatternPathHidden(false);
        } else {
            ((SwitchCompat) activity.getCachedView(R.id.unlockLineVisibleSwitch)).setChecked(false);
            RecentHistory.setPatternPathHidden(true);
        }
    }

    /**
     * Starts PasswordSetActivity, which stores the new pattern or PIN itself before finishing.
     */
    public static final void openPasswordSet(AppLockSettingActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        activity.startActivity(new Intent(activity, PasswordSetActivity.class));
    }

    public static final void openSecurityQuestionSet(AppLockSettingActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        activity.startActivity(new Intent(activity, SecurityQuestionSetActivity.class));
    }

    /**
     * Finishes when the value CommonUtils.applyMenuTitle returns for the item equals the home id,
     * which is the up arrow enabled in onCreate. The super call runs in both cases.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A hit returns the cached view. On a miss findViewById is tried, and only a non-null result
     * is stored, so an id absent from the layout is searched again on every call and keeps
     * returning null.
     */
    public View getCachedView(int i) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                cache.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }
}
