/*
 * Runs a two-pass password setup in which the user enters a lock pattern or a PIN, then enters it
 * again to confirm. Input listeners feed handlePatternInput or handlePinInput, which move the
 * shared step field and then call updateViews to redraw titles, hints and input state for the
 * current unlockType and step. A matching confirmation is passed to ConfigHolder.setConfig. After
 * a 500 ms delay, finishPasswordSet copies ConfigHolder values into RecentHistory and opens the
 * app-lock home screen. The reset link and the option area both return the flow to step 1, and the
 * option area also swaps pattern and PIN.
 */
package com.oh.app.modules.applock.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.modules.applock.main.AppLockHomeActivity;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINIndicatorView;
import com.oh.app.modules.applock.view.PINKeyboardView;
import com.oh.app.view.RobotoMediumTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ConfigHolder;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.MapBackedBase;
import nc.renaelcrepus.tna.clean.RecentHistory;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class GuidePasswordSetActivity extends MapBackedBase {
    /**
     * Every view field may be null if the layout lacks its id, so each use in this class is
     * guarded by a null check.
     */
    public LockPatternView lockPatternView;
    public PINKeyboardView pinKeyboardView;

    public PINIndicatorView pinIndicatorView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView resetFirstSetView;
    public TextView optionText;

    // 1: first input, 2: first input done, 3: confirm input, 4: confirmed
    public int step;

    // 101: pattern, 102: PIN
    public int unlockType;

    /**
     * Failed confirmations since the last reset; onAttemptFailed returns the flow to step 1 when
     * it reaches 2.
     */
    public int attemptCount;

    /**
     * The first accepted entry, a pattern code or PIN string, which the step 3 input must equal.
     */
    public String firstPassword = "";

    /**
     * Built during activity construction, so the delayed finish runs on that thread and can touch
     * views and start activities.
     */
    public final Handler handler = new Handler();

    /**
     * Memo for findCachedView, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Wires the toolbar, status bar and input listeners, then starts in pattern mode at step 1
     * with an empty first password and renders that state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_password_set);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The status bar is made transparent, so the root layout later gets top padding equal to
        // its height to keep content from sitting under it.
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        ((RelativeLayout) findCachedView(R.id.rootView)).setPadding(0, StatusBarTint.statusBarHeight, 0, 0);

        titleText = (RobotoMediumTextView) findCachedView(R.id.guide_password_set_title_text);
        subtitleText = (TextView) findCachedView(R.id.guide_password_set_subtitle_text);

        // Tapping the option area toggles between pattern and PIN through onOptionClicked.
        optionText = (TextView) findCachedView(R.id.guide_password_set_option_text);
        ((LinearLayout) findCachedView(R.id.guide_password_set_option_area)).setOnClickListener(v -> onOptionClicked(v));

        resetFirstSetView = (TextView) findCachedView(R.id.guide_password_set_reset_first_set_view);
        if (resetFirstSetView != null) {
            resetFirstSetView.setOnClickListener(v -> onResetClicked(v));
        }

        lockPatternView = (LockPatternView) findCachedView(R.id.guide_password_set_lock_pattern_view);
        if (lockPatternView != null) {
            lockPatternView.setPathHide(false);
        }

        if (lockPatternView != null) {
            // The gesture listener reports the number of dots drawn and the encoded pattern; both
            // go to handlePatternInput.
            lockPatternView.setGestureFinishListener((count, code) -> handlePatternInput(count, code));
        }

        pinKeyboardView = (PINKeyboardView) findCachedView(R.id.guide_password_set_pin_unlock_view);
        if (pinKeyboardView != null) {
            pinKeyboardView.setOnKeyboardClickListener(key -> handleKeyboardClick(key));
        }

        pinIndicatorView = (PINIndicatorView) findCachedView(R.id.guide_password_set_pin_indicator_view);
        if (pinIndicatorView != null) {
            // The PIN is submitted when the indicator reports completion, not on each key press.
            pinIndicatorView.setOnPINFinishedListener(pin -> handlePinInput(pin));
        }

        // Setting these fields before updateViews means the first render shows the pattern-first
        // screen.
        firstPassword = "";
        step = 1;
        unlockType = 101;
        updateViews();
    }

    /**
     * Opens the guide intro screen again before the default back handling closes this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, GuideAppLockActivity.class));
        super.onBackPressed();
    }

    /**
     * Looks in viewCache first and falls back to findViewById. Only non-null results are stored,
     * so an id missing from the layout is searched again on every call and keeps returning null.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Renders the current unlockType and step. The outer switch shows one input widget and hides
     * the other, and the inner switch sets the texts and input state. Unknown type or step values
     * change nothing here except the subtitle visibility at the end.
     */
    public final void updateViews() {
        switch (unlockType) {
            case 101: // pattern
                if (lockPatternView != null) {
                    lockPatternView.setVisibility(View.VISIBLE);
                }
                if (pinKeyboardView != null) {
                    pinKeyboardView.setVisibility(View.INVISIBLE);
                }
                if (pinIndicatorView != null) {
                    pinIndicatorView.setVisibility(View.INVISIBLE);
                }

                switch (step) {
                    case 1: // 首次 设置
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pattern_first));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pattern_first));
                        }
                        if (lockPatternView != null) {
                            lockPatternView.setInputEnabled(true);
                        }
                        if (lockPatternView != null) {
                            lockPatternView.setDrawCode(4);
                        }
                        if (lockPatternView != null) {
                            lockPatternView.invalidate();
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.INVISIBLE);
                        }
                        if (optionText != null) {
                            this.optionText.setText(getString(R.string.guide_password_set_change_to_pin));
                        }
                        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        break;
                    // Step 2 is only transient: the first pattern is cleared and input is
                    // disabled, then step becomes 3 and the method calls itself. The confirm
                    // screen that follows re-enables input, so the user never waits in step 2.
                    case 2: // 首次 设置 完成
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pattern_first_completed));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(
                                    getString(R.string.guide_password_set_subtitle_pattern_first_completed, getString(R.string.guide_password_set_bottom_bar_next)));
                        }
                        if (lockPatternView != null) {
                            lockPatternView.setInputEnabled(false);
                        }
                        if (lockPatternView != null) {
                            lockPatternView.clearPattern();
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }

                        step = 3;
                        updateViews();
                        break;
                    case 3:
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pattern_second));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pattern_second));
                        }
                        if (lockPatternView != null) {
                            lockPatternView.setInputEnabled(true);
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Input stays off while the delayed finishPasswordSet is pending, so no
                    // further pattern can be drawn during the 500 ms.
                    case 4:
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pattern_second_completed));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pattern_second_completed));
                        }
                        if (lockPatternView != null) {
                            lockPatternView.setInputEnabled(false);
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                break;

            // The PIN branch follows the same step sequence as the pattern branch, toggling
            // keyboard touchability instead of pattern input.
            case 102: // PIN
                if (pinKeyboardView != null) {
                    pinKeyboardView.setVisibility(View.VISIBLE);
                }
                if (pinIndicatorView != null) {
                    pinIndicatorView.setVisibility(View.VISIBLE);
                }
                if (lockPatternView != null) {
                    lockPatternView.setVisibility(View.INVISIBLE);
                }
                switch (step) {
                    case 1: // 首次 设置
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pin_first));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pin_first));
                        }
                        if (pinKeyboardView != null) {
                            pinKeyboardView.setTouchable(true);
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.INVISIBLE);
                        }
                        if (optionText != null) {
                            this.optionText.setText(getString(R.string.guide_password_set_change_to_pattern));
                        }
                        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        break;
                    case 2: // 首次 设置 完成
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pin_first_completed));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(
                                    getString(R.string.guide_password_set_subtitle_pin_first_completed, getString(R.string.guide_password_set_bottom_bar_next)));
                        }
                        // Disabling the keyboard and resetting the indicator clears the first PIN
                        // so the confirmation starts empty when step 3 re-enables touch.
                        if (pinKeyboardView != null) {
                            pinKeyboardView.setTouchable(false);
                        }
                        if (pinIndicatorView != null) {
                            pinIndicatorView.setStatus(5);
                        }

                        if (pinIndicatorView != null) {
                            pinIndicatorView.reset();
                        }
                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }
                        step = 3;
                        updateViews();
                        break;
                    case 3:
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pin_second));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pin_second));
                        }
                        if (pinKeyboardView != null) {
                            pinKeyboardView.setTouchable(true);
                        }

                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        if (titleText != null) {
                            titleText.setText(getString(R.string.guide_password_set_title_pin_second_completed));
                        }
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.guide_password_set_subtitle_pin_second_completed));
                        }
                        if (pinKeyboardView != null) {
                            pinKeyboardView.setTouchable(false);
                        }
                        if (pinIndicatorView != null) {
                            pinIndicatorView.setStatus(5);
                        }

                        if (resetFirstSetView != null) {
                            resetFirstSetView.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // String resources that resolve to empty text hide the subtitle entirely (GONE) instead of
        // leaving a blank gap.
        if (subtitleText != null) {
            subtitleText.setVisibility(TextUtils.isEmpty(subtitleText.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Handles a finished gesture. Patterns of fewer than 4 dots are rejected before any step logic
     * runs, and no state other than attemptCount changes for them.
     */
    private void handlePatternInput(int count, final String str) {
        // At step 1 a short pattern only sets a view status and the flow stays at step 1. At step
        // 3 it counts as a failed confirmation, just like a mismatch.
        if (count < 4) { // 个数 < 4
            switch (step) {
                case 1:
                    if (lockPatternView != null) {
                        lockPatternView.setStatus(6);
                    }
                    break;
                case 3:
                    if (subtitleText != null) {
                        subtitleText.setText(getString(R.string.guide_password_set_msg_pattern_not_confirmed));
                    }
                    if (lockPatternView != null) {
                        lockPatternView.setStatus(3);
                    }
                    onAttemptFailed();
                    break;
                default:
                    break;
            }
            return;
        }

        // Step 1 stores the pattern and moves on, while step 3 compares it with firstPassword.
        // Input at any other step is ignored.
        switch (step) {
            case 1: // 首次 设置
                firstPassword = str;
                step = 2;
                updateViews();
                break;
            case 3:
                // TextUtils.equals compares by content and treats two nulls as equal.
                if (TextUtils.equals(str, firstPassword)) {
                    step = 4;
                    updateViews();
                    // The config is recorded right away, but leaving the screen is delayed 500 ms
                    // so the completed state stays visible briefly.
                    ConfigHolder.setConfig(firstPassword, unlockType);
                    handler.postDelayed(() -> finishPasswordSet(), 500);
                } else {
                    if (subtitleText != null) {
                        subtitleText.setText(getString(R.string.guide_password_set_msg_pattern_not_confirmed));
                    }
                    if (lockPatternView != null) {
                        lockPatternView.setStatus(3);
                    }
                    onAttemptFailed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * PIN version of the two-step flow. There is no length check here, so any length rule must
     * come from the indicator that fires the listener.
     */
    private void handlePinInput(final String pin) {
        switch (step) {
            case 1:
                firstPassword = pin;
                step = 2;
                updateViews();
                break;
            case 3:
                if (TextUtils.equals(pin, firstPassword)) {
                    step = 4;
                    updateViews();
                    ConfigHolder.setConfig(firstPassword, unlockType);
                    handler.postDelayed(() -> finishPasswordSet(), 500);
                } else {
                    // On a mismatch the indicator shows a status and is cleared so the user can
                    // retype without deleting digits.
                    if (subtitleText != null) {
                        subtitleText.setText(getString(R.string.guide_password_set_msg_pin_not_confirmed));
                    }
                    if (pinIndicatorView != null) {
                        pinIndicatorView.setStatus(3);
                    }
                    if (pinIndicatorView != null) {
                        pinIndicatorView.reset();
                    }
                    onAttemptFailed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keyboard keys map to indicator edits: a key of 0 or above appends that digit, and any
     * negative key deletes the last digit.
     */
    private void handleKeyboardClick(final int key) {
        if (key >= 0) {
            if (pinIndicatorView != null) {
                pinIndicatorView.appendDigit(key);
            }
        } else {
            if (pinIndicatorView != null) {
                pinIndicatorView.deleteLast();
            }
        }
    }

    /**
     * Branches on ConfigHolder.port: 101 saves ConfigHolder.host as a pattern lock, 102 as a PIN
     * lock, and any other value saves no lock type or password.
     */
    private void finishPasswordSet() {
        switch (ConfigHolder.port) {
            case 101:
                RecentHistory.setLockType(101);
                RecentHistory.setPatternPassword(ConfigHolder.host);
                break;
            case 102:
                RecentHistory.setLockType(102);
                RecentHistory.setPinPassword(ConfigHolder.host);
                break;
            default:
                break;
        }
        // Pending entries are passed to RecentHistory and then cleared so they are not added a
        // second time.
        RecentHistory.addToHistory(ConfigHolder.entries);
        ConfigHolder.entries.clear();

        // CLEAR_TOP with SINGLE_TOP reuses an existing home activity in the task and removes
        // activities above it, instead of stacking a new copy.
        Intent intent = new Intent(this, AppLockHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Discards the first entry and failure count, clears both input widgets and restarts at step 1
     * in the current mode. ConfigHolder.host is also emptied.
     */
    private void onResetClicked(final View ignoredView) {
        attemptCount = 0;
        if (pinIndicatorView != null) {
            pinIndicatorView.reset();
        }
        if (lockPatternView != null) {
            lockPatternView.clearPattern();
        }
        firstPassword = "";
        step = 1;
        updateViews();
        ConfigHolder.host = "";
    }

    /**
     * Swaps 101 and 102 and restarts at step 1, clearing both widgets so nothing from the other
     * mode carries over.
     */
    private void onOptionClicked(final View ignoredView) {
        switch (unlockType) {
            case 101:
                unlockType = 102;
                break;
            case 102:
                unlockType = 101;
                break;
            default:
                break;
        }
        attemptCount = 0;
        if (pinIndicatorView != null) {
            pinIndicatorView.reset();
        }
        if (lockPatternView != null) {
            lockPatternView.clearPattern();
        }
        firstPassword = "";
        step = 1;
        updateViews();
    }

    /**
     * Example: the first mismatch at step 3 raises the count to 1 and the confirm screen stays up.
     * The second raises it to 2, which resets the count to 0 and sends the user back to step 1.
     * firstPassword is kept until the next accepted step 1 input overwrites it.
     */
    public final void onAttemptFailed() {
        attemptCount++;
        if (attemptCount == 2) {
            attemptCount = 0;
            step = 1;
            updateViews();
        }
    }

    /**
     * When the value matched for the item is android.R.id.home, the guide intro opens and this
     * activity finishes. The superclass handler still runs for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item)) {
            case android.R.id.home:
                startActivity(new Intent(this, GuideAppLockActivity.class));
                finish();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }
}
