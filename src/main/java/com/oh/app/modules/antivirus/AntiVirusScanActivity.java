/*
 * Drives the antivirus scan screen: onCreate registers a scan listener and either starts the scan
 * task or binds the scan service, while onStart posts startScanAnimations, which plays one
 * AnimatorSet that steps five check rows in order and leaves the last row's bar at half. Scan
 * results collect in scanResults; playScanResultAnimation adds their count to AppState.level and
 * finishes the last bar and the percentage, and finishScan then opens either the done page (level
 * 0) or AntiVirusDetailActivity. The started flag, set in onStart and cleared in onStop, gates
 * both of those steps, and onStop cancels the stored animators. Views are looked up through
 * findCachedView.
 */
package com.oh.app.modules.antivirus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.libsecurity.OHAVLAppInfo;
import com.example.libsecurity.SecurityService;
import com.oh.app.R;
import com.oh.app.modules.antivirus.view.AntivirusProgressBar;
import com.oh.app.modules.antivirus.view.AntivirusTickView;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.TypefaceTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import nc.renaelcrepus.tna.clean.ActivityNavigator;
import nc.renaelcrepus.tna.clean.AlertParams;
import nc.renaelcrepus.tna.clean.AntiVirusAnimListener;
import nc.renaelcrepus.tna.clean.AntiVirusAnimListener2;
import nc.renaelcrepus.tna.clean.AntiVirusAnimatorListener;
import nc.renaelcrepus.tna.clean.AntiVirusScanEndListener;
import nc.renaelcrepus.tna.clean.AppSettings;
import nc.renaelcrepus.tna.clean.AppState;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.BlockListManager;
import nc.renaelcrepus.tna.clean.Checkable2;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.RecentHistory;
import nc.renaelcrepus.tna.clean.ScanAllAppsTask;
import nc.renaelcrepus.tna.clean.ScanAnimatorListener3;
import nc.renaelcrepus.tna.clean.ScanCompleteListener;
import nc.renaelcrepus.tna.clean.ScanServiceHolder;
import nc.renaelcrepus.tna.clean.ScanStepAnimatorListener;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Virus scan 页面
 */
public final class AntiVirusScanActivity extends BaseActivity implements Checkable2 {
    public static final String tag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Wall-clock time taken right after the main AnimatorSet starts; finishScan subtracts it from
     * the current time and passes the elapsed milliseconds to CollectionUtils.recordScanDuration.
     */
    public long animationStartTime;

    //////////////////////////////
    // 动画控制变量
    //////////////////////////////
    /**
     * 控制最后的变色等动画
     */
    public boolean scanComplete;

    /**
     * True between onStart and onStop; playScanResultAnimation and finishScan do nothing while it
     * is false, so scan callbacks that arrive while the screen is stopped do not advance it.
     */
    public boolean started;

    /**
     * Backing value for the Checkable2 isChecked/setChecked pair; nothing else in this class reads
     * it.
     */
    public boolean scanning;

    /**
     * 动画控制集合
     */
    public AnimatorSet mainAnimatorSet;
    /**
     * The repeating 0 to 5000 loop that drives the shield dots; it is kept in a field so onStop
     * can cancel it, because a loop with INFINITE repeats would otherwise keep running.
     */
    public ValueAnimator scanLoopAnimator;

    /**
     * 扫描百分比
     */
    public int scanPercent;
    /**
     * Consulted when scan results arrive: if it exists and is no longer running, the result
     * animation is skipped; if it is running, it is cancelled first. onStop cancels it as well.
     */
    public ValueAnimator pendingAnimator;
    /**
     * Read when onScanFinished2 fires: when true, the result animation is posted to the UI thread
     * at once; when false, only scanFinished is set.
     */
    public final AtomicBoolean resultPending = new AtomicBoolean(false);

    /**
     * 存放findViewById之后的viewcache
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * One linear interpolator shared by most animators here; LinearInterpolator keeps no
     * per-animation state, so one instance serves all of them.
     */
    public final LinearInterpolator interpolator = new LinearInterpolator();

    /**
     * 扫描结果数组
     */
    public final ArrayList<OHAVLAppInfo> scanResults = new ArrayList<>();

    /**
     * 扫描结果标志位，最后需要等待扫描结束
     */
    public final AtomicBoolean scanFinished = new AtomicBoolean(false);

    /**
     * 控制是否允许颜色渐变动画
     */
    public AtomicBoolean colorAnimationAllowed = new AtomicBoolean(true);
    /**
     * Alpha bounds for the shield dots: setShieldDotAlpha ramps between 0.4 and 1.0.
     */
    public final float dimAlpha = 0.4F;
    public final float brightAlpha = 1.0F;
    /**
     * Length of one blink phase in units of the dot loop's animated value, which spans 0 to 5000
     * over each 5000 ms pass.
     */
    public final int shieldDotPeriod = 280;

    /**
     * Where the final virus-scan bar animation starts; it equals the 0.5 at which
     * startScanAnimations leaves that bar, so the bar continues from where it stopped.
     */
    public float initialProgress = 0.5F;

    /**
     * Update listener for the dot loop. Each dot pair has its own start threshold and gets age =
     * value minus that threshold, so the pairs blink out of step, and a pair whose threshold is
     * not yet reached keeps its last alpha. Example: value 1000 gives the Dot3 pair age 700, which
     * is phase 700/280 = 2, so that pair is fading down at 1.0 - 0.6 * 0.5 = 0.7. Because the loop
     * reverses, ages later run backward and the blink plays in reverse.
     */
    public static final void animateShieldDots(AntiVirusScanActivity activity, ValueAnimator animator) {
        Preconditions.requireNonNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        // The Integer cast holds because startScanLoop builds the loop with ValueAnimator.ofInt.
        int value = (Integer) animatedValue;
        // Pairs 1/11 and 7/17 share the 780 threshold, and pairs 2/12 and 5/15 share 420, so each
        // of those two groups blinks in unison.
        if (value >= 780) {
            int age = value - 780;
            AppCompatImageView dot = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot1);
            Preconditions.checkNotNull(dot, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot);
            AppCompatImageView dot1 = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot11);
            Preconditions.checkNotNull(dot1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot1);
        }
        if (value >= 420) {
            int age = value - 420;
            AppCompatImageView dot = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot2);
            Preconditions.checkNotNull(dot, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot);
            AppCompatImageView dot1 = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot12);
            Preconditions.checkNotNull(dot1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot1);
        }
        if (value >= 300) {
            int age = value - 300;
            AppCompatImageView dot = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot3);
            Preconditions.checkNotNull(dot, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot);
            AppCompatImageView dot1 = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot13);
            Preconditions.checkNotNull(dot1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot1);
        }
        if (value >= 640) {
            int age = value - 640;
            AppCompatImageView dot = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot4);
            Preconditions.checkNotNull(dot, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot);
            AppCompatImageView dot1 = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot14);
            Preconditions.checkNotNull(dot1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot1);
        }
        if (value >= 420) {
            int age = value - 420;
            AppCompatImageView dot = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot5);
            Preconditions.checkNotNull(dot, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot);
            AppCompatImageView dot1 = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot15);
            Preconditions.checkNotNull(dot1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot1);
        }
        if (value >= 280) {
            int age = value - 280;
            AppCompatImageView dot = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot6);
            Preconditions.checkNotNull(dot, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot);
            AppCompatImageView dot1 = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot16);
            Preconditions.checkNotNull(dot1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot1);
        }
        if (value >= 780) {
            int age = value - 780;
            AppCompatImageView dot = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot7);
            Preconditions.checkNotNull(dot, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot);
            AppCompatImageView dot1 = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot17);
            Preconditions.checkNotNull(dot1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot1);
        }
        if (value >= 340) {
            int age = value - 340;
            AppCompatImageView dot = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot8);
            Preconditions.checkNotNull(dot, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot);
            AppCompatImageView dot1 = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot10);
            Preconditions.checkNotNull(dot1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(age, dot1);
        }
        // Dot9 has no partner and starts at its own threshold of 760.
        if (value >= 760) {
            AppCompatImageView dot = (AppCompatImageView) activity.findCachedView(R.id.innerShieldDot9);
            Preconditions.checkNotNull(dot, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            activity.setShieldDotAlpha(value - 760, dot);
        }
    }

    /**
     * Maps an age to an alpha with a four-phase cycle of 4 * 280 = 1120 units: phase 0 ramps 0.4
     * to 1.0, phase 1 holds 1.0, phase 2 ramps 1.0 to 0.4, and phase 3 holds 0.4. Example: age 100
     * is in phase 0 at 100/280 ≈ 0.357, giving alpha ≈ 0.4 + 0.6 * 0.357 ≈ 0.61; age 300 is in
     * phase 1, giving alpha 1.0. Callers only pass ages at or above zero.
     */
    public final void setShieldDotAlpha(int age, View view) {
        int cycle = age / this.shieldDotPeriod;
        float alpha;
        switch (cycle % 2) {
            case 0:
                // Fraction of the way through the current 280-unit phase, from 0 up to just under
                // 1.
                float progress = age * 1.0F % (float) this.shieldDotPeriod / (float) this.shieldDotPeriod;
                if (cycle % 4 == 0) {
                    view.setAlpha(this.dimAlpha + (this.brightAlpha - this.dimAlpha) * progress);
                    return;
                } else {
                    view.setAlpha(this.brightAlpha - (this.brightAlpha - this.dimAlpha) * progress);
                    return;
                }
            case 1:
                // Odd phases hold steady: phase 1 stays bright after the rise, and phase 3 stays
                // dim after the fall.
                if (cycle % 4 == 1) {
                    alpha = this.brightAlpha;
                } else {
                    alpha = this.dimAlpha;
                }

                view.setAlpha(alpha);
            default:
        }
    }

    /**
     * Plays a 320 ms animation from 0 to 1 on the danger icon: each frame scales the icon to the
     * animated value and, while colorAnimationAllowed is true, blends the root and
     * shield-container backgrounds from green to red. When it ends, the flag goes false, so
     * pulseBackgroundColor stops recoloring, and neither ResultRevealListener nor
     * playScanResultAnimation starts it again; the background therefore stays red.
     */
    public final void animateDangerColor(AppCompatImageView dangerImageView) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // Both colors are resolved once, so every frame blends the same two ints.
        int fromColor = PermissionChecker.getColorCompat(this, R.color.primary_green);
        int toColor = PermissionChecker.getColorCompat(this, R.color.primary_red_top);
        ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
        anim.setInterpolator(this.interpolator);
        anim.setDuration(320L);
        anim.addUpdateListener(animation -> pulseBackgroundColor(dangerImageView, this, evaluator, fromColor, toColor, animation));
        Preconditions.checkNotNull(anim, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // Clearing the flag after this run makes the red background the final state.
                AntiVirusScanActivity.this.colorAnimationAllowed.set(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.requireNonNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        anim.start();
    }

    /**
     * Creates the dot-blink loop: an int animator from 0 to 5000 over 5000 ms, set to REVERSE with
     * INFINITE repeats, calling animateShieldDots on every frame. It is stored in scanLoopAnimator
     * before it is configured, so onStop can cancel it.
     */
    public final void startScanLoop() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 5000);
        Preconditions.checkNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.scanLoopAnimator = animator;
        if (animator == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        animator.setDuration(5000L);
        ValueAnimator loop = this.scanLoopAnimator;
        if (loop == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        CommonUtils.setLinearInterpolator(loop);
        loop = this.scanLoopAnimator;
        if (loop == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // REVERSE with INFINITE makes the value run 0 to 5000 and back to 0 again and again,
        // instead of jumping back to 0.
        loop.setRepeatMode(ValueAnimator.REVERSE);
        loop = this.scanLoopAnimator;
        if (loop == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        loop.setRepeatCount(ValueAnimator.INFINITE);
        loop = this.scanLoopAnimator;
        if (loop == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        loop.addUpdateListener(animation -> animateShieldDots(this, animation));
        loop = this.scanLoopAnimator;
        if (loop == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        loop.start();
    }

    @Override
    public boolean isChecked() {
        return this.scanning;
    }

    /**
     * Resets and starts the whole scan animation. It reads four flags that decide whether each of
     * the first four rows ends with a tick or a danger icon, zeroes AppState's level, then builds
     * one animator per row step. All of them are played together and ordered only by their start
     * delays: row 1 fills from 0 to 1100 ms, and each later row fills 200 ms after its slide-in,
     * which starts 320 ms after the previous bar ends. Every run first resets bars, icons,
     * visibility and offsets, because onStart calls this again after each stop.
     */
    public static final void startScanAnimations(AntiVirusScanActivity activity) {
        Preconditions.requireNonNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Each flag becomes the last argument of its row's createProgressAnimator: true reveals
        // the tick, false reveals the danger icon with the red transition.
        boolean realTimeSafe = AppSettings.isFirstRunDone();
        boolean clipboardSafe = AppSettings.isConsentGiven();
        boolean historySafe = AppSettings.isPromptShown();
        boolean privacySafe = RecentHistory.hasUsableState();
        // The level counts findings for this run; it restarts at 0 and grows in the
        // BlockListManager branch below and in playScanResultAnimation.
        AppState.instance.setLevel(0);
        TextView scanNumView = (TextView) activity.findCachedView(R.id.scanNumTextView);
        String format = activity.getResources().getString(R.string.antivirus_scan_num_content);
        Preconditions.checkNotNull(format, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Arrays.copyOf with length 1 just yields the one-element varargs array for String.format.
        String scanNumText = String.format(format, Arrays.copyOf(new Object[]{AppState.instance.getLevel()}, 1));
        Preconditions.checkNotNull(scanNumText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        scanNumView.setText(scanNumText);
        // The scan line fades in after 400 ms, the same delay the shield movement uses.
        activity.startScanLoop();
        ((ImageView) activity.findCachedView(R.id.pngCpuScanMoveLineImageView)).animate().alpha(1.0F).setStartDelay(400L)
                .setDuration(200L).setInterpolator(activity.interpolator).start();
        // Moves the shield containers from 260 dp to 0 and back to 260 dp in each 4240 ms cycle,
        // using BezierInterpolator(0.33, 0, 0.67, 1) and repeating forever; moveShieldContainers
        // applies the value.
        ValueAnimator shieldAnimator = ValueAnimator.ofFloat(CollectionUtils.dpToPx(260.0F), 0.0F, CollectionUtils.dpToPx(260.0F));
        shieldAnimator.setDuration(4240L);
        shieldAnimator.setStartDelay(400L);
        shieldAnimator.setInterpolator(new BezierInterpolator(0.33F, 0.0F, 0.67F, 1.0F));
        shieldAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shieldAnimator.addUpdateListener(animation -> moveShieldContainers(activity, animation));

        ((AntivirusProgressBar) activity.findCachedView(R.id.realTimeProtectProgressBar)).setProgress(0.0F);
        ((AntivirusTickView) activity.findCachedView(R.id.realTimeProtectTickView)).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) activity.findCachedView(R.id.realTimeDangerImageView)).setVisibility(View.INVISIBLE);
        ((LinearLayout) activity.findCachedView(R.id.realTimeProtectLinear)).setTranslationY(0.0F);
        ((LinearLayout) activity.findCachedView(R.id.realTimeProtectLinear)).setAlpha(1.0F);
        // Row 1 fills from 0 to 1 in the first 1100 ms and slides out at 1420 ms, 320 ms after its
        // bar completes.
        AntivirusProgressBar realTimeBar = (AntivirusProgressBar) activity.findCachedView(R.id.realTimeProtectProgressBar);
        Preconditions.checkNotNull(realTimeBar, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AntivirusTickView realTimeTick = (AntivirusTickView) activity.findCachedView(R.id.realTimeProtectTickView);
        Preconditions.checkNotNull(realTimeTick, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCompatImageView realTimeDanger = (AppCompatImageView) activity.findCachedView(R.id.realTimeDangerImageView);
        Preconditions.checkNotNull(realTimeDanger, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Animator realTimeProgress = activity.createProgressAnimator(0L, 1100L, 0.0F, 1.0F, realTimeBar, realTimeTick, realTimeDanger, realTimeSafe);
        realTimeProgress.addListener(new ScanStepAnimatorListener(realTimeSafe, activity));
        LinearLayout realTimeLayout = (LinearLayout) activity.findCachedView(R.id.realTimeProtectLinear);
        Preconditions.checkNotNull(realTimeLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The slide-out starts from 0 because this row never moved up.
        ValueAnimator realTimeSlideOut = activity.createSlideOutAnimator(1420L, 0.0F, realTimeLayout);

        ((AntivirusProgressBar) activity.findCachedView(R.id.clipboardProgressBar)).setProgress(0.0F);
        ((AntivirusTickView) activity.findCachedView(R.id.clipboardTickImageView)).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) activity.findCachedView(R.id.clipboardDangerImageView)).setVisibility(View.INVISIBLE);
        ((TextView) activity.findCachedView(R.id.clipboardTextView)).setAlpha(0.4F);
        ((LinearLayout) activity.findCachedView(R.id.clipboardProtectLinear)).setTranslationY(0.0F);
        ((LinearLayout) activity.findCachedView(R.id.clipboardProtectLinear)).setAlpha(1.0F);
        // Row 2 slides up from 0 to -36.3 dp at 1420 ms while its label brightens, fills from 1620
        // to 2720 ms, and slides out at 3040 ms from its new offset.
        TextView clipboardText = (TextView) activity.findCachedView(R.id.clipboardTextView);
        Preconditions.checkNotNull(clipboardText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LinearLayout clipboardLayout = (LinearLayout) activity.findCachedView(R.id.clipboardProtectLinear);
        Preconditions.checkNotNull(clipboardLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ValueAnimator clipboardSlideIn = activity.createSlideInAnimator(1420L, 0.0F, clipboardText, clipboardLayout);
        AntivirusProgressBar clipboardBar = (AntivirusProgressBar) activity.findCachedView(R.id.clipboardProgressBar);
        Preconditions.checkNotNull(clipboardBar, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AntivirusTickView clipboardTick = (AntivirusTickView) activity.findCachedView(R.id.clipboardTickImageView);
        Preconditions.checkNotNull(clipboardTick, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCompatImageView clipboardDanger = (AppCompatImageView) activity.findCachedView(R.id.clipboardDangerImageView);
        Preconditions.checkNotNull(clipboardDanger, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Animator clipboardProgress = activity.createProgressAnimator(1620L, 1100L, 0.0F, 1.0F, clipboardBar, clipboardTick, clipboardDanger, clipboardSafe);
        clipboardProgress.addListener(new AntiVirusAnimatorListener(clipboardSafe, activity));
        // Each slide-in or fade-in moves a row up by 36.3 dp, so a row's later offsets are sums of
        // those steps: -36.3 dp for row 2's slide-out, and -72.6 dp for rows 3 and 4, which move
        // twice.
        float clipboardOffset = CollectionUtils.dpToPx(-36.3F);
        LinearLayout clipboardOutLayout = (LinearLayout) activity.findCachedView(R.id.clipboardProtectLinear);
        Preconditions.checkNotNull(clipboardOutLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ValueAnimator clipboardSlideOut = activity.createSlideOutAnimator(3040L, clipboardOffset, clipboardOutLayout);

        ((AntivirusProgressBar) activity.findCachedView(R.id.historyProgressBar)).setProgress(0.0F);
        ((AntivirusTickView) activity.findCachedView(R.id.historyTickImageView)).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) activity.findCachedView(R.id.historyDangerImageView)).setVisibility(View.INVISIBLE);
        ((LinearLayout) activity.findCachedView(R.id.historyProtectLinear)).setVisibility(View.INVISIBLE);
        ((TextView) activity.findCachedView(R.id.historyTextView)).setAlpha(0.4F);
        ((LinearLayout) activity.findCachedView(R.id.historyProtectLinear)).setTranslationY(0.0F);
        ((LinearLayout) activity.findCachedView(R.id.historyProtectLinear)).setAlpha(1.0F);
        // Row 3 starts INVISIBLE; its fade-in at 1420 ms shows it and moves it from 0 to -36.3 dp
        // at the same moment row 2 slides. At 3040 ms it slides another 36.3 dp while its label
        // brightens, then fills from 3240 to 4340 ms and leaves at 4660 ms.
        LinearLayout historyLayout = (LinearLayout) activity.findCachedView(R.id.historyProtectLinear);
        Preconditions.checkNotNull(historyLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ValueAnimator historyFadeIn = activity.createFadeInAnimator(1420L, historyLayout);
        float historyInOffset = CollectionUtils.dpToPx(-36.3F);
        TextView historyText = (TextView) activity.findCachedView(R.id.historyTextView);
        Preconditions.checkNotNull(historyText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LinearLayout historyInLayout = (LinearLayout) activity.findCachedView(R.id.historyProtectLinear);
        Preconditions.checkNotNull(historyInLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ValueAnimator historySlideIn = activity.createSlideInAnimator(3040L, historyInOffset, historyText, historyInLayout);
        AntivirusProgressBar historyBar = (AntivirusProgressBar) activity.findCachedView(R.id.historyProgressBar);
        Preconditions.checkNotNull(historyBar, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AntivirusTickView historyTick = (AntivirusTickView) activity.findCachedView(R.id.historyTickImageView);
        Preconditions.checkNotNull(historyTick, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCompatImageView historyDanger = (AppCompatImageView) activity.findCachedView(R.id.historyDangerImageView);
        Preconditions.checkNotNull(historyDanger, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Animator historyProgress = activity.createProgressAnimator(3240L, 1100L, 0.0F, 1.0F, historyBar, historyTick, historyDanger, historySafe);
        historyProgress.addListener(new ScanAnimatorListener3(historySafe, activity));
        float historyOutOffset = CollectionUtils.dpToPx(-72.6F);
        LinearLayout historyOutLayout = (LinearLayout) activity.findCachedView(R.id.historyProtectLinear);
        Preconditions.checkNotNull(historyOutLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ValueAnimator historySlideOut = activity.createSlideOutAnimator(4660L, historyOutOffset, historyOutLayout);

        ((AntivirusProgressBar) activity.findCachedView(R.id.privacyProgressBar)).setProgress(0.0F);
        ((AntivirusTickView) activity.findCachedView(R.id.privacyTickImageView)).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) activity.findCachedView(R.id.privacyDangerImageView)).setVisibility(View.INVISIBLE);
        ((LinearLayout) activity.findCachedView(R.id.privacyProtectLinear)).setVisibility(View.INVISIBLE);
        ((TextView) activity.findCachedView(R.id.privacyTextView)).setAlpha(0.4F);
        ((LinearLayout) activity.findCachedView(R.id.privacyProtectLinear)).setTranslationY(0.0F);
        ((LinearLayout) activity.findCachedView(R.id.privacyProtectLinear)).setAlpha(1.0F);
        // Row 4 repeats row 3's pattern 1620 ms later: fade-in at 3040, slide-in at 4660, fill
        // from 4860 to 5960, slide-out at 6280.
        LinearLayout privacyLayout = (LinearLayout) activity.findCachedView(R.id.privacyProtectLinear);
        Preconditions.checkNotNull(privacyLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ValueAnimator privacyFadeIn = activity.createFadeInAnimator(3040L, privacyLayout);
        float privacyInOffset = CollectionUtils.dpToPx(-36.3F);
        TextView privacyText = (TextView) activity.findCachedView(R.id.privacyTextView);
        Preconditions.checkNotNull(privacyText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LinearLayout privacyInLayout = (LinearLayout) activity.findCachedView(R.id.privacyProtectLinear);
        Preconditions.checkNotNull(privacyInLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ValueAnimator privacySlideIn = activity.createSlideInAnimator(4660L, privacyInOffset, privacyText, privacyInLayout);
        AntivirusProgressBar privacyBar = (AntivirusProgressBar) activity.findCachedView(R.id.privacyProgressBar);
        Preconditions.checkNotNull(privacyBar, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AntivirusTickView privacyTick = (AntivirusTickView) activity.findCachedView(R.id.privacyTickImageView);
        Preconditions.checkNotNull(privacyTick, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCompatImageView privacyDanger = (AppCompatImageView) activity.findCachedView(R.id.privacyDangerImageView);
        Preconditions.checkNotNull(privacyDanger, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Animator privacyProgress = activity.createProgressAnimator(4860L, 1100L, 0.0F, 1.0F, privacyBar, privacyTick, privacyDanger, privacySafe);
        privacyProgress.addListener(new AntiVirusAnimListener2(activity));
        float privacyOutOffset = CollectionUtils.dpToPx(-72.6F);
        LinearLayout privacyOutLayout = (LinearLayout) activity.findCachedView(R.id.privacyProtectLinear);
        Preconditions.checkNotNull(privacyOutLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ValueAnimator privacySlideOut = activity.createSlideOutAnimator(6280L, privacyOutOffset, privacyOutLayout);

        // When BlockListManager reports disabled, AppState is marked enabled and its level rises
        // by one before any scan result is counted; otherwise AppState is marked disabled and the
        // level is left as it is.
        if (!BlockListManager.INSTANCE.isEnabled()) {
            BlockListManager.INSTANCE.setEnabled(false);
            AppState.instance.setEnabled(true);
            AppState.instance.setLevel(AppState.instance.getLevel() + 1);
        } else {
            AppState.instance.setEnabled(false);
        }

        ((AntivirusProgressBar) activity.findCachedView(R.id.virusScanProgressBar)).setProgress(0.0F);
        ((AntivirusTickView) activity.findCachedView(R.id.virusScanTickImageView)).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) activity.findCachedView(R.id.virusScanDangerImageView)).setVisibility(View.INVISIBLE);
        ((LinearLayout) activity.findCachedView(R.id.virusScanLinear)).setVisibility(View.INVISIBLE);
        ((TextView) activity.findCachedView(R.id.virusScanTextView)).setAlpha(0.4F);
        // Row 5 fades in at 4660 and slides in at 6280, but its bar only fills from 0 to 0.5,
        // between 6480 and 7580 ms. Because that target is not 1.0, its ResultRevealListener
        // reveals nothing, and playScanResultAnimation later finishes the bar from
        // initialProgress.
        LinearLayout virusLayout = (LinearLayout) activity.findCachedView(R.id.virusScanLinear);
        Preconditions.checkNotNull(virusLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ValueAnimator virusFadeIn = activity.createFadeInAnimator(4660L, virusLayout);
        float virusInOffset = CollectionUtils.dpToPx(-36.3F);
        TextView virusText = (TextView) activity.findCachedView(R.id.virusScanTextView);
        Preconditions.checkNotNull(virusText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LinearLayout virusInLayout = (LinearLayout) activity.findCachedView(R.id.virusScanLinear);
        Preconditions.checkNotNull(virusInLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ValueAnimator virusSlideIn = activity.createSlideInAnimator(6280L, virusInOffset, virusText, virusInLayout);
        AntivirusProgressBar virusBar = (AntivirusProgressBar) activity.findCachedView(R.id.virusScanProgressBar);
        Preconditions.checkNotNull(virusBar, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AntivirusTickView virusTick = (AntivirusTickView) activity.findCachedView(R.id.virusScanTickImageView);
        Preconditions.checkNotNull(virusTick, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCompatImageView virusDanger = (AppCompatImageView) activity.findCachedView(R.id.virusScanDangerImageView);
        Preconditions.checkNotNull(virusDanger, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // useTick is !scanComplete, which is true unless an earlier result pass in this activity
        // already set scanComplete.
        ValueAnimator virusProgress = activity.createProgressAnimator(6480L, 1100L, 0.0F, 0.5F, virusBar, virusTick, virusDanger, !activity.scanComplete);
        // Preset to the animator's end value; updatePercentage overwrites it on each frame, and
        // playScanResultAnimation continues counting from whatever it holds.
        activity.scanPercent = 78;
        // The percentage label counts from 0 to 78 over 8000 ms, ending 420 ms after the last
        // bar's half fill at 7580 ms; the remaining count from 78 to 100 is left to
        // playScanResultAnimation.
        ValueAnimator percentAnimator = ValueAnimator.ofInt(0, 78);
        percentAnimator.setInterpolator(activity.interpolator);
        percentAnimator.setDuration(8000L);
        percentAnimator.addUpdateListener(animation -> updatePercentage(activity, animation));
        Preconditions.checkNotNull(percentAnimator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        percentAnimator.addListener(new AntiVirusScanEndListener(activity));
        (activity.mainAnimatorSet = new AnimatorSet())
                .playTogether(shieldAnimator, percentAnimator, realTimeProgress, realTimeSlideOut, clipboardSlideIn,
                clipboardProgress, clipboardSlideOut, historyFadeIn, historySlideIn, historyProgress, historySlideOut,
                privacyFadeIn, privacySlideIn, privacyProgress, privacySlideOut, virusFadeIn, virusSlideIn,
                virusProgress);
        // Read back from the field that onStop later cancels; cancelling the set also stops the
        // repeating shield animator inside it.
        AnimatorSet set = activity.mainAnimatorSet;
        if (set != null) {
            set.start();
        }

        // Taken after start, so finishScan measures from the moment the animations began.
        activity.animationStartTime = System.currentTimeMillis();
    }

    /**
     * Update step for createFadeInAnimator: the row's alpha follows the animated value from 0 to
     * 1, while the row moves from 0 up to -36.3 dp by fraction; halfway, for example, is alpha 0.5
     * at -18.15 dp. The offset is absolute, so the row must sit at 0 when the animator starts,
     * which startScanAnimations ensures.
     */
    public static final void slideAndFadeIn(LinearLayout layout, ValueAnimator animator) {
        Preconditions.requireNonNull(layout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        float offset = CollectionUtils.dpToPx(-36.3F);
        layout.setTranslationY(animator.getAnimatedFraction() * offset);
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        layout.setAlpha((Float) animatedValue);
    }

    /**
     * Returns an unstarted 200 ms fade-in that begins after the given delay;
     * VisibleOnStartListener makes the row VISIBLE when the animator reports its start, and until
     * then startScanAnimations keeps it INVISIBLE.
     */
    public final ValueAnimator createFadeInAnimator(long delay, LinearLayout linearLayout) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setStartDelay(delay);
        animator.setDuration(200L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> slideAndFadeIn(linearLayout, animation));
        Preconditions.checkNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new VisibleOnStartListener(linearLayout));
        return animator;
    }

    /**
     * Brightens the label from 0.4 to 1.0 and moves the panel from startY up a further 36.3 dp by
     * fraction. Example: startY of -36.3 dp at fraction 1 gives alpha 1.0 and -72.6 dp.
     */
    public static final void fadeInLabelAndSlide(TextView label, LinearLayout panel, float startY, ValueAnimator animator) {
        Preconditions.requireNonNull(label, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.requireNonNull(panel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        label.setAlpha(animator.getAnimatedFraction() * 0.6F + 0.4F);
        float offset = CollectionUtils.dpToPx(-36.3F);
        panel.setTranslationY(animator.getAnimatedFraction() * offset + startY);
    }

    /**
     * Builds an unstarted bar animation from the from value to the to value; each frame sets the
     * bar's progress. When it ends, ResultRevealListener reveals the tick (last argument true) or
     * the danger icon (false), but only if to is exactly 1.0. Callers attach their own step
     * listeners and start it through an AnimatorSet.
     */
    public final ValueAnimator createProgressAnimator(long startDelay, long duration, float from, float to,
                                                      AntivirusProgressBar bar, AntivirusTickView tickView,
                                                      AppCompatImageView dangerView, boolean scanSafe) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(this.interpolator);
        animator.addUpdateListener(animation -> updateProgressBar(bar, animation));
        Preconditions.checkNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new ResultRevealListener(to, scanSafe, tickView, dangerView, this));
        return animator;
    }

    /**
     * Unstarted 200 ms animator that drives fadeInLabelAndSlide; it has no visibility listener,
     * and in the shown uses it targets a row that is already visible or that an earlier fade-in
     * has made visible.
     */
    public final ValueAnimator createSlideInAnimator(long delay, float startY, TextView tv, LinearLayout layout) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(200L);
        animator.setStartDelay(delay);
        animator.setInterpolator(this.interpolator);
        animator.addUpdateListener(animation -> fadeInLabelAndSlide(tv, layout, startY, animation));
        Preconditions.checkNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return animator;
    }

    /**
     * The value runs from 1 to 0 and becomes the row's alpha, while the fraction runs from 0 to 1
     * and moves the row on from startY.
     */
    public final ValueAnimator createSlideOutAnimator(long delay, float startY, LinearLayout layout) {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
        animator.setDuration(200L);
        animator.setStartDelay(delay);
        animator.setInterpolator(this.interpolator);
        animator.addUpdateListener(animation -> slideAndFadeOut(layout, startY, animation));
        Preconditions.checkNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return animator;
    }

    /**
     * Fraction and value run in opposite directions here: at fraction 0.25 the value is 0.75, so
     * the panel has alpha 0.75 and sits a quarter of CollectionUtils.intToPx(-10) beyond startY.
     */
    public static final void slideAndFadeOut(LinearLayout panel, float startY, ValueAnimator animator) {
        Preconditions.requireNonNull(panel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        float offset = CollectionUtils.intToPx(-10);
        panel.setTranslationY(animator.getAnimatedFraction() * offset + startY);
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        panel.setAlpha((Float) animatedValue);
    }

    /**
     * Sets started before posting, so scan callbacks see the screen as active. Posting to the root
     * view defers startScanAnimations until that view's queue runs it, after this callback
     * returns. Each restart replays the full sequence from the beginning.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.started = true;
        ((ConstraintLayout) this.findCachedView(R.id.scanRootView)).post(() -> startScanAnimations(this));
    }

    /**
     * Applies the shield animator's value to the scan container and its negation to the content
     * container, so at a value of 130 dp they sit at +130 dp and -130 dp.
     */
    public static final void moveShieldContainers(AntiVirusScanActivity activity, ValueAnimator animator) {
        Preconditions.requireNonNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ViewGroup scanContainer = (ConstraintLayout) activity.findCachedView(R.id.topShieldScanContainer);
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        scanContainer.setTranslationY((Float) animatedValue);
        ViewGroup contentContainer = (ConstraintLayout) activity.findCachedView(R.id.topShieldContentContainer);
        Object animatedValue1 = animator.getAnimatedValue();
        if (animatedValue1 == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        contentContainer.setTranslationY(-(Float) animatedValue1);
    }

    /**
     * Frame step for animateDangerColor: the value, running from 0 to 1, is both the icon's scale
     * and the color blend fraction; at 0.5, for example, the icon is drawn at half size and the
     * backgrounds are halfway between green and red. The scale part always runs; the color part
     * runs only while colorAnimationAllowed is true.
     */
    public static final void pulseBackgroundColor(AppCompatImageView view, AntiVirusScanActivity activity,
                                                  ArgbEvaluator evaluator, int fromColor, int toColor,
                                                  ValueAnimator animator) {
        Preconditions.requireNonNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.requireNonNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.requireNonNull(evaluator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view.setScaleX((Float) animatedValue);
        Object animatedValue1 = animator.getAnimatedValue();
        if (animatedValue1 == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view.setScaleY((Float) animatedValue1);
        if (activity.colorAnimationAllowed.get()) {
            Object animatedValue2 = animator.getAnimatedValue();
            if (animatedValue2 == null) {
                throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
            Object color = evaluator.evaluate((Float) animatedValue2, fromColor, toColor);
            if (color == null) {
                throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
            int colorValue = (Integer) color;
            ((ConstraintLayout) activity.findCachedView(R.id.scanRootView)).setBackgroundColor(colorValue);
            ((ConstraintLayout) activity.findCachedView(R.id.topShieldScanContainer)).setBackgroundColor(colorValue);
        }
    }

    /**
     * The Float cast holds because createProgressAnimator uses ValueAnimator.ofFloat.
     */
    public static final void updateProgressBar(AntivirusProgressBar scanBar, ValueAnimator animator) {
        Preconditions.requireNonNull(scanBar, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        scanBar.setProgress((Float) animatedValue);
    }

    /**
     * Shows a confirmation dialog through CollectionUtils.showDialog, passing this activity as
     * both of the first two arguments; the back key and the toolbar home button both come here
     * instead of leaving directly.
     */
    public final void exitScreen() {
        CollectionUtils.showDialog(this, this,
                new AlertParams(XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
    }

    /**
     * Formats R.string.antivirus_scan_num_content with the static AppState.level; it is called
     * again whenever that level changes.
     */
    public final void updateScanCountText() {
        TextView view = (TextView) this.findCachedView(R.id.scanNumTextView);
        String format = getResources().getString(R.string.antivirus_scan_num_content);
        Preconditions.checkNotNull(format, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String text = String.format(format, Arrays.copyOf(new Object[]{AppState.level}, 1));
        Preconditions.checkNotNull(text, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        view.setText(text);
    }

    /**
     * Frame step for the 0 to 78 percentage animator: it shows the value and stores it in
     * scanPercent, so if results arrive at, say, 40, the finishing animator counts from 40 to 100
     * instead of restarting.
     */
    public static final void updatePercentage(AntiVirusScanActivity activity, ValueAnimator animator) {
        Preconditions.requireNonNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        TextView label = (TypefaceTextView) activity.findCachedView(R.id.scanPercentageLabel);
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        label.setText(String.valueOf(((Integer) animatedValue).intValue()));
        Object animatedValue1 = animator.getAnimatedValue();
        if (animatedValue1 == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        activity.scanPercent = (Integer) animatedValue1;
    }

    /**
     * Static wrapper around updateScanCountText.
     */
    public static final void refreshScanCount(AntiVirusScanActivity activity) {
        activity.updateScanCountText();
    }

    /**
     * Same label update as updatePercentage, but it leaves scanPercent alone; the final 2000 ms
     * count to 100 uses it.
     */
    public static final void updatePercentageLabel(AntiVirusScanActivity activity, ValueAnimator animator) {
        Preconditions.requireNonNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        TextView label = (TypefaceTextView) activity.findCachedView(R.id.scanPercentageLabel);
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        label.setText(String.valueOf(((Integer) animatedValue).intValue()));
    }

    /**
     * Finishes the scan display once results are known, but only while started. With results,
     * their count is added to AppState.level (level 1 plus 3 results gives 4), scanComplete is
     * set, and the background turns red if that is still allowed. In every started case, the
     * percentage counts from scanPercent to 100 over 2000 ms while the virus bar fills from
     * initialProgress to 1.0 in 1800 ms. With useTick = !scanComplete, the end of the bar shows
     * the danger icon when results were found and the tick otherwise.
     */
    public static final void playScanResultAnimation(AntiVirusScanActivity activity) {
        if (activity.started) {
            if (activity.scanResults.size() > 0) {
                int count = AppState.level;
                AppState.level = activity.scanResults.size() + count;
                activity.updateScanCountText();
                activity.scanComplete = true;
                if (activity.colorAnimationAllowed.get()) {
                    AppCompatImageView dangerView = (AppCompatImageView) activity.findCachedView(R.id.virusScanDangerImageView);
                    Preconditions.checkNotNull(dangerView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // The color turns red within 320 ms; the danger icon stays INVISIBLE until the
                    // bar's ResultRevealListener shows it at 1800 ms, by which time the flag is
                    // false and the red transition is not replayed.
                    activity.animateDangerColor(dangerView);
                }
            }

            ValueAnimator percent = ValueAnimator.ofInt(activity.scanPercent, 100);
            percent.setInterpolator(activity.interpolator);
            percent.setDuration(2000L);
            percent.addUpdateListener(animation -> updatePercentageLabel(activity, animation));

            float startProgress = activity.initialProgress;

            AntivirusProgressBar scanBar = (AntivirusProgressBar) activity.findCachedView(R.id.virusScanProgressBar);
            Preconditions.checkNotNull(scanBar, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            AntivirusTickView tickView = (AntivirusTickView) activity.findCachedView(R.id.virusScanTickImageView);
            Preconditions.checkNotNull(tickView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            AppCompatImageView dangerImageView = (AppCompatImageView) activity.findCachedView(R.id.virusScanDangerImageView);
            Preconditions.checkNotNull(dangerImageView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Animator animator = activity.createProgressAnimator(0L, 1800L, startProgress, 1.0F, scanBar, tickView, dangerImageView, !activity.scanComplete);
            animator.addListener(new AntiVirusAnimListener(activity));

            AnimatorSet set = new AnimatorSet();
            set.playTogether(percent, animator);
            // ScanCompleteListener sits on the set, so it is told of the end only after both the
            // count and the bar finish.
            set.addListener(new ScanCompleteListener(activity));
            set.start();
        }
    }

    /**
     * Leaves the scan screen, unless the activity is already finishing or is stopped. When
     * AppState.level is zero, it opens the done page with the antivirus_title and
     * antivirus_done_safe strings. Any other level, including one raised only by the
     * BlockListManager branch with no scan results, hands scanResults to AppState.installedApps
     * and opens AntiVirusDetailActivity.
     */
    public static final void finishScan(AntiVirusScanActivity activity) {
        if (!activity.isFinishing() && activity.started) {
            if (AppState.level == 0) {
                DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
                String title = activity.getString(R.string.antivirus_title);
                Preconditions.checkNotNull(title, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                param.setTitle(title);
                String subtitle = activity.getString(R.string.antivirus_done_safe);
                Preconditions.checkNotNull(subtitle, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                param.setSubtitle(subtitle);
                DonePageUtils.INSTANCE.startPreActivityWithoutResult(activity, param,
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                activity.finish();
            } else {
                ArrayList<OHAVLAppInfo> results = activity.scanResults;
                Preconditions.requireNonNull(results, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                AppState.installedApps = results;
                activity.startActivity(new Intent(activity, AntiVirusDetailActivity.class));
                // The new screen fades in, and R.anim.none is given as the exit animation for this
                // one.
                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.none);
                activity.finish();
                long time = System.currentTimeMillis();
                // After finishing, the current time is stored under AppSettings.KEY_EXTRA and the
                // time since animationStartTime is recorded; this bookkeeping runs only on the
                // detail path, not for level 0.
                AppSettings.STORAGE.putLong(AppSettings.KEY_EXTRA, time);
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                CollectionUtils.recordScanDuration(System.currentTimeMillis() - activity.animationStartTime);
                ExecutorHolder2.prepare();
            }
        }
    }

    /**
     * The id returned by CommonUtils.applyMenuTitle is compared with android.R.id.home, so the
     * toolbar's home button opens the exit dialog instead of the default up navigation, and true
     * is returned to consume the click.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            this.exitScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setChecked(boolean checked) {
        this.scanning = checked;
    }

    /**
     * Clears started first, so playScanResultAnimation and finishScan do nothing until the next
     * onStart. It then detaches this activity through CollectionUtils.detachListener and cancels
     * the main set, the pending animator and the endless dot loop; onStart rebuilds all of them
     * from the start.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.started = false;
        CollectionUtils.detachListener(this, this);

        AnimatorSet set = this.mainAnimatorSet;
        if (set != null) {
            set.cancel();
        }

        ValueAnimator pending = this.pendingAnimator;
        if (pending != null) {
            pending.cancel();
        }

        ValueAnimator loop = this.scanLoopAnimator;
        if (loop != null) {
            loop.cancel();
        }
    }

    /**
     * Back does not finish the activity directly; it opens the same dialog as the home button.
     */
    @Override
    public void onBackPressed() {
        this.exitScreen();
    }

    /**
     * Looks the id up in viewCache first and falls back to findViewById, caching only non-null
     * results, so an id missing from the layout is searched for again on every call and returns
     * null. Cached views belong to the hierarchy from setContentView, which onCreate calls once.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Checks the launch extras, then returns early through ActivityNavigator.showDonePage when
     * AppSettings.isIntervalElapsed() is false, before any layout is set. Otherwise it inflates
     * the layout, makes the status bar transparent and pads the root by its height, and then
     * registers the scan listener and starts the scan.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String feature = this.getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String extra = "";
        // Extras are compared as strings, with a missing extra treated as empty; each matching
        // branch ends in ExecutorHolder2.prepare().
        if (Preconditions.stringEquals(feature != null ? feature : "", XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            if (this.getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == null) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            }
            String extraValue = this.getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (extraValue != null) {
                extra = extraValue;
            }
            if (Preconditions.stringEquals(extra, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                ExecutorHolder2.prepare();
            } else if (Preconditions.stringEquals(extra, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                ExecutorHolder2.prepare();
            }
        }

        if (!AppSettings.isIntervalElapsed()) {
            ActivityNavigator.showDonePage(this);
            return;
        }
        this.setContentView(R.layout.activity_antivirus_scan);
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        ViewGroup rootView = (ConstraintLayout) this.findCachedView(R.id.scanRootView);
        // The top padding equals the status bar height, so the content starts below the
        // transparent bar.
        rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);

        // Scan callbacks: results accumulate in scanResults, and scanFinished is set on finish
        // without a pending request and on progress, cancel or crash.
        ScanServiceHolder.ScanListener scanListener = new ScanServiceHolder.ScanListener() {
            @Override
            public void onScanStarted() {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                Preconditions.logError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), CollectionUtils.exceptionInfo());
            }

            @Override
            public void onAppFound(String packageName, String name) {
                Preconditions.requireNonNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Preconditions.requireNonNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                Preconditions.logError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), CollectionUtils.exceptionInfo());
            }

            @Override
            public void onScanFinished2(List<OHAVLAppInfo> infos) {
                Preconditions.requireNonNull(infos, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                Preconditions.logError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), infos);
                // A copy of the list is appended, so results from several calls add up and the
                // caller's list is not retained.
                AntiVirusScanActivity.this.scanResults.addAll(new ArrayList<>(infos));
                if (AntiVirusScanActivity.this.resultPending.get()) {
                    AntiVirusScanActivity activity = AntiVirusScanActivity.this;
                    // The result animation touches views, so it is posted to the UI thread. There,
                    // an existing pendingAnimator that has stopped suppresses it, a running one is
                    // cancelled first, and when there is none the animation plays directly.
                    activity.runOnUiThread(() -> {
                        Preconditions.requireNonNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        ValueAnimator pending = activity.pendingAnimator;
                        if (pending != null) {
                            if (!pending.isRunning()) {
                                return;
                            }
                            pending.cancel();
                        }
                        AntiVirusScanActivity.playScanResultAnimation(activity);
                    });
                } else {
                    // Without a pending request the results are only flagged; scanResults already
                    // holds them for whatever reads scanFinished.
                    AntiVirusScanActivity.this.scanFinished.set(true);
                }
            }

            @Override
            public void onScanProgress() {
                // Sets scanFinished, the same as the cancel and crash paths.
                AntiVirusScanActivity.this.scanFinished.set(true);
            }

            @Override
            public void onScanCancelled() {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                Preconditions.logError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), CollectionUtils.exceptionInfo());
                AntiVirusScanActivity.this.scanFinished.set(true);
            }

            @Override
            public void onCrash() {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                Preconditions.logError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), CollectionUtils.exceptionInfo());
                AntiVirusScanActivity.this.scanFinished.set(true);
            }
        };

        Preconditions.requireNonNull(this, "context");
        Preconditions.requireNonNull(scanListener, "listener");
        // The listener is stored in a static field of ScanServiceHolder, replacing any earlier
        // one.
        ScanServiceHolder.listener = scanListener;
        // If the service is already connected, ScanAllAppsTask runs at once on a new thread;
        // otherwise the application context binds SecurityService through
        // ScanServiceHolder.connection with flag 1, which is Context.BIND_AUTO_CREATE.
        if (ScanServiceHolder.connected) {
            new Thread(ScanAllAppsTask.INSTANCE).start();
        } else {
            try {
                getApplicationContext().bindService(new Intent(this, SecurityService.class), ScanServiceHolder.connection, 1);
            } catch (Exception e) {
                e.printStackTrace();
                String message = "scanAllApp() exception = " + e;
                // If binding throws, the stack trace is printed and onScanProgress sets
                // scanFinished, so the flag is raised even though no scan started.
                scanListener.onScanProgress();
            }
        }
    }
}
