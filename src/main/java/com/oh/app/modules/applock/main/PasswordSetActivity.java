/*
 * Two-pass setup of an app-lock pattern or PIN: the user enters a secret, confirms it, and on a
 * match it is written to RecentHistory and the screen closes. setupStep drives the flow: 1 is the
 * first entry, 2 is a pass-through that updateUi turns into 3, 3 is the confirmation and 4 is
 * done. lockMode picks pattern (101) or PIN (102). The input listeners registered in onCreate
 * change these fields and then call updateUi, which re-renders the titles, the input views and the
 * reset link from them. firstPassword holds the first entry until a matching confirmation copies
 * it, with lockMode, into savedPassword and savedLockMode for saveLockSettingsAndClose.
 */
package com.oh.app.modules.applock.main;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINIndicatorView;
import com.oh.app.modules.applock.view.PINKeyboardView;
import com.oh.app.view.RobotoMediumTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.MapBackedBase;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.RecentHistory;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class PasswordSetActivity extends MapBackedBase {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public TextView titleText;
    public TextView subtitleText;
    public TextView optionText;

    public PINIndicatorView pinIndicator;
    public PINKeyboardView pinKeyboard;
    public LockPatternView patternView;

    public TextView resetFirstSetView;

    /**
     * Counts mismatched confirmations since the last restart. handleFailedAttempt sends the flow
     * back to step 1 when this reaches 2, and both restart handlers zero it.
     */
    public int failedAttempts;
    /**
     * The first entry, either PIN digits or the string from LockPatternView, kept until the step-3
     * entry is compared against it with Preconditions.areEqual.
     */
    public String firstPassword = "";

    /**
     * Step 2 is only ever set just before updateUi, which immediately moves it on to 3.
     */
    public int setupStep;  // 1..4
    public int lockMode;   // 101 pattern, 102 PIN

    /**
     * Set only on a successful confirmation, together with savedLockMode. saveLockSettingsAndClose
     * stores these two values, not firstPassword and lockMode.
     */
    public String savedPassword = "";
    public int savedLockMode = 101;

    /**
     * Created with no argument while the activity is built, so it uses that thread's looper, and
     * the delayed close runs there.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_password_set);

        setToolbar((Toolbar) getCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.titleText = (RobotoMediumTextView) getCachedView(R.id.password_set_title_text);
        this.subtitleText = (TextView) getCachedView(R.id.password_set_subtitle_text);
        this.optionText = (TextView) getCachedView(R.id.password_set_option_text);

        LinearLayout optionArea = (LinearLayout) getCachedView(R.id.password_set_option_area);
        optionArea.setOnClickListener(view -> onOptionClick(PasswordSetActivity.this, view));

        TextView resetView = (TextView) getCachedView(R.id.password_set_reset_first_set_view);
        this.resetFirstSetView = resetView;
        // Each listener is attached only when its view was found. Every later use re-checks the
        // field for null, so a layout lacking one of these views still runs.
        if (resetView != null) resetView.setOnClickListener(
                view -> onResetFirstSetClick(PasswordSetActivity.this, view));

        LockPatternView pattern = (LockPatternView) getCachedView(R.id.password_set_lock_pattern_view);
        this.patternView = pattern;
        // The drawn path is always shown here; the hide setting from the settings screen is not
        // consulted.
        if (pattern != null) pattern.setPathHide(false);
        LockPatternView pv = this.patternView;
        // A finished gesture passes its count and its pattern string to onPatternFinished.
        if (pv != null) pv.setGestureFinishListener((count, pattern2) ->
                onPatternFinished(PasswordSetActivity.this, count, pattern2));

        PINKeyboardView keyboard = (PINKeyboardView) getCachedView(R.id.password_set_pin_unlock_view);
        this.pinKeyboard = keyboard;
        if (keyboard != null) keyboard.setOnKeyboardClickListener(
                keyCode -> onPinKeyboardClick(PasswordSetActivity.this, keyCode));

        PINIndicatorView indicator = (PINIndicatorView) getCachedView(R.id.password_set_pin_indicator_view);
        this.pinIndicator = indicator;
        if (indicator != null) indicator.setOnPINFinishedListener(
                pin -> onPinFinished(PasswordSetActivity.this, pin));

        // Every setup starts as a pattern at step 1 with no first entry, and updateUi then shows
        // the first-entry texts.
        this.firstPassword = "";
        this.setupStep = 1;
        this.lockMode = 101;
        updateUi();
    }

    /**
     * Flips between pattern and PIN and restarts the whole flow, clearing both inputs, the failure
     * count and firstPassword. A first entry of one kind is therefore never checked against a
     * confirmation of the other kind. A lockMode other than 101 or 102 is left as it is, but the
     * reset still happens.
     */
    public static final void onOptionClick(PasswordSetActivity activity, View it) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        int i = activity.lockMode;
        if (i != 101) {
            if (i == 102) {
                activity.lockMode = 101;
            }
        } else {
            activity.lockMode = 102;
        }

        activity.failedAttempts = 0;

        PINIndicatorView indicator = activity.pinIndicator;
        if (indicator != null) indicator.reset();

        LockPatternView pattern = activity.patternView;
        if (pattern != null) pattern.clearPattern();

        activity.firstPassword = "";
        activity.setupStep = 1;
        activity.updateUi();
    }

    /**
     * Restarts at step 1 in the current lockMode without switching kind.
     */
    public static final void onResetFirstSetClick(PasswordSetActivity activity, View it) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        activity.failedAttempts = 0;

        PINIndicatorView indicator = activity.pinIndicator;
        if (indicator != null) indicator.reset();
        LockPatternView pattern = activity.patternView;
        if (pattern != null) pattern.clearPattern();

        activity.firstPassword = "";
        activity.setupStep = 1;
        activity.updateUi();

        // savedPassword is cleared as well. It is read only by saveLockSettingsAndClose, after a
        // new successful confirmation has overwritten it.
        activity.savedPassword = "";
    }

    /**
     * A non-negative key code is a digit appended to the indicator, and any negative code removes
     * the last digit. A completed PIN reaches onPinFinished through the indicator's finished
     * listener, not through this method.
     */
    public static final void onPinKeyboardClick(PasswordSetActivity activity, int keyCode) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        PINIndicatorView indicator = activity.pinIndicator;
        if (keyCode >= 0) {
            if (indicator != null) indicator.appendDigit(keyCode);
        } else {
            if (indicator != null) indicator.deleteLast();
        }
    }

    /**
     * Only steps 1 and 3 react. Step 2 never lasts past updateUi, and at step 4 the keyboard is
     * untouchable, so any other step returns at once.
     */
    public static final void onPinFinished(PasswordSetActivity activity, String pin) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        int i = activity.setupStep;

        if (i != 1) {
            if (i != 3) {
                return;
            }
            // A match moves to step 4 and saves. For example, a first entry of 1234 confirmed with
            // 1234 saves a PIN. A confirmation of 1243 instead shows the not-confirmed message,
            // empties the indicator and counts a failure, staying at step 3 until a second
            // failure.
            if (Preconditions.areEqual(pin, activity.firstPassword)) {
                activity.setupStep = 4;
                activity.updateUi();

                // firstPassword is copied rather than pin, but the two are equal on this branch.
                activity.savedPassword = activity.firstPassword;
                activity.savedLockMode = activity.lockMode;
                activity.saveLockSettingsAndClose();
            } else {
                TextView subtitle = activity.subtitleText;
                if (subtitle != null) subtitle.setText(activity.getString(
                        R.string.guide_password_set_msg_pin_not_confirmed));

                PINIndicatorView indicator = activity.pinIndicator;
                if (indicator != null) indicator.setStatus(3);
                PINIndicatorView indicator2 = activity.pinIndicator;
                if (indicator2 != null) indicator2.reset();

                activity.handleFailedAttempt();
            }
            return;
        }

        // At step 1 the PIN becomes firstPassword. Setting step 2 and calling updateUi lands the
        // screen on step 3, ready for the confirmation.
        Preconditions.checkArgument(pin, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        activity.firstPassword = pin;
        activity.setupStep = 2;
        activity.updateUi();
    }

    /**
     * Same flow as onPinFinished, with a minimum count of 4. A shorter pattern is refused at step
     * 1 with only a status change. At step 3 it counts as a failed confirmation without any
     * comparison. Steps 2 and 4 are ignored in both cases.
     */
    public static final void onPatternFinished(PasswordSetActivity activity, int count, String pattern) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // For example, a count of 3 at step 1 leaves setupStep at 1, so the user simply draws
        // again. A count of 4 or more is accepted as the first entry.
        if (count < 4) {
            int i = activity.setupStep;

            if (i != 1) {
                if (i != 3) return;

                TextView subtitle = activity.subtitleText;
                if (subtitle != null) subtitle.setText(activity.getString(
                        R.string.guide_password_set_msg_pattern_not_confirmed));

                LockPatternView pattern2 = activity.patternView;
                if (pattern2 != null) pattern2.setStatus(3);

                activity.handleFailedAttempt();
            } else {
                LockPatternView pv = activity.patternView;
                if (pv != null) pv.setStatus(6);
            }
        } else {
            int i2 = activity.setupStep;

            if (i2 != 1) {
                if (i2 != 3) return;

                // Only an equal string from the second drawing confirms. Anything else shows the
                // not-confirmed message and counts a failure.
                if (Preconditions.areEqual(pattern, activity.firstPassword)) {
                    activity.setupStep = 4;
                    activity.updateUi();

                    activity.savedPassword = activity.firstPassword;
                    activity.savedLockMode = activity.lockMode;
                    activity.saveLockSettingsAndClose();
                } else {
                    TextView subtitle = activity.subtitleText;
                    if (subtitle != null) subtitle.setText(activity.getString(
                            R.string.guide_password_set_msg_pattern_not_confirmed));

                    LockPatternView pattern2 = activity.patternView;
                    if (pattern2 != null) pattern2.setStatus(3);

                    activity.handleFailedAttempt();
                }
            } else {
                Preconditions.checkArgument(pattern, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                activity.firstPassword = pattern;
                activity.setupStep = 2;
                activity.updateUi();
            }
        }
    }

    /**
     * Each call adds one failure. On the second, the count resets to 0 and setupStep to 1. For
     * example, the first wrong confirmation leaves step 3, and the second returns to step 1.
     * firstPassword is not cleared here, but the next accepted first entry overwrites it.
     */
    public final void handleFailedAttempt() {
        this.failedAttempts++;
        if (this.failedAttempts == 2) {
            this.failedAttempts = 0;
            this.setupStep = 1;
            updateUi();
        }
    }

    /**
     * Writes the lock type and the secret for savedLockMode to RecentHistory. A mode other than
     * 101 or 102 writes nothing, but the screen still closes. The finish is posted 500 ms later,
     * so the step-4 completed texts, drawn by updateUi just before this call, stay visible
     * briefly.
     */
    public final void saveLockSettingsAndClose() {
        int i = this.savedLockMode;
        if (i != 101) {
            if (i == 102) {
                RecentHistory.setLockType(102);
                RecentHistory.setPinPassword(this.savedPassword);
            }
        } else {
            RecentHistory.setLockType(101);
            RecentHistory.setPatternPassword(this.savedPassword);
        }
        this.handler.postDelayed(() -> closeActivity(PasswordSetActivity.this), 500L);
    }

    public static final void closeActivity(PasswordSetActivity activity) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        activity.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same lazy id-to-view cache as in AppLockSettingActivity. Only non-null lookups are stored,
     * so an absent view is searched for again on each call.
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

    /**
     * Renders the screen from lockMode and setupStep. The chosen input is VISIBLE and the other is
     * INVISIBLE, so the layout keeps its space. Step 2 never stays on screen: it disables input,
     * resets the entry, shows the reset link, then sets step 3 and recurses, so the step-3 titles
     * replace the step-2 ones within the same call.
     */
    public final void updateUi() {
        int i = this.lockMode;
        if (i != 101) {
            if (i == 102) {
                TableLayout keyboard = this.pinKeyboard;
                if (keyboard != null) keyboard.setVisibility(View.VISIBLE);
                LinearLayout indicator = this.pinIndicator;
                if (indicator != null) indicator.setVisibility(View.VISIBLE);

                View pattern = this.patternView;
                if (pattern != null) pattern.setVisibility(View.INVISIBLE);

                // In PIN mode, keyboard touch is on for steps 1 and 3 and off for steps 2 and 4,
                // so digits can only be typed when an entry is expected.
                int step = this.setupStep;
                if (step == 1) {
                    TextView title = this.titleText;
                    if (title != null) title.setText(getString(
                            R.string.guide_password_set_title_pin_first));

                    TextView subtitle = this.subtitleText;
                    if (subtitle != null) subtitle.setText(getString(
                            R.string.guide_password_set_subtitle_pin_first));

                    PINKeyboardView k = this.pinKeyboard;
                    if (k != null) k.setTouchable(true);

                    // The reset link is hidden only at step 1, when there is no first entry to
                    // discard.
                    TextView resetView = this.resetFirstSetView;
                    if (resetView != null) resetView.setVisibility(View.INVISIBLE);

                    TextView option = this.optionText;
                    if (option != null) option.setText(getString(
                            R.string.guide_password_set_change_to_pattern));
                } else if (step == 2) {
                    TextView title2 = this.titleText;
                    if (title2 != null) title2.setText(getString(
                            R.string.guide_password_set_title_pin_first_completed));

                    TextView subtitle2 = this.subtitleText;
                    if (subtitle2 != null) subtitle2.setText(getString(
                            R.string.guide_password_set_subtitle_pin_first_completed,
                            getString(R.string.guide_password_set_bottom_bar_next)));

                    PINKeyboardView k = this.pinKeyboard;
                    if (k != null) k.setTouchable(false);

                    // The indicator is emptied after its status change, so the confirmation starts
                    // with no digits.
                    PINIndicatorView indicator1 = this.pinIndicator;
                    if (indicator1 != null) indicator1.setStatus(5);
                    PINIndicatorView indicator2 = this.pinIndicator;
                    if (indicator2 != null) indicator2.reset();

                    TextView resetView2 = this.resetFirstSetView;
                    if (resetView2 != null) resetView2.setVisibility(View.VISIBLE);

                    this.setupStep = 3;
                    updateUi();
                } else if (step == 3) {
                    TextView title3 = this.titleText;
                    if (title3 != null) title3.setText(getString(
                            R.string.guide_password_set_title_pin_second));

                    TextView subtitle3 = this.subtitleText;
                    if (subtitle3 != null) subtitle3.setText(getString(
                            R.string.guide_password_set_subtitle_pin_second));

                    PINKeyboardView k = this.pinKeyboard;
                    if (k != null) k.setTouchable(true);

                    TextView resetView3 = this.resetFirstSetView;
                    if (resetView3 != null) resetView3.setVisibility(View.VISIBLE);
                } else if (step == 4) {
                    TextView title4 = this.titleText;
                    if (title4 != null) title4.setText(getString(
                            R.string.guide_password_set_title_pin_second_completed));

                    TextView subtitle4 = this.subtitleText;
                    if (subtitle4 != null) subtitle4.setText(getString(
                            R.string.guide_password_set_subtitle_pin_second_completed));

                    PINKeyboardView k = this.pinKeyboard;
                    if (k != null) k.setTouchable(false);

                    PINIndicatorView indicator1 = this.pinIndicator;
                    if (indicator1 != null) indicator1.setStatus(5);

                    TextView resetView4 = this.resetFirstSetView;
                    if (resetView4 != null) resetView4.setVisibility(View.VISIBLE);
                }
            }
        } else {
            View pattern = this.patternView;
            if (pattern != null) pattern.setVisibility(View.VISIBLE);

            PINKeyboardView k = this.pinKeyboard;
            if (k != null) k.setVisibility(View.INVISIBLE);
            LinearLayout indicator = this.pinIndicator;
            if (indicator != null) indicator.setVisibility(View.INVISIBLE);

            // In pattern mode, input is enabled at steps 1 and 3 and disabled at steps 2 and 4.
            int i2 = this.setupStep;
            if (i2 == 1) {
                TextView title = this.titleText;
                if (title != null) title.setText(getString(
                        R.string.guide_password_set_title_pattern_first));

                TextView subtitle = this.subtitleText;
                if (subtitle != null) subtitle.setText(getString(
                        R.string.guide_password_set_subtitle_pattern_first));

                LockPatternView pv = this.patternView;
                if (pv != null) pv.setInputEnabled(true);
                LockPatternView pv2 = this.patternView;
                if (pv2 != null) pv2.setDrawCode(4);

                View pattern2 = this.patternView;
                if (pattern2 != null) pattern2.invalidate();

                TextView resetView = this.resetFirstSetView;
                if (resetView != null) resetView.setVisibility(View.INVISIBLE);

                TextView option = this.optionText;
                if (option != null) option.setText(getString(
                        R.string.guide_password_set_change_to_pin));
            } else if (i2 == 2) {
                TextView title2 = this.titleText;
                if (title2 != null) title2.setText(getString(
                        R.string.guide_password_set_title_pattern_first_completed));

                TextView subtitle2 = this.subtitleText;
                if (subtitle2 != null) subtitle2.setText(getString(
                        R.string.guide_password_set_subtitle_pattern_first_completed,
                        getString(R.string.guide_password_set_bottom_bar_next)));

                LockPatternView pv = this.patternView;
                if (pv != null) pv.setInputEnabled(false);
                LockPatternView pv2 = this.patternView;
                // The first drawing is cleared so it does not stay on the view while the
                // confirmation is drawn.
                if (pv2 != null) pv2.clearPattern();

                TextView resetView2 = this.resetFirstSetView;
                if (resetView2 != null) resetView2.setVisibility(View.VISIBLE);

                this.setupStep = 3;
                updateUi();
            } else if (i2 == 3) {
                TextView title3 = this.titleText;
                if (title3 != null) title3.setText(getString(
                        R.string.guide_password_set_title_pattern_second));

                TextView subtitle3 = this.subtitleText;
                if (subtitle3 != null) subtitle3.setText(getString(
                        R.string.guide_password_set_subtitle_pattern_second));

                LockPatternView pv = this.patternView;
                if (pv != null) pv.setInputEnabled(true);

                TextView resetView3 = this.resetFirstSetView;
                if (resetView3 != null) resetView3.setVisibility(View.VISIBLE);
            } else if (i2 == 4) {
                TextView title4 = this.titleText;
                if (title4 != null) title4.setText(getString(
                        R.string.guide_password_set_title_pattern_second_completed));

                TextView subtitle4 = this.subtitleText;
                if (subtitle4 != null) subtitle4.setText(getString(
                        R.string.guide_password_set_subtitle_pattern_second_completed));

                LockPatternView pv = this.patternView;
                if (pv != null) pv.setInputEnabled(false);

                TextView resetView4 = this.resetFirstSetView;
                if (resetView4 != null) resetView4.setVisibility(View.VISIBLE);
            }
        }

        // Runs after every render, including each recursive one. An empty subtitle is set to GONE
        // so it takes no space; otherwise it is shown.
        TextView subtitle5 = this.subtitleText;
        if (subtitle5 != null) {
            CharSequence text = subtitle5.getText();
            subtitle5.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
