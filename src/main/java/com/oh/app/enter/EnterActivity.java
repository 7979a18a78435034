/*
 * Runs the launch screen. If the guide has not been accepted, onCreate shows a guide dialog with
 * privacy and terms links that cannot be cancelled; otherwise it queues
 * checkPermissionsAndEnter(false) to run on the first window focus. Accepting the guide, from
 * either dialog, goes through checkPermissions, a 500 ms delay and possibly a wait for onResume,
 * then into checkPermissionsAndEnter(true). That call records acceptance and, on the first pass,
 * may send the user to PermissionAcquireActivity instead. Unless the user declines twice or the
 * task was brought to front, the flow ends in navigateNext, which keeps the screen up for at least
 * 800 ms and then opens the target intent or MainActivity.
 */
package com.oh.app.enter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;


import com.oh.app.R;
import com.oh.app.common.PermissionAcquireActivity;
import com.oh.app.main.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.AlertDialogBuilder;
import nc.renaelcrepus.tna.clean.AnalyticsHelper;
import nc.renaelcrepus.tna.clean.AppConstants;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.IntentHelper;
import nc.renaelcrepus.tna.clean.PermissionManager;
import nc.renaelcrepus.tna.clean.PermissionStatus;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.PrefStore;
import nc.renaelcrepus.tna.clean.PrivacySpan;
import nc.renaelcrepus.tna.clean.RomDetector;
import nc.renaelcrepus.tna.clean.ShortcutRouter;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.TermsSpan;
import nc.renaelcrepus.tna.clean.XorDecoder;

public class EnterActivity extends BaseActivity {
    public static final String EXTRA_SKIP_CHECK = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String EXTRA_TARGET_INTENT = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String EXTRA_SOURCE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String PREFS_NAME = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String KEY_AGREED = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Set in onCreate only when the guide was already accepted. It runs once, on the next focus
     * gain, and is then cleared, so the flow starts only after the window is shown and focused.
     */
    public Runnable windowFocusRunnable;
    /**
     * Read from EXTRA_TARGET_INTENT and may be null. When it is not null, navigateNext passes it
     * to ShortcutRouter instead of opening MainActivity.
     */
    public Intent targetIntent = null;
    /**
     * Holds a deferred permission step set by onPermissionCheckDelayed or
     * onPermissionResultDelayed. onResume runs it at most once and then clears it.
     */
    public Runnable runnable;
    /**
     * Creation time in epoch milliseconds. It drives both the 800 ms minimum in navigateNext and
     * the 10 s gate in onBackPressed.
     */
    public long startTime = 0;
    public SplashAdLayout mSplashAdLayout;
    public View mRootView;
    public final Handler handler3 = new Handler();
    /**
     * Carries the delayed navigateNextDelayed post. It is cleared before each new post and again
     * in onDestroy.
     */
    public final Handler handler = new Handler();
    /**
     * Carries the 500 ms delayed permission-check posts.
     */
    public final Handler handler2 = new Handler();

    public EnterActivity() {
        new LinkedHashMap<>();
    }

    /** Shown when the user declines the first guide dialog. */
    public static final void showGuideAgainDialog(EnterActivity enterActivity, View view) {
        Preconditions.checkParameterIsNotNull(enterActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(enterActivity);
        View inflate = LayoutInflater.from(enterActivity).inflate(R.layout.enter_guide_dialog, null);
        String appName = enterActivity.getString(R.string.app_name);
        Preconditions.checkExpressionValueIsNotNull(appName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View findViewById = inflate.findViewById(R.id.title_label);
        Preconditions.checkExpressionValueIsNotNull(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((TextView) findViewById).setText(enterActivity.getString(R.string.enter_guide_again_title, appName));
        View findViewById2 = inflate.findViewById(R.id.body_label);
        Preconditions.checkExpressionValueIsNotNull(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((TextView) findViewById2).setText(enterActivity.getString(R.string.enter_guide_again_body, appName, appName));
        // Agree takes the same path as the first dialog's agree button. Disagree here closes the
        // activity without prompting a third time.
        inflate.findViewById(R.id.agree_button).setOnClickListener(clicked -> onAgreeClick(enterActivity, clicked));
        inflate.findViewById(R.id.disagree_button).setOnClickListener(clicked -> onDisagreeClick(enterActivity, clicked));
        AlertDialogBuilder.Params params = builder.params;
        params.mView = inflate;
        params.mViewLayoutResId = 0;
        params.mViewSpacingSpecified = false;
        // Because the dialog cannot be cancelled, neither back nor an outside tap dismisses it;
        // the user must press one of the two buttons.
        params.mCancelable = false;
        enterActivity.showDialog(builder.create());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_enter);
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        this.startTime = System.currentTimeMillis();
        // May be null, in which case navigateNext falls back to MainActivity.
        this.targetIntent = (Intent) getIntent().getParcelableExtra(EXTRA_TARGET_INTENT);
        if (getIntent().getStringExtra(EXTRA_SOURCE) == null) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        View findViewById = findViewById(R.id.splash_ad_container);
        Preconditions.checkExpressionValueIsNotNull(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.mSplashAdLayout = (SplashAdLayout) findViewById;
        View findViewById2 = findViewById(R.id.bottom_container_view);
        Preconditions.checkExpressionValueIsNotNull(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.mRootView = findViewById2;
        View view = this.mRootView;
        view.setVisibility(View.INVISIBLE);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT: the task is already running, so leave at once
        if ((getIntent().getFlags() & 0x400000) != 0) {
            finish();
            return;
        }
        // The stored flag defaults to true and is set to false by checkPermissionsAndEnter(true).
        // So true means the guide has not been accepted yet, and the dialog is shown.
        if (PrefStore.factory.get(PREFS_NAME).getBoolean(KEY_AGREED, true)) {
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
            AlertDialogBuilder.Params params = builder.params;
            View inflate = LayoutInflater.from(this).inflate(R.layout.enter_guide_dialog, null);
            View findViewById3 = inflate.findViewById(R.id.title_label);
            Preconditions.checkExpressionValueIsNotNull(findViewById3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            ((TextView) findViewById3).setText(getString(R.string.enter_guide_title, new Object[]{getString(R.string.app_name)}));
            View findViewById4 = inflate.findViewById(R.id.body_label);
            Preconditions.checkExpressionValueIsNotNull(findViewById4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            TextView textView = (TextView) findViewById4;
            String string = getString(R.string.enter_guide_privacy_policy);
            Preconditions.checkExpressionValueIsNotNull(string, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            String string2 = getString(R.string.enter_guide_terms_of_service);
            Preconditions.checkExpressionValueIsNotNull(string2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            String string3 = getString(R.string.enter_guide_body, new Object[]{string, string2});
            Preconditions.checkExpressionValueIsNotNull(string3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            SpannableString spannableString = new SpannableString(string3);
            // Underline and click spans skip the first and last character of each link text
            int indexOf = StringUtils.indexOf(string3, string, 0, false, 6);
            int length = string.length() + indexOf;
            // indexOf gives -1 when the link text is missing, and this check then skips styling.
            // For example, a link at index 10 with length 16 gets length 26: underline and click
            // span cover 11 to 25, and color covers 10 to 26. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            if (indexOf >= 0 && length <= string3.length()) {
                spannableString.setSpan(new UnderlineSpan(), indexOf + 1, length - 1, 33);
                spannableString.setSpan(new PrivacySpan(this), indexOf + 1, length - 1, 33);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_color)), indexOf, length, 33);
            }
            int indexOf2 = StringUtils.indexOf(string3, string2, 0, false, 6);
            int length2 = string2.length() + indexOf2;
            if (indexOf2 >= 0 && length2 <= string3.length()) {
                spannableString.setSpan(new UnderlineSpan(), indexOf2 + 1, length2 - 1, 33);
                spannableString.setSpan(new TermsSpan(this), indexOf2 + 1, length2 - 1, 33);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_color)), indexOf2, length2, 33);
            }
            textView.setText(spannableString);
            // LinkMovementMethod is required for the click spans to receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            inflate.findViewById(R.id.agree_button).setOnClickListener(clicked -> onGuideAgreeClick(this, clicked));
            // Declining does not close the activity; it opens the second-chance dialog from
            // showGuideAgainDialog.
            inflate.findViewById(R.id.disagree_button).setOnClickListener(clicked -> showGuideAgainDialog(this, clicked));
            params.mView = inflate;
            params.mViewLayoutResId = 0;
            params.mViewSpacingSpecified = false;
            params.mCancelable = false;
            showDialog(builder.create());
        } else {
            // The guide was accepted on an earlier launch. Navigation waits for window focus and
            // passes false, so the acceptance write and the first-run permission scan are skipped.
            EventLogger.release();
            AnalyticsHelper.INSTANCE.trackEvent();
            this.windowFocusRunnable = () -> checkAgreementStatus(this);
        }
        EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Entry point for returning users. Passing false goes straight to navigateNext.
     */
    public static final void checkAgreementStatus(EnterActivity enterActivity) {
        Preconditions.checkParameterIsNotNull(enterActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        enterActivity.checkPermissionsAndEnter(false);
    }

    public static final void onDisagreeClick(EnterActivity enterActivity, View view) {
        Preconditions.checkParameterIsNotNull(enterActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        enterActivity.finish();
    }

    public static final void onGuideAgreeClick(EnterActivity enterActivity, View view) {
        Preconditions.checkParameterIsNotNull(enterActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        EventLogger.release();
        AnalyticsHelper.INSTANCE.trackEvent();
        // Both agree handlers are identical: they run skipPermissionCheck, then start the delayed
        // permission flow through checkPermissions.
        enterActivity.skipPermissionCheck();
        enterActivity.checkPermissions();
    }

    public static final void onAgreeClick(EnterActivity enterActivity, View view) {
        Preconditions.checkParameterIsNotNull(enterActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        EventLogger.release();
        AnalyticsHelper.INSTANCE.trackEvent();
        enterActivity.skipPermissionCheck();
        enterActivity.checkPermissions();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored for the first 10 s. After that it advances the flow instead of closing
        // the activity, because super is never called. For example, a press at 12000 ms calls
        // navigateNext.
        if (System.currentTimeMillis() - this.startTime > 10000) {
            navigateNext();
        }
    }

    public final void checkPermissions() {
        // Below API 23 there are no runtime permissions, so it enters at once. Otherwise it waits
        // 500 ms before checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            checkPermissionsAndEnter(true);
        } else {
            this.handler2.postDelayed(() -> onPermissionCheckDelayed(this), 500L);
        }
    }

    public static final void onPermissionCheckDelayed(EnterActivity enterActivity) {
        Preconditions.checkParameterIsNotNull(enterActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // When PermissionStatus reports granted, the step is put off until the next onResume
        // instead of running now. Otherwise it proceeds at once.
        if (PermissionStatus.INSTANCE.isGranted()) {
            enterActivity.runnable = () -> runPermissionCheck(enterActivity);
        } else {
            enterActivity.checkPermissionsAndEnter(true);
        }
    }

    public static final void runPermissionCheck(EnterActivity enterActivity) {
        Preconditions.checkParameterIsNotNull(enterActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        enterActivity.checkPermissionsAndEnter(true);
    }

    /**
     * Uses the same branching as onPermissionCheckDelayed, reached 500 ms after a runtime
     * permission result.
     */
    public static final void onPermissionResultDelayed(EnterActivity enterActivity) {
        Preconditions.checkParameterIsNotNull(enterActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (PermissionStatus.INSTANCE.isGranted()) {
            enterActivity.runnable = () -> resumePermissionCheck(enterActivity);
        } else {
            enterActivity.checkPermissionsAndEnter(true);
        }
    }

    public static final void resumePermissionCheck(EnterActivity enterActivity) {
        Preconditions.checkParameterIsNotNull(enterActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        enterActivity.checkPermissionsAndEnter(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    @Override
    public void onResume() {
        super.onResume();
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Runs a deferred permission step at most once. Clearing it afterwards stops later resumes
        // from repeating it.
        Runnable runnable2 = this.runnable;
        if (runnable2 != null) {
            runnable2.run();
        }
        this.runnable = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkParameterIsNotNull(permissions, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(grantResults, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        this.handler2.postDelayed(() -> onPermissionResultDelayed(this), 500);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a focus gain runs the one-shot step; a focus loss leaves it pending.
        if (hasFocus) {
            Runnable runnable2 = this.windowFocusRunnable;
            if (runnable2 != null) {
                runnable2.run();
            }
            this.windowFocusRunnable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending navigateNextDelayed so it cannot fire after destruction.
        this.handler3.removeCallbacksAndMessages((Object) null);
        this.handler.removeCallbacksAndMessages((Object) null);
    }

    public final void checkPermissionsAndEnter(boolean justAgreed) {
        if (justAgreed) {
            // Records the guide as accepted, so later launches take the windowFocusRunnable path
            // in onCreate.
            PrefStore.factory.get(PREFS_NAME).putBoolean(KEY_AGREED, false);
            Preconditions.checkParameterIsNotNull(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            PrefStore prefStore = PrefStore.factory.get(AppConstants.PLACEHOLDER_TEXT);
            String previousActions = AppConstants.SECONDARY_TEXT;
            boolean needAcquire;
            // First-run gate: the second key is set on the first pass, so the permission scan runs
            // at most once while that key stays stored. Later calls skip straight to navigateNext.
            if (prefStore.getBoolean(previousActions, false)) {
                needAcquire = false;
            } else {
                prefStore.putBoolean(previousActions, true);
                // On a matching ROM, an entry is removed from the shared SUPPORTED_TYPES before
                // the scan, which changes the list for every other reader too.
                if (RomDetector.instance.isRomTwo()) {
                    String romName = RomDetector.romName;
                    if (romName != null && StringUtils.contains(romName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false, 2)) {
                        AppConstants.SUPPORTED_TYPES.remove(1);
                    }
                }
                Iterable<PermissionManager.ItemType> iterable2 = AppConstants.SUPPORTED_TYPES;
                ArrayList<Object> arrayList = new ArrayList<>();
                // Collects every type that PermissionManager reports as DENIED. Any single match
                // sends the user to PermissionAcquireActivity.
                for (Object next : iterable2) {
                    if (PermissionManager.checkPermission$default(PermissionManager.INSTANCE, this, (PermissionManager.ItemType) next, null, 4) == PermissionManager.Category.DENIED) {
                        arrayList.add(next);
                    }
                }
                needAcquire = !arrayList.isEmpty();
            }
            if (needAcquire) {
                startActivity(new Intent(this, PermissionAcquireActivity.class));
                // Zero animations make the switch to PermissionAcquireActivity instant.
                overridePendingTransition(0, 0);
                finish();
                return;
            }
        }
        navigateNext();
    }

    public final void navigateNext() {
        // The isFinishing check guards against repeated calls, such as a back press after 10 s
        // arriving alongside a delayed post.
        if (!isFinishing()) {
            // Keep the splash screen up for at least 800 ms
            long remaining = 800L - (System.currentTimeMillis() - this.startTime);
            // For example, when called 300 ms after startTime, remaining is 500. Any earlier post
            // is removed, and the method runs again through navigateNextDelayed at about 800 ms.
            // At or past 800 ms it navigates immediately.
            if (remaining > 0L) {
                this.handler.removeCallbacksAndMessages((Object) null);
                this.handler.postDelayed(() -> navigateNextDelayed(this), remaining);
                return;
            }
            Intent intent = this.targetIntent;
            if (intent != null) {
                Preconditions.checkNotNull(intent);
                // The shortcut path finishes first and then sets the fade transition, while the
                // MainActivity path starts the activity, sets the transition, then finishes.
                ShortcutRouter.handleShortcut(this, intent);
                finish();
                overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
                return;
            }
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), true);
            IntentHelper.tagIntent(mainIntent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            startActivity(mainIntent);
            overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
            finish();
        }
    }

    public static final void navigateNextDelayed(EnterActivity enterActivity) {
        Preconditions.checkParameterIsNotNull(enterActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        enterActivity.navigateNext();
    }
}
