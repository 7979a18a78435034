/*
 * Runs the phone-boost screen. onCreate reads memory figures and the running-app list, drops
 * packages on the ignore list, and then does one of two things: it opens a no-data result at once,
 * or it works out how much memory will be freed and the before and after usage percentages. It
 * then hands the list to ExecutorHolder.executor, where loadIconDrawables collects up to four
 * icons, kills every listed app and posts startEmitAnimations back to the root view. That method
 * builds animator sets for the background, rocket, bubbles, lines, icons, stars, labels and the
 * Lottie view, and stores each on its view or on this activity. When the rocket set finishes, a
 * callback records the boost, broadcasts the new percentage and shows the result screen.
 */
package com.oh.app.modules.phoneboost;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;
import com.oh.app.modules.phoneboost.view.BoostEmitBackgroundView;
import com.oh.app.modules.phoneboost.view.BubbleDownView;
import com.oh.app.modules.phoneboost.view.LineDownView;
import com.oh.app.modules.phoneboost.view.RocketView;
import com.oh.app.view.TypefaceTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AbstractRandom;
import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.AppProcessInfo;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BoostRecord;
import nc.renaelcrepus.tna.clean.CleanResult;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.LaunchEndListener;
import nc.renaelcrepus.tna.clean.LineAnimListener;
import nc.renaelcrepus.tna.clean.LineAnimListener2;
import nc.renaelcrepus.tna.clean.MemoryUtils;
import nc.renaelcrepus.tna.clean.PrefsManager;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.NotifySettingKeys;
import nc.renaelcrepus.tna.clean.ProcessManager;
import nc.renaelcrepus.tna.clean.ResultNavigator;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.TimedResult;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class PhoneBoostEmitActivity extends BaseActivity {
    /**
     * Holds the combined icon, star, description, number and Lottie set started last in
     * startEmitAnimations. onStop cancels only this set and the Lottie view; the sets stored on
     * the background, rocket, bubble and line views are not cancelled there.
     */
    public AnimatorSet animatorSet;
    /**
     * Id-to-view memo filled lazily by getCachedView. It is never cleared, so found views stay
     * referenced for the activity's lifetime.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra is turned into an empty string before the comparison, so isEqual never
        // receives null here.
        String stringExtra = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String extraType = "";
        if (Preconditions.isEqual(stringExtra == null ? "" : stringExtra, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            if (getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == null) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            }
            // A null type extra leaves extraType at its empty initial value, so neither branch
            // below can match on null.
            String typeExtra = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (typeExtra != null) {
                extraType = typeExtra;
            }
            if (Preconditions.isEqual(extraType, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                EventLogger.log();
            } else if (Preconditions.isEqual(extraType, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                EventLogger.log();
            }
        }
        // Must come before every getCachedView call below; until the layout is set, findViewById
        // finds nothing and getCachedView returns null, which the casts and calls would then
        // dereference.
        setContentView(R.layout.activity_phone_boost_emit);
        setToolbar((Toolbar) getCachedView(R.id.toolbar));
        StatusBarTint.StatusBarTintFactory statusBarTintFactory = StatusBarTint.factory;
        StatusBarTint create = statusBarTintFactory.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        StatusBarTint.StatusBarTintFactory statusBarTintFactory2 = StatusBarTint.factory;
        ConstraintLayout constraintLayout = (ConstraintLayout) getCachedView(R.id.rootView);
        StatusBarTint.StatusBarTintFactory statusBarTintFactory3 = StatusBarTint.factory;
        constraintLayout.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        // The first element is taken as total memory, and the first minus the second as used
        // memory. For example, [4000, 1500] gives total 4000 and used 2500.
        long[] readMemInfo = MemoryUtils.readMemInfo();
        long total = readMemInfo[0];
        long usedMemory = readMemInfo[0] - readMemInfo[1];
        // The list is filtered in place on the next line and later handed to the executor, which
        // kills every app still in it.
        List<AppProcessInfo> runningApps = ProcessManager.getRunningApps();
        // the packages on the phone-boost ignore list are left running
        runningApps.removeIf(app -> NotifySettingKeys.ignoreList.contains(app.packageName));
        if (runningApps.isEmpty() || total == 0 || usedMemory == 0) {
            TimedResult timedResult = new TimedResult(0L);
            timedResult.setNoData(true);
            ResultNavigator.show(this, timedResult);
            finish();
            return;
        }
        // result.size is the sum of the remaining apps' memory. It decides the freed amount shown,
        // the percentages and the figure passed to the result screen.
        CleanResult cleanResult = new CleanResult();
        for (AppProcessInfo appProcessInfo : runningApps) {
            cleanResult.size += appProcessInfo.memory;
        }
        // When the apps report no memory, a share of used memory stands in for the freed size. If
        // nextIntUntil(5) returns 2, size becomes usedMemory * 7 / 100.
        if (cleanResult.size == 0) {
            AbstractRandom abstractRandom = AbstractRandom.DEFAULT;
            cleanResult.size = usedMemory * (abstractRandom.nextIntUntil(5) + 5) / 100;
        }
        // Integer division truncates. With total 4000, used 2500 and size 300, fromPercent =
        // 250000 / 4000 = 62 and toPercent = 220000 / 4000 = 55, so the label first shows 7.
        int fromPercent = (int) ((usedMemory * 100) / total);
        int toPercent = (int) (((usedMemory - cleanResult.size) * 100) / total);
        ((TypefaceTextView) getCachedView(R.id.numberLabel)).setText(String.valueOf(fromPercent - toPercent));
        // Raw list filled by loadIconDrawables with at most four Drawables. It is only read after
        // the post back to the root view.
        final ArrayList arrayList = new ArrayList();
        ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
        // loadIconDrawables runs on ExecutorHolder.executor and posts startEmitAnimations to the
        // root view when it is done. All view and animator work therefore goes through View.post
        // rather than running on the executor.
        ExecutorHolder.executor.execute(() -> loadIconDrawables(runningApps, arrayList, this, fromPercent, toPercent, usedMemory, cleanResult, total));
    }


    /**
     * Builds and starts every animation of the screen. realProcessMemory is the used memory from
     * onCreate; with result.size and total it gives the percentage broadcast when the rocket
     * finishes. drawables holds up to four icons, one per icon slot.
     */
    public static final void startEmitAnimations(PhoneBoostEmitActivity activity, ArrayList<Drawable> drawables, int fromPercent, int toPercent, long realProcessMemory, CleanResult result, long total) {
        Preconditions.checkParameterNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(drawables, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(result, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Taken before any animator starts, so the launch callback can log how long the whole
        // sequence took.
        long startTime = System.currentTimeMillis();

        BoostEmitBackgroundView boostEmitBackgroundView = (BoostEmitBackgroundView) activity.getCachedView(R.id.scanBackgroundView);

        // 将背景颜色同步到根布局
        final class BackgroundColorCallback extends Lambda implements Function1<Integer, Unit> {
            /**
             * Receives each colour produced by the gradient updates and paints the root layout
             * with it, so the whole screen follows the background view.
             */
            @Override
            public Unit invoke(Integer color) {
                ((ConstraintLayout) activity.getCachedView(R.id.rootView)).setBackgroundColor(color);
                return Unit.INSTANCE;
            }

            /**
             * Passes 1 to Lambda, matching the single argument of Function1.
             */
            public BackgroundColorCallback() {
                super(1);
            }
        }
        Function1 colorCallback = new BackgroundColorCallback();
        // throw null raises a NullPointerException when the layout has no view with this id,
        // before any animator is built.
        if (boostEmitBackgroundView == null) {
            throw null;
        }
        Preconditions.checkParameterNotNull(colorCallback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LinearInterpolator linearInterpolator = new LinearInterpolator();  // 统一的插值器对象
        // Both gradient listeners share this two-colour array, built from the view's dark and
        // light no-garbage colours.
        final int[] colors = {boostEmitBackgroundView.noGarbageColorDark, boostEmitBackgroundView.noGarbageColorLight};  // 颜色渐变数组


        // The two 280 ms colour steps run one after the other after a 1440 ms delay, so the
        // background changes between 1440 ms and 2000 ms.
        ValueAnimator garbageSizeBackgroundColorAnimator = ValueAnimator.ofFloat(0f, 1f);
        garbageSizeBackgroundColorAnimator.setDuration(280);
        garbageSizeBackgroundColorAnimator.setInterpolator(linearInterpolator);
        garbageSizeBackgroundColorAnimator.addUpdateListener(valueAnimator -> BoostEmitBackgroundView.updateHasGarbageGradient(colors, boostEmitBackgroundView, colorCallback, valueAnimator));
        ValueAnimator noGarbageSizeBackgroundColorAnimator = ValueAnimator.ofFloat(0f, 1f);
        noGarbageSizeBackgroundColorAnimator.setDuration(280);
        noGarbageSizeBackgroundColorAnimator.setInterpolator(linearInterpolator);
        noGarbageSizeBackgroundColorAnimator.addUpdateListener(valueAnimator -> BoostEmitBackgroundView.updateNoGarbageGradient(colors, boostEmitBackgroundView, colorCallback, valueAnimator));
        AnimatorSet set = new AnimatorSet();
        // Stored on the background view's own animatorSet field, not on the activity's, so onStop
        // does not cancel it.
        boostEmitBackgroundView.animatorSet = set;
        set.setStartDelay(1440);
        set.playSequentially(garbageSizeBackgroundColorAnimator, noGarbageSizeBackgroundColorAnimator);
        set.start();


        RocketView rocketView = (RocketView) activity.getCachedView(R.id.rocketView);

        // 火箭动画结束后记录加速结果并跳转到结果页
        final class LaunchFinishedCallback extends Lambda implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // Nothing is recorded and no result is opened when the activity is already
                // finishing, for example after the user left the screen during the launch.
                if (!activity.isFinishing()) {
                    BoostRecord boostRecord = BoostRecord.INSTANCE;
                    long currentTimeMillis = System.currentTimeMillis();
                    if (boostRecord == null) {
                        throw null;
                    }
                    // Saves the boost time and then the current used percentage in the BoostRecord
                    // preferences. The percentage is read after the kills in loadIconDrawables.
                    PrefsManager.factory.getInstance(BoostRecord.PREF_NAME).putLong(BoostRecord.KEY_BOOST_TIME, currentTimeMillis);
                    BoostRecord boostRecord1 = BoostRecord.INSTANCE;
                    int usedPercent = MemoryUtils.getUsedPercent();
                    if (boostRecord1 == null) {
                        throw null;
                    }
                    PrefsManager.factory.getInstance(BoostRecord.PREF_NAME).putInt(BoostRecord.KEY_BOOST_PERCENT, usedPercent);
                    // setPackage limits the broadcast to this app's own package. The int extra is
                    // the same after-boost percentage as toPercent in onCreate, for example 55 in
                    // the 4000/2500/300 case.
                    Intent intent = new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                            (int) ((realProcessMemory - result.size) * 100 / total));
                    intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 600000L);
                    intent.setPackage(activity.getPackageName());
                    activity.sendBroadcast(intent);
                    // The result screen gets the freed size. finish follows so that back
                    // navigation from the result does not return to this animation.
                    ResultNavigator.show(activity, new TimedResult(result.size));
                    activity.finish();
                    // The time since startEmitAnimations began is formatted and logged.
                    long elapsed = System.currentTimeMillis() - startTime;
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    CollectionUtils.formatDuration(elapsed);
                    EventLogger.log();
                }
                return Unit.INSTANCE;
            }

            public LaunchFinishedCallback() {
                // Passes 0 to Lambda, matching the argument-free Function0.
                super(0);
            }
        }
        LaunchFinishedCallback launchFinished = new LaunchFinishedCallback();
        if (rocketView == null) {
            throw null;
        }
        Preconditions.checkParameterNotNull(launchFinished, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The rocket is made visible before its set starts.
        rocketView.setVisibility(View.VISIBLE);
        LinearInterpolator interpolator = new LinearInterpolator();
        // The rocket's offset runs from 350 dp to 50 dp in the first 440 ms. Each later
        // createdAnimator starts at the value the previous one ended on: 50 to 100, 100 to 70, 70
        // to 50, then 50 to 100.
        ValueAnimator launcherYOffsetAnimator = ValueAnimator.ofFloat(CollectionUtils.dpToPx(350), CollectionUtils.dpToPx(50));
        launcherYOffsetAnimator.setInterpolator(interpolator);
        launcherYOffsetAnimator.setDuration(440L);
        launcherYOffsetAnimator.addUpdateListener(valueAnimator -> RocketView.updateLaunchOffset(rocketView, valueAnimator));
        // In each createAnimator call, the third argument equals the previous call's third plus
        // fourth: 440, 440+480=920, 920+240=1160, 1160+640=1800 and 1800+1570=3370. Read as start
        // delay and duration, the steps form one unbroken chain that ends at 3370+350=3720 ms.
        ValueAnimator windAnimator = CommonUtils.createAnimator(new float[]{CollectionUtils.dpToPx(50), CollectionUtils.dpToPx(100)}, interpolator, 440L, 480L);
        windAnimator.addUpdateListener(valueAnimator -> RocketView.updateSettleOffset(rocketView, valueAnimator));
        ValueAnimator bigYOffset1Animator = CommonUtils.createAnimator(new float[]{CollectionUtils.dpToPx(100), CollectionUtils.dpToPx(70)}, interpolator, 920L, 240L);
        bigYOffset1Animator.addUpdateListener(valueAnimator -> RocketView.updateHoverOffset(rocketView, valueAnimator));
        ValueAnimator midYOffsetAnimator = CommonUtils.createAnimator(new float[]{CollectionUtils.dpToPx(70), CollectionUtils.dpToPx(50)}, interpolator, 1160L, 640L);
        midYOffsetAnimator.addUpdateListener(valueAnimator -> RocketView.updateLiftOffset(rocketView, valueAnimator));
        ValueAnimator bigYOffset2Animator = CommonUtils.createAnimator(new float[]{CollectionUtils.dpToPx(50), CollectionUtils.dpToPx(100)}, interpolator, 1800L, 1570L);
        bigYOffset2Animator.addUpdateListener(valueAnimator -> RocketView.updateTranslateY(rocketView, valueAnimator));
        ValueAnimator progressAnimator = CommonUtils.createAnimator(new float[]{0f, 1f}, interpolator, 3370L, 350L);
        progressAnimator.addUpdateListener(valueAnimator -> RocketView.updateProgress(rocketView, valueAnimator));
        // The values 0, 1, 0, 1 make the flame scale pulse twice per run, and repeatCount 5 gives
        // six runs in total.
        ValueAnimator smallScaleAnimator = CommonUtils.createAnimator(new float[]{0f, 1f, 0f, 1f}, interpolator, 560L, 320L);
        smallScaleAnimator.setRepeatCount(5);
        smallScaleAnimator.addUpdateListener(valueAnimator -> RocketView.updateFireScale(rocketView, valueAnimator));
        AnimatorSet rocketAnimatorSet = new AnimatorSet();
        rocketView.animatorSet = rocketAnimatorSet;
        // All seven rocket animators play together, and the launch callback is attached through
        // LaunchEndListener. That callback is the only place that records the boost and opens the
        // result screen.
        rocketAnimatorSet.addListener(new LaunchEndListener(launchFinished));
        rocketAnimatorSet.playTogether(launcherYOffsetAnimator, windAnimator, bigYOffset1Animator, midYOffsetAnimator, bigYOffset2Animator, progressAnimator, smallScaleAnimator);
        rocketAnimatorSet.start();

        BubbleDownView bubbleDownView = (BubbleDownView) activity.getCachedView(R.id.bubbleView);
        int bubbleCount = bubbleDownView.bubbleCount;

        for (int i = 1; i < bubbleCount; i++) {
            // -1 is the ARGB int with every bit set, opaque white.
            bubbleDownView.bubbles.get(i).color = -1;
            BubbleDownView.Bubble bubble = bubbleDownView.bubbles.get(i);
            float r = bubbleDownView.bubbles.get(i).radius;
            // 液泡出生时初始位置X
            float xBase = bubbleDownView.driftY + bubbleDownView.width / 4;
            // Each bubble's x is built from the previous bubble's x, which is carried in driftY.
            // With width 400, driftY 50 and radius 10, xBase is 150; a random value of 0.5 gives
            // (50 + 150) % 380 + 10 = 210.
            bubble.x = (bubbleDownView.random.nextFloat() * bubbleDownView.width / 4f + xBase) % (bubbleDownView.width - bubbleDownView.bubbles.get(i).radius * 2) + r;
            bubbleDownView.driftY = bubbleDownView.bubbles.get(i).x;
            // 液泡出生时初始位置Y，往画布下方偏移了一个height
            float yBase = bubbleDownView.driftX + bubbleDownView.height / 4;
            float height = bubbleDownView.height;
            // y comes from the previous bubble's startY, carried in driftX. After the modulo it
            // lies in [0, height), and adding height puts it in [height, 2 * height).
            bubbleDownView.bubbles.get(i).y = (bubbleDownView.random.nextFloat() * height / 4f + yBase) % height + bubbleDownView.height;
            float startYBase = bubbleDownView.driftX + bubbleDownView.height / 4;
            // startY lies in [0, height) and becomes the driftX seed for the next bubble.
            bubbleDownView.bubbles.get(i).startY = (bubbleDownView.random.nextFloat() * height / 4f + startYBase) % height;
            bubbleDownView.driftX = bubbleDownView.bubbles.get(i).startY;
            // 液泡动画的开始延迟
            bubbleDownView.bubbles.get(i).createdAt = (long) (bubbleDownView.random.nextFloat() * 3000);
        }

        // One 0-to-1 animator per bubble, lasting 4400 to 6400 ms and delayed by the bubble's
        // createdAt of 0 to 3000 ms. BubbleDownView.updateBubble turns each fraction into the
        // bubble's motion.
        ArrayList<Animator> bubbleAnimatorList = new ArrayList<>();
        for (BubbleDownView.Bubble bubble : bubbleDownView.bubbles) {

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            // 液泡动画的时长具有一些随机性
            valueAnimator.setDuration((long) (bubbleDownView.random.nextFloat() * 2000 + 4400));
            // 动画开始的延迟
            valueAnimator.setStartDelay(bubble.createdAt);
            valueAnimator.setInterpolator(new LinearInterpolator());
            //调用浮泡的更新动画
            valueAnimator.addUpdateListener(valueAnimator1 -> BubbleDownView.updateBubble(bubble, bubbleDownView, valueAnimator1));
            bubbleAnimatorList.add(valueAnimator);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Kept on the bubble view's animatorSet field; onStop does not cancel it.
        bubbleDownView.animatorSet = animatorSet;
        animatorSet.playTogether(bubbleAnimatorList);
        animatorSet.start();

        LineDownView lineDownView = (LineDownView) activity.getCachedView(R.id.lineDownView);
        int lineCount = lineDownView.lineCount;

        for (int i = 0; i < lineCount; i++) {
            // Each line's peak alpha is drawn from 100 up to just under 127.
            lineDownView.lines.get(i).maxAlpha = (int) (lineDownView.random.nextFloat() * 27 + 100);
            LineDownView.Line currentLine = lineDownView.lines.get(i);
            float oldX = lineDownView.lines.get(i).x;
            float xBase = lineDownView.travelDistance + lineDownView.width / 6;
            float width = lineDownView.width;
            // This x only feeds travelDistance on the next line. The switch below overwrites x for
            // every index.
            currentLine.x = (lineDownView.random.nextFloat() * width / 6 + xBase) % (width - lineDownView.lines.get(i).x * 2) + oldX;

            lineDownView.travelDistance = lineDownView.lines.get(i).x;
            // The start lies up to 150 dp above the top, because dpToPx(-150) is scaled by a value
            // in [0, 1).
            lineDownView.lines.get(i).startY = CollectionUtils.dpToPx(-150) * lineDownView.random.nextFloat();
            // Lines cycle through four horizontal fifths of the width: [0, w/5), [w/5, 2w/5),
            // [3w/5, 4w/5) and [4w/5, w). No line is placed in the middle fifth.
            switch (i % 4) {
                case 0:
                    lineDownView.lines.get(i).x = lineDownView.width / 5f * lineDownView.random.nextFloat();
                    break;
                case 1:
                    lineDownView.lines.get(i).x = lineDownView.width / 5f + lineDownView.width / 5f * lineDownView.random.nextFloat();
                    break;
                case 2:
                    lineDownView.lines.get(i).x = lineDownView.width * 3 / 5f + lineDownView.width / 5f * lineDownView.random.nextFloat();
                    break;
                case 3:
                    lineDownView.lines.get(i).x = lineDownView.width * 4 / 5f + lineDownView.width / 5f * lineDownView.random.nextFloat();
                    break;
            }

            if (i >= 0 && i < 4) {  // 每四条线组成一组

                lineDownView.lines.get(i).createdAt = (long) (lineDownView.random.nextFloat() * 750);
            } else if (4 <= i && i < 8) {

                lineDownView.lines.get(i).createdAt = 750 + (long) (lineDownView.random.nextFloat() * 750);
            } else if (8 <= i && i < 12) {

                lineDownView.lines.get(i).createdAt = 750 + (long) (lineDownView.random.nextFloat() * 1500);
            } else if (12 <= i && i < 16) {

                lineDownView.lines.get(i).createdAt = 750 + (long) (lineDownView.random.nextFloat() * 2250);
            } else if (16 <= i && i < 20) {

                lineDownView.lines.get(i).createdAt = 750 + (long) (lineDownView.random.nextFloat() * 3000);
            }
        }

        ArrayList<Animator> lineAnimatorList = new ArrayList<>();

        for (LineDownView.Line line : lineDownView.lines){

            //线段从顶部滑落时间
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, lineDownView.getHeight());
            valueAnimator.setDuration(800);
            //每个线的执行时间不同
            valueAnimator.setStartDelay(line.createdAt);
            valueAnimator.setInterpolator(new LinearInterpolator());
            // Both listeners get the same Line object as the update listener.
            valueAnimator.addListener(new LineAnimListener2(line));
            valueAnimator.addListener(new LineAnimListener(line));
            valueAnimator.addUpdateListener(valueAnimator1 -> LineDownView.updateLine(line, lineDownView, valueAnimator1));
            lineAnimatorList.add(valueAnimator);
        }
        AnimatorSet lineDownViewAnimatorSet = new AnimatorSet();
        // Stored on the line view's animatorSet field; onStop does not cancel it.
        lineDownView.animatorSet = lineDownViewAnimatorSet;
        lineDownViewAnimatorSet.playTogether(lineAnimatorList);
        lineDownViewAnimatorSet.start();

        ArrayList<Animator> animatorList = new ArrayList<>();
        // loadIconDrawables adds at most four icons, so the default branch is reached only if the
        // list is longer. Slots with no drawable get no icon or star animations.
        int size = drawables.size();
        for (int i = 0; i < size; i++) {
            long animGroupDelay = 0;  // 一组动画开始的延迟时间
            AppCompatImageView iconView = null;
            AppCompatImageView starView = null;

            switch (i) {
                case 0:

                    iconView = (AppCompatImageView) activity.getCachedView(R.id.iconView1);
                    Preconditions.checkExpressionNotNull(iconView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

                    // With a root height of 2000, the icon's translation starts at -1500 and falls
                    // to 0 over 750 ms.
                    int height1 = ((ConstraintLayout) activity.getCachedView(R.id.rootView)).getHeight();
                    Drawable drawable = drawables.get(0);
                    Preconditions.checkExpressionNotNull(drawable, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    Drawable icon1 = drawable;
                    animGroupDelay = 0;  //第一组动画开始延迟

                    // 每个图标的动画组
                    activity.addIconAnimations(iconView, icon1, animGroupDelay, -height1 * 0.75f, animatorList);
                    //获得星星动画组
                    starView = (AppCompatImageView) activity.getCachedView(R.id.starView1);
                    Preconditions.checkExpressionNotNull(starView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // Star 1 starts 1700 ms after its icon. Together with the icon delays of 0,
                    // 670, 1000 and 330, the four stars start at 1700, 2150, 2550 and 2100 ms.
                    activity.addStarAnimations(starView, animGroupDelay + 1700, animatorList);
                    break;

                case 1:
                    iconView = (AppCompatImageView) activity.getCachedView(R.id.iconView2);
                    Preconditions.checkExpressionNotNull(iconView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

                    int height2 = ((ConstraintLayout) activity.getCachedView(R.id.rootView)).getHeight();
                    Drawable drawable2 = drawables.get(1);
                    Preconditions.checkExpressionNotNull(drawable2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    Drawable icon2 = drawable2;
                    // The second icon starts 670 ms in and falls from half the root height.
                    animGroupDelay = 0 + 670;

                    activity.addIconAnimations(iconView, icon2, animGroupDelay, -height2 * 0.5f, animatorList);
                    starView = (AppCompatImageView) activity.getCachedView(R.id.starView2);
                    Preconditions.checkExpressionNotNull(starView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    activity.addStarAnimations(starView, animGroupDelay + 1480, animatorList);
                    break;
                case 2:
                    iconView = (AppCompatImageView) activity.getCachedView(R.id.iconView3);
                    Preconditions.checkExpressionNotNull(iconView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    int height3 = ((ConstraintLayout) activity.getCachedView(R.id.rootView)).getHeight();
                    Drawable drawable3 = drawables.get(2);
                    Preconditions.checkExpressionNotNull(drawable3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    Drawable icon3 = drawable3;
                    // The third icon starts 1000 ms in and falls from 0.6 of the root height.
                    animGroupDelay = 0 + 1000;
                    activity.addIconAnimations(iconView, icon3, animGroupDelay, -height3 * 0.6f, animatorList);
                    //获得星星动画组
                    starView = (AppCompatImageView) activity.getCachedView(R.id.starView3);
                    Preconditions.checkExpressionNotNull(starView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    activity.addStarAnimations(starView, animGroupDelay + 1550, animatorList);
                    break;
                case 3:


                    iconView = (AppCompatImageView) activity.getCachedView(R.id.iconView4);
                    Preconditions.checkExpressionNotNull(iconView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    int height4 = ((ConstraintLayout) activity.getCachedView(R.id.rootView)).getHeight();
                    Drawable drawable4 = drawables.get(3);
                    Preconditions.checkExpressionNotNull(drawable4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

                    Drawable icon4 = drawable4;
                    // The fourth icon starts 330 ms in, after the first and before the second, and
                    // falls from the highest point, 0.9 of the root height.
                    animGroupDelay =  330;


                    activity.addIconAnimations(iconView, icon4, animGroupDelay, -height4 * 0.9f, animatorList);
                    starView = (AppCompatImageView) activity.getCachedView(R.id.starView4);
                    Preconditions.checkExpressionNotNull(starView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

                    activity.addStarAnimations(starView, animGroupDelay + 1770, animatorList);
                    break;
                default:
            }

        }
        // The description layout scales from 0.8 to 1 in the first 500 ms. It is made visible only
        // when this animator starts.
        ValueAnimator descValueAnimator = ValueAnimator.ofFloat(0.8f, 1f);
        descValueAnimator.setDuration(500);
        Preconditions.checkExpressionNotNull(descValueAnimator, "");
        descValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ConstraintLayout constraintLayout = (ConstraintLayout) activity.getCachedView(R.id.descLayout);
                Preconditions.checkExpressionNotNull(constraintLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                constraintLayout.setVisibility(View.VISIBLE);
            }
        });
        descValueAnimator.addUpdateListener(valueAnimator -> {
            animateDescLayoutIn(activity, valueAnimator);
        });
        ValueAnimator descValueAnimator1 = ValueAnimator.ofFloat(1f, 0f);
        descValueAnimator1.setStartDelay(3370);
        descValueAnimator1.setDuration(250);
        descValueAnimator1.addUpdateListener(valueAnimator -> {
            animateDescLayoutOut(activity, valueAnimator);
        });
        ((ConstraintLayout) activity.getCachedView(R.id.rootView)).postDelayed(() -> {
            setNumberLabel(activity, fromPercent);
        }, 500);

        // From 900 ms to 3000 ms the label counts from fromPercent down to toPercent, for example
        // from 62 to 55.
        ValueAnimator animator = ValueAnimator.ofInt(fromPercent, toPercent);
        animator.setStartDelay(900);
        animator.setDuration(2100);
        Preconditions.checkExpressionNotNull(animator, "");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkParameterNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((TextView) activity.getCachedView(R.id.descLabel)).setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });

        animator.addUpdateListener(valueAnimator -> {
            updateNumberLabel(activity, valueAnimator);
        });


        animatorList.add(descValueAnimator);
        animatorList.add(descValueAnimator1);
        animatorList.add(animator);


        ((LottieAnimationView) activity.getCachedView(R.id.lottieAnimationView)).postDelayed(() -> {
            showLottieAnimation(activity);
        }, 450);
        // The height is read now, so the Lottie view slides down by its own current height while
        // fading. The slide runs from 3250 ms to 3480 ms.
        ValueAnimator downValueAnimator = ValueAnimator.ofFloat(0f, ((LottieAnimationView) activity.getCachedView(R.id.lottieAnimationView)).getHeight());
        downValueAnimator.setStartDelay(3250);
        downValueAnimator.setDuration(230);
        downValueAnimator.addUpdateListener(valueAnimator -> {
            animateLottieView(activity, valueAnimator);
        });

        animatorList.add(downValueAnimator);


        AnimatorSet set1 = new AnimatorSet();
        // Kept in the activity's field so onStop can cancel it.
        activity.animatorSet = set1;
        set1.playTogether(animatorList);
        set1.start();
    }

            /*
                * 该方法主要用于图标进入动画
            *
            * @param boostIv 需要动画的图标
            * @param drawable 图标资源
            * @param offsetTime 动画开始的时间
            * @param yTranslation 图标要掉下的距离
            * @param animatorList 批量动画的list
            * */

    public final void addIconAnimations(AppCompatImageView boostIv, Drawable drawable, long offsetTime, float yTranslation, ArrayList<Animator> animatorList){

        // 将要执行动画的图标资源传递进来
        boostIv.setImageDrawable(drawable);

        // Enter: scale grows from 0 to 1 and alpha from 0.3 to 1 over 500 ms, starting at
        // offsetTime.
        ValueAnimator enterValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        // 入场动画开始执行时间，提供图片下坠错位效果
        enterValueAnimator.setStartDelay(offsetTime);
        // 入场动画持续因素
        enterValueAnimator.setDuration(500);

        Preconditions.checkExpressionNotNull(enterValueAnimator, "");
        // The icon is made visible when the enter animator actually starts, not when it is
        // scheduled, so it does not show during its start delay.
        enterValueAnimator.addListener(new ShowOnStartListener(boostIv));

        enterValueAnimator.addUpdateListener(valueAnimator -> {

            applyFadeScale(boostIv, valueAnimator);
        });


        // Fall: the factor goes from 1 to 0 over 750 ms, so the translation moves from
        // yTranslation to 0. The callers pass negative fractions of the root height, so each icon
        // drops into place from above.
        ValueAnimator fallValueAnimator = ValueAnimator.ofFloat(1f, 0f);
        fallValueAnimator.setStartDelay(offsetTime);
        fallValueAnimator.setDuration(750);
        fallValueAnimator.addUpdateListener(valueAnimator -> {

            applyFallTranslation(boostIv, yTranslation, valueAnimator);

        });


        // Jitter: between offsetTime + 1250 and + 1750 ms, the icon drifts 1 dp right and 5 dp up.
        ValueAnimator flyValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        flyValueAnimator.setStartDelay(1250 + offsetTime);
        flyValueAnimator.setDuration(500);

        flyValueAnimator.addUpdateListener(valueAnimator -> {

            applyJitterTranslation(boostIv, valueAnimator);

        });


        // Disappear: between offsetTime + 1580 and + 1750 ms, the icon shrinks from 1 to 0,
        // overlapping the end of the jitter.
        ValueAnimator disappearValueAnimator = ValueAnimator.ofFloat(1f, 0f);
        disappearValueAnimator.setStartDelay(offsetTime + 1580);
        disappearValueAnimator.setDuration(170);
        disappearValueAnimator.addUpdateListener(valueAnimator -> {

            applyStarScale(boostIv, valueAnimator);

        });


        // The animators are only added to the caller's list; they start when the caller's
        // AnimatorSet starts.
        animatorList.add(enterValueAnimator);
        animatorList.add(fallValueAnimator);
        animatorList.add(flyValueAnimator);
        animatorList.add(disappearValueAnimator);


    }


    /*
     * 该方法主要用于星星的动画效果
     *
     * @param starIv 需要动画的星星图标
     *
     * @param offsetTime 动画开始的时间
     *
     * @param animatorList 批量动画
     *
     * */

    public final void addStarAnimations(AppCompatImageView starIv, long offsetTime, ArrayList<Animator> animatorList){
        // 星星 初始大小为0，进入动画是为了让其放大
        ValueAnimator iconValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Grow: between offsetTime and + 150 ms, the star scales from 0 to 1.
        iconValueAnimator.setStartDelay(offsetTime);
        iconValueAnimator.setDuration(150);
        Preconditions.checkExpressionNotNull(iconValueAnimator, "");

        // The star is made visible only when its grow animator starts.
        iconValueAnimator.addListener(new ShowOnStartListener2(starIv));
        iconValueAnimator.addUpdateListener(valueAnimator -> {

            applyIconScale(starIv, valueAnimator);
        });


        // Between + 150 and + 470 ms, the star shrinks from 1 to 0.6.
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(1f, 0.6f);
        valueAnimator2.setStartDelay(150 + offsetTime);
        valueAnimator2.setDuration(320);
        valueAnimator2.addUpdateListener(valueAnimator -> {

            applyPulseScale(starIv, valueAnimator);

        });


        // Between + 470 and + 820 ms, the star grows back from 0.6 to 1.
        ValueAnimator bounceValueAnimator = ValueAnimator.ofFloat(0.6f, 1f);
        bounceValueAnimator.setStartDelay(470 + offsetTime);
        bounceValueAnimator.setDuration(350);
        bounceValueAnimator.addUpdateListener(valueAnimator -> {

            applyBounceScale(starIv, valueAnimator);

        });

        ValueAnimator disappearValueAnimator = ValueAnimator.ofFloat(1f, 0f);
        // Between + 820 and + 990 ms, the star shrinks from 1 to 0.
        disappearValueAnimator.setStartDelay(820 + offsetTime);
        disappearValueAnimator.setDuration(170);
        disappearValueAnimator.addUpdateListener(valueAnimator -> {

            applyShrinkScale(starIv, valueAnimator);

        });

        ValueAnimator cleanValueAnimator = ValueAnimator.ofFloat(1f, 0f);
        // Between + 540 and + 590 ms, alpha drops from 1 to 0. This happens during the bounce, so
        // the later scale steps run on a transparent view.
        cleanValueAnimator.setStartDelay(540 + offsetTime);
        cleanValueAnimator.setDuration(50);
        cleanValueAnimator.addUpdateListener(valueAnimator -> {

            applyFadeAlpha(starIv, valueAnimator);
        });

        animatorList.add(iconValueAnimator);
        animatorList.add(valueAnimator2);
        animatorList.add(bounceValueAnimator);
        animatorList.add(disappearValueAnimator);
        animatorList.add(cleanValueAnimator);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The id returned by CommonUtils.applyMenuTitle is compared with android.R.id.home to
        // finish the screen. The superclass handler runs in every case, and its result is
        // returned.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null until startEmitAnimations has run, so stopping before then skips the cancel.
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
        LottieAnimationView lottieAnimationView = (LottieAnimationView) getCachedView(R.id.lottieAnimationView);
        // getCachedView returns null when the layout has no Lottie view, and this call does not
        // check for that.
        lottieAnimationView.cancelAnimation();
    }

    /**
     * Returns the cached view for the id, or looks it up and caches it. A view that is not found
     * returns null and is not cached, so later calls try findViewById again.
     */
    public View getCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View foundView = findViewById(i);
            if (foundView == null) {
                return null;
            }
            map.put(Integer.valueOf(i), foundView);
            return foundView;
        }
        return view;
    }

    /**
     * Runs on the executor. Icons come from AppInfoCache by package name, and only the first four
     * non-null ones are kept. Every app in the list is killed whether or not it had an icon.
     * Finally, startEmitAnimations is posted to the root view with the values from onCreate.
     */
    public static final void loadIconDrawables(final List list, final ArrayList arrayList, final PhoneBoostEmitActivity phoneBoostEmitActivity, final int fromPercent, final int toPercent, final long realProcessMemory, final CleanResult result, final long total) {
        Preconditions.checkParameterNotNull(arrayList, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(phoneBoostEmitActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(result, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        for (AppProcessInfo appProcessInfo : (List<AppProcessInfo>) list) {
            Drawable drawable = (Drawable) AppInfoCache.INSTANCE.getIconMap().get(appProcessInfo.packageName);
            // The size check caps the list at four, matching the four icon slots in
            // startEmitAnimations.
            if (drawable != null && arrayList.size() < 4) {
                arrayList.add(drawable);
            }
            ProcessManager.killApps(appProcessInfo);
        }
        ((ConstraintLayout) phoneBoostEmitActivity.getCachedView(R.id.rootView)).post(new Runnable() {
            @Override
            public void run() {
                startEmitAnimations(phoneBoostEmitActivity, arrayList, fromPercent, toPercent, realProcessMemory, result, total);
            }
        });
    }

    /**
     * Moves the Lottie view down by the animated value and fades it by the fraction. Halfway
     * through a 600 px drop, it sits 300 px lower at alpha 0.5.
     */
    public static final void animateLottieView(final PhoneBoostEmitActivity phoneBoostEmitActivity, final ValueAnimator valueAnimator) {
        Preconditions.checkParameterNotNull(phoneBoostEmitActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((LottieAnimationView) phoneBoostEmitActivity.getCachedView(R.id.lottieAnimationView)).setTranslationY(((Float)valueAnimator.getAnimatedValue()).floatValue());
        ((LottieAnimationView) phoneBoostEmitActivity.getCachedView(R.id.lottieAnimationView)).setAlpha(1 - valueAnimator.getAnimatedFraction());
    }

    /**
     * Scales the description by the animated 0.8-to-1 value and eases its offset from 30 dp down
     * to 0. At fraction 0.5 the scale is 0.9 and the offset is 15 dp.
     */
    public static final void animateDescLayoutIn(final PhoneBoostEmitActivity phoneBoostEmitActivity, final ValueAnimator valueAnimator) {
        Preconditions.checkParameterNotNull(phoneBoostEmitActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((ConstraintLayout) phoneBoostEmitActivity.getCachedView(R.id.descLayout)).setScaleX(((Float)valueAnimator.getAnimatedValue()).floatValue());
        ((ConstraintLayout) phoneBoostEmitActivity.getCachedView(R.id.descLayout)).setScaleY(((Float)valueAnimator.getAnimatedValue()).floatValue());
        ((ConstraintLayout) phoneBoostEmitActivity.getCachedView(R.id.descLayout)).setTranslationY(CollectionUtils.dpToPx(30) * (1 - valueAnimator.getAnimatedFraction()));
    }

    /**
     * Uses the 1-to-0 value for both scale and alpha, and moves the layout down as the fraction
     * grows, up to 0.3 of the root height at the end.
     */
    public static final void animateDescLayoutOut(final PhoneBoostEmitActivity phoneBoostEmitActivity, final ValueAnimator valueAnimator) {
        Preconditions.checkParameterNotNull(phoneBoostEmitActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((ConstraintLayout) phoneBoostEmitActivity.getCachedView(R.id.descLayout)).setScaleX(((Float)valueAnimator.getAnimatedValue()).floatValue());
        ((ConstraintLayout) phoneBoostEmitActivity.getCachedView(R.id.descLayout)).setScaleY(((Float)valueAnimator.getAnimatedValue()).floatValue());
        ((ConstraintLayout) phoneBoostEmitActivity.getCachedView(R.id.descLayout)).setAlpha(((Float)valueAnimator.getAnimatedValue()).floatValue());
        ((ConstraintLayout) phoneBoostEmitActivity.getCachedView(R.id.descLayout)).setTranslationY(((ConstraintLayout) phoneBoostEmitActivity.getCachedView(R.id.rootView)).getHeight() * 0.3f * valueAnimator.getAnimatedFraction());
    }

    /**
     * Shows the given integer as the label text. It is used once, 500 ms in, to show the starting
     * percentage.
     */
    public static final void setNumberLabel(final PhoneBoostEmitActivity phoneBoostEmitActivity, final int i) {
        Preconditions.checkParameterNotNull(phoneBoostEmitActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((TypefaceTextView) phoneBoostEmitActivity.getCachedView(R.id.numberLabel)).setText(String.valueOf(i));
    }

    /**
     * The animator is built with ofInt, so its animated value is an Integer; the cast would fail
     * if it were built with ofFloat.
     */
    public static final void updateNumberLabel(final PhoneBoostEmitActivity phoneBoostEmitActivity, final ValueAnimator valueAnimator) {
        Preconditions.checkParameterNotNull(phoneBoostEmitActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((TypefaceTextView) phoneBoostEmitActivity.getCachedView(R.id.numberLabel)).setText(String.valueOf(((Integer)valueAnimator.getAnimatedValue()).intValue()));
    }

    public static final void showLottieAnimation(final PhoneBoostEmitActivity phoneBoostEmitActivity) {
        Preconditions.checkParameterNotNull(phoneBoostEmitActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Made visible immediately before it plays, so the animation is never running while the
        // view is hidden.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) phoneBoostEmitActivity.getCachedView(R.id.lottieAnimationView);
        Preconditions.checkExpressionNotNull(lottieAnimationView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        lottieAnimationView.setVisibility(View.VISIBLE);
        ((LottieAnimationView) phoneBoostEmitActivity.getCachedView(R.id.lottieAnimationView)).playAnimation();
    }

    // 图片的放大与淡入
    public static final void applyFadeScale(AppCompatImageView iconIv, ValueAnimator valueAnimator) {

        Preconditions.checkParameterNotNull(iconIv, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        // Scale follows the fraction from 0 to 1, while alpha starts at 0.3. At fraction 0.5 the
        // scale is 0.5 and the alpha is 0.65.
        iconIv.setScaleX(valueAnimator.getAnimatedFraction());
        iconIv.setScaleY(valueAnimator.getAnimatedFraction());
        iconIv.setAlpha(0.3f + 0.7f * valueAnimator.getAnimatedFraction());

    }

    /**
     * Copies the animated float, here 0.6 to 1, to both scale axes of the star during its bounce.
     */
    public static final void applyBounceScale(AppCompatImageView starIv, ValueAnimator valueAnimator){
        Preconditions.checkParameterNotNull(starIv, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        starIv.setScaleX((Float)valueAnimator.getAnimatedValue());
        starIv.setScaleY((Float)valueAnimator.getAnimatedValue());
    }


    /**
     * Copies the animated float, 1 to 0, to both scale axes during the star's final shrink.
     */
    public static final void applyShrinkScale(AppCompatImageView starIv, ValueAnimator valueAnimator){
        Preconditions.checkParameterNotNull(starIv, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        starIv.setScaleX((Float)valueAnimator.getAnimatedValue());
        starIv.setScaleY((Float)valueAnimator.getAnimatedValue());
    }
    /**
     * Sets the star's alpha straight from the animated 1-to-0 value.
     */
    public static final void applyFadeAlpha(AppCompatImageView starIv, ValueAnimator valueAnimator){
        Preconditions.checkParameterNotNull(starIv, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        starIv.setAlpha(((Float)valueAnimator.getAnimatedValue()).floatValue());
    }

    /**
     * Offsets grow linearly with the fraction, up to 1 dp right and 5 dp up at the end.
     */
    public static final void applyJitterTranslation(AppCompatImageView boostIv, ValueAnimator valueAnimator) {

        Preconditions.checkParameterNotNull(boostIv, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        boostIv.setTranslationX(CollectionUtils.dpToPx(1) * valueAnimator.getAnimatedFraction());
        boostIv.setTranslationY(CollectionUtils.dpToPx(-5) * valueAnimator.getAnimatedFraction());

    }
    /**
     * Copies the animated float, 1 to 0.6, to both scale axes during the star's first shrink.
     */
    public static final void applyPulseScale(AppCompatImageView starIv, ValueAnimator valueAnimator){
        Preconditions.checkParameterNotNull(starIv, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        starIv.setScaleX((Float)valueAnimator.getAnimatedValue());
        starIv.setScaleY((Float)valueAnimator.getAnimatedValue());
    }
    public static final void applyFallTranslation(AppCompatImageView iconIv, float yTranslation, ValueAnimator valueAnimator){
        Preconditions.checkParameterNotNull(iconIv, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));


        // The animated 1-to-0 factor times the negative yTranslation moves the icon from above its
        // place down to its layout position.
        iconIv.setTranslationY(((Float) valueAnimator.getAnimatedValue()) * yTranslation);
    }

    /**
     * Despite sitting among the star helpers, this is the icon's disappear step: it copies the
     * animated 1-to-0 value to both scale axes.
     */
    public static final void applyStarScale(AppCompatImageView iconIv, ValueAnimator valueAnimator){
        Preconditions.checkParameterNotNull(iconIv, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        iconIv.setScaleX((Float)valueAnimator.getAnimatedValue());
        iconIv.setScaleY((Float)valueAnimator.getAnimatedValue());
    }

    /**
     * Despite its name, this is the star's grow step: it copies the animated 0-to-1 value to both
     * scale axes.
     */
    public static final void applyIconScale(AppCompatImageView iconView, ValueAnimator valueAnimator){
        Preconditions.checkParameterNotNull(iconView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        iconView.setScaleX((Float)valueAnimator.getAnimatedValue());
        iconView.setScaleY((Float)valueAnimator.getAnimatedValue());
    }
}
