/*
 * Cleans the junk found by an earlier scan and plays a timed animation of the cleanup before
 * opening the result page. onCreate shows the stored total. Once a permission check passes, either
 * there or in onRequestPermissionsResult, it runs cleanJunk on a shared executor. cleanJunk posts
 * startScanAnimation to the root view's UI queue, then, still on the executor, sends package names
 * to a clean service client, deletes cache and residual paths and records the run.
 * startScanAnimation starts a hexagon set on its own view and stores a second set (countdown text,
 * circles and icons) in cleanAnimator, which onStop cancels. Every view lookup goes through
 * findViewCached.
 */
package com.oh.app.modules.junkclean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.common.view.CircleView;
import com.oh.app.modules.junkclean.view.FanScanView;
import com.oh.app.modules.junkclean.view.JunkScanBackgroundView;
import com.oh.app.modules.junkclean.view.TwoHexagonBorderView;
import com.oh.app.view.TypefaceTextView;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BezierPointEvaluator;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CleanServiceClient;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ConfigCache;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.FileDeleter;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.HolderAnimator;
import nc.renaelcrepus.tna.clean.JunkCleanCache;
import nc.renaelcrepus.tna.clean.JunkCleanManager;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.ResultNavigator;
import kotlin.jvm.internal.Ref.ObjectRef;
import nc.renaelcrepus.tna.clean.ContextUtils;
import nc.renaelcrepus.tna.clean.PointEvaluator;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.PrefsManager;
import nc.renaelcrepus.tna.clean.ResultPageParams;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringUtils;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.ViewEndListener;
import nc.renaelcrepus.tna.clean.ViewStartListener;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * The total size flows through as one long value: it is read in onCreate, passed to cleanJunk and
 * startScanAnimation, and finally handed to the result page.
 */
public final class JunkCleanAutoCleanActivity extends BaseActivity {
    /**
     * Set in startScanAnimation and cancelled in onStop. It stays null until the posted animation
     * has run, for example while the permission is still pending.
     */
    public AnimatorSet cleanAnimator;
    /**
     * Maps a view id to the view found for it. Only findViewCached fills it, and only with
     * non-null results, so a missing view is searched for again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final String tag = JunkCleanAutoCleanActivity.class.getSimpleName();
    /**
     * Duration in milliseconds shared by all seven circle animators. With their start delays, the
     * circles end between 1040 ms and 2040 ms after the set starts.
     */
    public final long duration = 1040;
    /**
     * Handed to createHolderAnimator for each circle animator.
     */
    public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Set on each icon animator so its fraction tracks elapsed time evenly, which lets
     * updateIcon's fraction thresholds map straight to milliseconds.
     */
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();

    /**
     * Countdown step used when the number part of the total is 100 or less. The animated value
     * runs from 1 to 0, so the shown size falls from the full total to zero. Each frame is
     * reformatted, so the unit can change as the number shrinks. For example, with size 2,000,000
     * and an animated value of 0.25, it formats 500,000 bytes. The formatted text must contain a
     * space, because the second split part is read as the unit.
     */
    public static final void updateSizeText(long size, JunkCleanAutoCleanActivity activity, ValueAnimator animator) {
        // The product is computed in float, so totals above 2^24 bytes are rounded before the cast
        // to long truncates them.
        List sizeParts = StringUtils.split(ByteSizeFormatter.instance.format((long) (((Float) animator.getAnimatedValue()) * (float) size), true), new String[]{" "}, false, 0, 6);
        ((TypefaceTextView) activity.findViewCached(R.id.sizeText)).setText((CharSequence) sizeParts.get(0));
        ((TextView) activity.findViewCached(R.id.unitText)).setText((CharSequence) sizeParts.get(1));
    }

    /**
     * Runs on the executor thread started from onCreate or onRequestPermissionsResult, with j as
     * the total to display and record. It first collects app icons for the junk entries and posts
     * the animation to the UI thread. It then does the blocking cleanup on the calling thread, so
     * the animation plays while the commands and deletions are still being carried out.
     */
    public static final void cleanJunk(final JunkCleanAutoCleanActivity junkCleanAutoCleanActivity, final long j) {
        // A set, so a Drawable object shared by several junk entries is shown only once. Entries
        // whose package has no cached icon are skipped.
        HashSet<Drawable> hashSet = new HashSet<>();
        HashMap<String, Drawable> iconMap = AppInfoCache.INSTANCE.getIconMap();
        Iterator it = JunkCleanCache.INSTANCE.getJunkInfos().iterator();
        while (it.hasNext()) {
            Drawable drawable = iconMap.get(((AppJunkInfo) it.next()).packageName);
            if (drawable != null) {
                hashSet.add(drawable);
            }
        }
        ((ConstraintLayout) junkCleanAutoCleanActivity.findViewCached(R.id.rootView)).post(() -> startScanAnimation(junkCleanAutoCleanActivity, hashSet, j));
        // Package names handed to the clean service
        ArrayList<String> arrayList = new ArrayList<>();
        // Each source list is copied before iteration, so every loop below reads a snapshot rather
        // than the live list.
        ArrayList<AppJunkInfo> junkInfos = new ArrayList<>(JunkCleanManager.junkInfos);
        ArrayList<String> junkPackageNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(junkInfos, 10));
        for (AppJunkInfo info : junkInfos) {
            junkPackageNames.add(info.packageName);
        }
        // Names from the junk, cache and storage lists are appended in that order. The target is a
        // list, not a set, so a package that appears in more than one list is sent more than once.
        arrayList.addAll(junkPackageNames);
        List<AppJunkInfo> cacheInfos = JunkCleanManager.INSTANCE.getCacheInfos();
        ArrayList<String> cachePackageNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(cacheInfos, 10));
        for (AppJunkInfo info : cacheInfos) {
            cachePackageNames.add(info.packageName);
        }
        arrayList.addAll(cachePackageNames);
        ArrayList<AppStorageInfo> storageInfos = new ArrayList<>(JunkCleanManager.storageInfos);
        ArrayList<String> storagePackageNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(storageInfos, 10));
        for (AppStorageInfo info : storageInfos) {
            storagePackageNames.add(info.packageName);
        }
        arrayList.addAll(storagePackageNames);
        // File paths that are deleted directly
        ArrayList<String> arrayList2 = new ArrayList<>();
        // Cache entries contribute both their package name above and their path here, while
        // residual entries contribute only a path.
        List<AppJunkInfo> cacheInfos2 = JunkCleanManager.INSTANCE.getCacheInfos();
        ArrayList<String> cachePaths = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(cacheInfos2, 10));
        for (AppJunkInfo info : cacheInfos2) {
            cachePaths.add(info.path);
        }
        arrayList2.addAll(cachePaths);
        ArrayList<AppJunkInfo> residualInfos = new ArrayList<>(JunkCleanManager.residualInfos);
        ArrayList<String> residualPaths = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(residualInfos, 10));
        for (AppJunkInfo info : residualInfos) {
            residualPaths.add(info.path);
        }
        arrayList2.addAll(residualPaths);
        // One client serves the whole batch, and commands go out one at a time in list order.
        CleanServiceClient cleanServiceClient = new CleanServiceClient(null);
        for (String str : arrayList) {
            Preconditions.checkNotNullValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), str);
            cleanServiceClient.sendCommand(str);
        }
        // Callbacks are cleared only after at least one command was sent. With no package names,
        // the client is left untouched.
        if (!arrayList.isEmpty()) {
            cleanServiceClient.clearCallbacks();
        }
        for (String str : arrayList2) {
            // Empty paths are skipped, so no File is ever built from an empty string.
            if (str.length() != 0) {
                Preconditions.checkNotNullValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), str);
                FileDeleter.INSTANCE.delete(new File(str));
            }
        }
        // These steps run only after both loops above finish without throwing. The current session
        // count is stored under the scan-version key, and the cleaned total j is recorded.
        int version = ConfigCache.getSessionCount();
        PrefsManager.factory.edit(JunkCleanCache.prefsName).putInt(JunkCleanCache.scanVersionKey, version);
        JunkCleanCache.INSTANCE.recordCleanup(j);
    }

    /**
     * Runs on the UI thread through the post in cleanJunk. It builds two independent animator
     * sets: one for the hexagon border, kept in that view's animatorSet field, and the main set
     * stored in cleanAnimator. The main set holds the countdown, the text fade, seven circles and
     * up to eight icons. All members start together and are staggered only by their own start
     * delays. The fade ends 4000 ms after start and triggers navigation to the result page.
     */
    public static final void startScanAnimation(final JunkCleanAutoCleanActivity junkCleanAutoCleanActivity, HashSet<Drawable> hashSet, final long j) {
        TwoHexagonBorderView junkScanHexagonView = ((TwoHexagonBorderView) junkCleanAutoCleanActivity.findViewCached(R.id.twoHexagonBorderView));
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // The three hexagon animators share one linear interpolator: alpha climbs from 0 to 0.8,
        // rotation runs over 0 to 1, and the radius shrinks from 180 dp to zero.
        ValueAnimator createAnimator = CommonUtils.createAnimator(new float[]{0.0f, 0.8f}, linearInterpolator, 130L, 220L);
        createAnimator.addListener(new ViewStartListener(junkScanHexagonView));
        createAnimator.addUpdateListener(animation -> TwoHexagonBorderView.updateAlpha(junkScanHexagonView, animation));
        ValueAnimator createAnimator2 = CommonUtils.createAnimator(new float[]{0.0f, 1.0f}, linearInterpolator, 130L, 3110L);
        createAnimator2.addUpdateListener(animation -> TwoHexagonBorderView.updateRotation(junkScanHexagonView, animation));
        ValueAnimator createAnimator3 = CommonUtils.createAnimator(new float[]{CollectionUtils.dpToPx(180), 0.0f}, linearInterpolator, 3760L, 240L);
        createAnimator3.addListener(new ViewEndListener(junkScanHexagonView));
        createAnimator3.addUpdateListener(animation -> TwoHexagonBorderView.updateRadius(junkScanHexagonView, animation));
        AnimatorSet animatorSet = new AnimatorSet();
        // The set is kept on the view rather than in cleanAnimator, so the cancel in onStop does
        // not reach the hexagon animation.
        junkScanHexagonView.animatorSet = animatorSet;
        animatorSet.playTogether(createAnimator, createAnimator2, createAnimator3);
        animatorSet.start();

        ((FanScanView) junkCleanAutoCleanActivity.findViewCached(R.id.fanView)).startAnimation();

        // Applies the animated background color to the root view
        final class BackgroundColorSetter extends Lambda implements Function1<Integer, Unit> {
            BackgroundColorSetter() {
                super(1);
            }

            @Override
            public Unit invoke(Integer color) {
                ((ConstraintLayout) junkCleanAutoCleanActivity.findViewCached(R.id.rootView)).setBackgroundColor(color);
                // Function1 needs a return value; Unit.INSTANCE stands for none.
                return Unit.INSTANCE;
            }
        }
        ((JunkScanBackgroundView) junkCleanAutoCleanActivity.findViewCached(R.id.junkScanBackgroundView)).startColorAnimation(new BackgroundColorSetter());
        // Countdown animator: it runs from 1 to 0 over 3000 ms with no start delay, driving the
        // size text from the full total down to zero.
        ValueAnimator ofFloat4 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat4.setDuration(3000L);
        // Split once up front, so the branch below chooses one update style for the whole
        // countdown from the starting number alone.
        List sizeParts = StringUtils.split(ByteSizeFormatter.format$default(ByteSizeFormatter.instance, j, false, 2), new String[]{" "}, false, 0, 6);
        // Large numbers count down as whole numbers in a fixed unit
        if (Float.parseFloat((String) sizeParts.get(0)) > 100.0f) {
            ofFloat4.addUpdateListener(animation -> updateSizeNumber(junkCleanAutoCleanActivity, sizeParts, animation));
        } else {
            ofFloat4.addUpdateListener(animation -> updateSizeText(j, junkCleanAutoCleanActivity, animation));
        }
        // Text fade: it starts 3920 ms after the set and lasts 80 ms, so it ends at 4000 ms. By
        // then the countdown (3000 ms) and every circle and icon animator (the last icon ends at
        // 2400 ms) have finished.
        ValueAnimator ofFloat5 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat5.setStartDelay(3920L);
        ofFloat5.setDuration(80L);
        ofFloat5.addUpdateListener(animation -> fadeOutTexts(junkCleanAutoCleanActivity, animation));
        ofFloat5.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                // Skips navigation and finish when the activity is already finishing, for example
                // after the Up button was pressed during the animation. The result page receives
                // the same total j that the countdown started from.
                if (!junkCleanAutoCleanActivity.isFinishing()) {
                    ResultNavigator.navigate(junkCleanAutoCleanActivity, new ResultPageParams(j));
                    junkCleanAutoCleanActivity.finish();
                }
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
            }
        });
        // Members of the main set, in order: countdown, fade, circles 1 to 7, then the icon
        // animators appended by the loop below.
        ArrayList<Animator> arrayList = new ArrayList<>();
        arrayList.add(ofFloat4);
        arrayList.add(ofFloat5);
        arrayList.add(junkCleanAutoCleanActivity.createCircle1Animator());
        arrayList.add(junkCleanAutoCleanActivity.createCircle2Animator());
        arrayList.add(junkCleanAutoCleanActivity.createCircle3Animator());
        arrayList.add(junkCleanAutoCleanActivity.createCircle4Animator());
        arrayList.add(junkCleanAutoCleanActivity.createCircle5Animator());
        arrayList.add(junkCleanAutoCleanActivity.createCircle6Animator());
        arrayList.add(junkCleanAutoCleanActivity.createCircle7Animator());
        // At most eight icons are shown, one per view from iconImage0 to iconImage7. With an empty
        // set, the loop does not run and no icon animates. HashSet iteration order is not defined,
        // so when there are more icons, which eight appear and in which slot can vary.
        int min = Math.min(hashSet.size(), 8);
        Drawable[] drawableArr = hashSet.toArray(new Drawable[0]);
        int i = 0;
        while (i < min) {
            int i2 = i + 1;
            ImageView imageView;
            Drawable drawable;
            PointF pointF;
            PointF pointF2;
            PointF pointF3;
            long j2;
            // Each slot fixes its view, start delay and three points relative to the view's
            // current position. pointF is where the icon ends, and pointF2 and pointF3 are the
            // Bezier control points passed to createIconAnimator. Delays step by 200 ms from slot
            // 2 onward; for example, slot 3 starts at 600 ms and, lasting 1000 ms, ends at 1600
            // ms.
            switch (i) {
                case 0:
                    imageView = (ImageView) junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0);
                    drawable = drawableArr[0];
                    j2 = 0L;
                    // Offsets are given in dp, converted to pixels and added to the view's layout
                    // position, so each path moves with wherever the layout placed the icon.
                    pointF = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getX() + CollectionUtils.dpToPx(70),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getY() - CollectionUtils.dpToPx(260));
                    pointF2 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getX() - CollectionUtils.dpToPx(40),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getY() - CollectionUtils.dpToPx(20));
                    pointF3 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getX() - CollectionUtils.dpToPx(70),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getY() - CollectionUtils.dpToPx(210));
                    break;
                case 1:
                    imageView = (ImageView) junkCleanAutoCleanActivity.findViewCached(R.id.iconImage1);
                    drawable = drawableArr[1];
                    j2 = 0L;

                    pointF = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage1).getX() - CollectionUtils.dpToPx(240),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage1).getY() + CollectionUtils.dpToPx(260));
                    pointF2 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage1).getX() - CollectionUtils.dpToPx(100),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage1).getY() - CollectionUtils.dpToPx(20));
                    pointF3 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage1).getX() - CollectionUtils.dpToPx(350),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage1).getY() + CollectionUtils.dpToPx(180));
                    break;
                case 2:
                    imageView = (ImageView) junkCleanAutoCleanActivity.findViewCached(R.id.iconImage2);
                    drawable = drawableArr[2];
                    j2 = 400L;

                    pointF = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage2).getX() - CollectionUtils.dpToPx(300),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage2).getY() - CollectionUtils.dpToPx(360));
                    pointF2 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage2).getX() - CollectionUtils.dpToPx(40),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage2).getY() - CollectionUtils.dpToPx(60));
                    pointF3 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage2).getX() - CollectionUtils.dpToPx(350),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage2).getY() - CollectionUtils.dpToPx(180));
                    break;
                case 3:
                    imageView = (ImageView) junkCleanAutoCleanActivity.findViewCached(R.id.iconImage3);
                    drawable = drawableArr[3];
                    j2 = 600L;

                    pointF = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage3).getX() + CollectionUtils.dpToPx(200),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage3).getY() + CollectionUtils.dpToPx(300));
                    pointF2 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage3).getX() + CollectionUtils.dpToPx(140),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage3).getY() - CollectionUtils.dpToPx(60));
                    pointF3 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage3).getX() + CollectionUtils.dpToPx(350),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage3).getY() + CollectionUtils.dpToPx(180));
                    break;
                case 4:
                    imageView = (ImageView) junkCleanAutoCleanActivity.findViewCached(R.id.iconImage4);
                    drawable = drawableArr[4];
                    j2 = 800L;

                    pointF = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage4).getX() - CollectionUtils.dpToPx(200),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage4).getY() - CollectionUtils.dpToPx(400));
                    pointF2 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage4).getX() - CollectionUtils.dpToPx(140),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage4).getY());
                    pointF3 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage4).getX() - CollectionUtils.dpToPx(90),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage4).getY() - CollectionUtils.dpToPx(180));
                    break;
                case 5:
                    imageView = (ImageView) junkCleanAutoCleanActivity.findViewCached(R.id.iconImage5);
                    drawable = drawableArr[5];
                    j2 = 1000L;

                    pointF = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage5).getX() + CollectionUtils.dpToPx(200),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage5).getY() - CollectionUtils.dpToPx(400));
                    pointF2 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage5).getX() - CollectionUtils.dpToPx(40),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage5).getY() - CollectionUtils.dpToPx(60));
                    pointF3 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage5).getX() + CollectionUtils.dpToPx(50),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage5).getY() - CollectionUtils.dpToPx(320));
                    break;
                case 6:
                    imageView = (ImageView) junkCleanAutoCleanActivity.findViewCached(R.id.iconImage6);
                    drawable = drawableArr[6];
                    j2 = 1200L;

                    pointF = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage6).getX() + CollectionUtils.dpToPx(100),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage6).getY() - CollectionUtils.dpToPx(450));
                    pointF2 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage6).getX() + CollectionUtils.dpToPx(200),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage6).getY() - CollectionUtils.dpToPx(200));
                    pointF3 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage6).getX() + CollectionUtils.dpToPx(200),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage6).getY() - CollectionUtils.dpToPx(290));
                    break;
                case 7:
                    imageView = (ImageView) junkCleanAutoCleanActivity.findViewCached(R.id.iconImage7);
                    drawable = drawableArr[7];
                    j2 = 1400L;

                    pointF = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage7).getX() - CollectionUtils.dpToPx(300),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage7).getY() + CollectionUtils.dpToPx(300));
                    pointF2 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage7).getX() - CollectionUtils.dpToPx(150),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage7).getY() + CollectionUtils.dpToPx(30));
                    pointF3 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage7).getX() - CollectionUtils.dpToPx(370),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage7).getY() + CollectionUtils.dpToPx(230));
                    break;
                default:
                    imageView = (ImageView) junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0);
                    drawable = drawableArr[0];
                    j2 = 0L;

                    pointF = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getX() + CollectionUtils.dpToPx(70),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getY() - CollectionUtils.dpToPx(260));
                    pointF2 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getX() - CollectionUtils.dpToPx(40),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getY() - CollectionUtils.dpToPx(20));
                    pointF3 = new PointF(junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getX() - CollectionUtils.dpToPx(70),
                            junkCleanAutoCleanActivity.findViewCached(R.id.iconImage0).getY() - CollectionUtils.dpToPx(210));
                    break;
            }
            arrayList.add(junkCleanAutoCleanActivity.createIconAnimator(j2, imageView, drawable, pointF, pointF2, pointF3));
            i = i2;
        }

        // Stored before starting so that onStop can cancel it. playTogether starts every member at
        // once; the staggering comes only from each animator's start delay.
        AnimatorSet junkCleanAutoCleanActivity2 = new AnimatorSet();
        junkCleanAutoCleanActivity.cleanAnimator = junkCleanAutoCleanActivity2;
        junkCleanAutoCleanActivity2.playTogether(arrayList);
        junkCleanAutoCleanActivity2.start();
    }

    /**
     * Sets up the layout and the displayed total. It then either starts cleaning on the shared
     * executor or, when the permission is missing, leaves that to onRequestPermissionsResult.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_junk_clean_auto_clean);
        setSupportActionBar(((Toolbar) findViewCached(R.id.toolbar)));
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(R.id.rootView);
        // The status bar was made transparent above, so the root view is padded by the status bar
        // height to keep the toolbar and texts below it.
        constraintLayout.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        // The value from getScanTime is formatted as a byte size for the first text shown. The
        // same value is later passed to cleanJunk as the total, so the countdown starts from
        // exactly what is shown here.
        List sizeParts = StringUtils.split(ByteSizeFormatter.instance.format(JunkCleanCache.INSTANCE.getScanTime(), true), new String[]{" "}, false, 0, 6);
        ((TypefaceTextView) findViewCached(R.id.sizeText)).setText((CharSequence) sizeParts.get(0));
        ((TextView) findViewCached(R.id.unitText)).setText((CharSequence) sizeParts.get(1));
        // Without the permission, this method returns before any cleaning starts, and cleanJunk is
        // left to onRequestPermissionsResult.
        if (ContextUtils.checkSelfPermission(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{}, 0);
                return;
            }
            return;
        }
        // Read on the UI thread before the handoff, so the executor task receives a fixed total.
        long scanTime2 = JunkCleanCache.INSTANCE.getScanTime();
        ExecutorHolder.executor.execute(() -> cleanJunk(this, scanTime2));
    }

    /**
     * Starts cleaning for each entry that names the permission checked in onCreate and reports it
     * granted. requestCode is not inspected. A denial starts nothing, so the screen stays on its
     * initial text.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int index = 0; index < permissions.length; index++) {
            if (Preconditions.areEqual(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), permissions[index]) && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                long scanTime = JunkCleanCache.INSTANCE.getScanTime();
                ExecutorHolder.executor.execute(() -> cleanJunk(this, scanTime));
            }
        }
    }

    /**
     * Countdown step used when the starting number is above 100. The number part is parsed on
     * every frame, scaled by the animated value and truncated to an int, while the unit stays as
     * first formatted. For example, "250.5" at an animated value of 0.4 gives 100.2, shown as 100,
     * and the last frame shows 0.
     */
    public static final void updateSizeNumber(JunkCleanAutoCleanActivity activity, List sizeParts, ValueAnimator animator) {
        TextView textView = (TypefaceTextView) activity.findViewCached(R.id.sizeText);
        float floatValue = Float.parseFloat((String) sizeParts.get(0));
        textView.setText(String.valueOf((int) (((Float) animator.getAnimatedValue()).floatValue() * floatValue)));
        ((TextView) activity.findViewCached(R.id.unitText)).setText((CharSequence) sizeParts.get(1));
    }

    /**
     * Update pattern shared by circles 1 to 3. The evaluator's current point sets the absolute
     * position, scale falls from 1.0 to 0.3 as the fraction goes from 0 to 1, and alpha rises from
     * 0.2 to 0.58. At fraction 0.5, scale is 0.65 and alpha is 0.39. objectRef keeps the last
     * point and holderAnimator.value keeps the last scale.
     */
    public static final void updateCircle3(ObjectRef<PointF> objectRef, JunkCleanAutoCleanActivity activity, HolderAnimator holderAnimator, ValueAnimator animator) {
        objectRef.element = (PointF) animator.getAnimatedValue();
        ((CircleView) activity.findViewCached(R.id.circleView3)).setX(objectRef.element.x);
        ((CircleView) activity.findViewCached(R.id.circleView3)).setY(objectRef.element.y);
        holderAnimator.value = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) activity.findViewCached(R.id.circleView3)).setScaleX(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView3)).setScaleY(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView3)).setAlpha(animator.getAnimatedFraction() * 0.38f + 0.2f);
    }

    /**
     * Same formulas as updateCircle3, applied to circleView1.
     */
    public static final void updateCircle1(ObjectRef<PointF> objectRef, JunkCleanAutoCleanActivity activity, HolderAnimator holderAnimator, ValueAnimator animator) {
        objectRef.element = (PointF) animator.getAnimatedValue();
        ((CircleView) activity.findViewCached(R.id.circleView1)).setX(objectRef.element.x);
        ((CircleView) activity.findViewCached(R.id.circleView1)).setY(objectRef.element.y);
        holderAnimator.value = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) activity.findViewCached(R.id.circleView1)).setScaleX(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView1)).setScaleY(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView1)).setAlpha(animator.getAnimatedFraction() * 0.38f + 0.2f);
    }

    /**
     * Circles 4 to 7 move by translation rather than by absolute position. The offset grows
     * linearly with the fraction toward a fixed dp target, here (-24, -67) dp. Scale falls from
     * 1.0 to 0.3 and alpha rises from 0 to 0.8.
     */
    public static final void updateCircle5(JunkCleanAutoCleanActivity activity, HolderAnimator holderAnimator, ValueAnimator animator) {
        ((CircleView) activity.findViewCached(R.id.circleView5)).setTranslationX(animator.getAnimatedFraction() * CollectionUtils.dpToPx(-24));
        ((CircleView) activity.findViewCached(R.id.circleView5)).setTranslationY(animator.getAnimatedFraction() * CollectionUtils.dpToPx(-67));
        holderAnimator.value = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) activity.findViewCached(R.id.circleView5)).setScaleX(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView5)).setScaleY(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView5)).setAlpha(animator.getAnimatedFraction() * 0.8f);
    }

    /**
     * Like updateCircle5, but the target is (-54, -54) dp and scale falls only to 0.4; at fraction
     * 0.5, scale is 0.7 and alpha is 0.4.
     */
    public static final void updateCircle7(JunkCleanAutoCleanActivity activity, HolderAnimator holderAnimator, ValueAnimator animator) {
        ((CircleView) activity.findViewCached(R.id.circleView7)).setTranslationX(animator.getAnimatedFraction() * CollectionUtils.dpToPx(-54));
        ((CircleView) activity.findViewCached(R.id.circleView7)).setTranslationY(animator.getAnimatedFraction() * CollectionUtils.dpToPx(-54));
        holderAnimator.value = (float) ((1 - animator.getAnimatedFraction()) * 0.6 + 0.4);
        ((CircleView) activity.findViewCached(R.id.circleView7)).setScaleX(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView7)).setScaleY(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView7)).setAlpha(animator.getAnimatedFraction() * 0.8f);
    }

    /**
     * Same formulas as updateCircle3, applied to circleView2.
     */
    public static final void updateCircle2(ObjectRef<PointF> objectRef, JunkCleanAutoCleanActivity activity, HolderAnimator holderAnimator, ValueAnimator animator) {
        objectRef.element = (PointF) animator.getAnimatedValue();
        ((CircleView) activity.findViewCached(R.id.circleView2)).setX(objectRef.element.x);
        ((CircleView) activity.findViewCached(R.id.circleView2)).setY(objectRef.element.y);
        holderAnimator.value = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) activity.findViewCached(R.id.circleView2)).setScaleX(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView2)).setScaleY(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView2)).setAlpha(animator.getAnimatedFraction() * 0.38f + 0.2f);
    }

    // Moves the icon along its path, growing in at the start and shrinking out at the end
    public static final void updateIcon(ImageView imageView, ValueAnimator animator) {
        // The Bezier evaluator's point sets the icon's absolute position on every frame.
        PointF pointF = (PointF) animator.getAnimatedValue();
        imageView.setX(pointF.x);
        imageView.setY(pointF.y);
        float scale;
        // With the linear interpolator and the 1000 ms duration, the icon grows over the first 200
        // ms and shrinks over the last 250 ms. Fraction 0.1 gives 0.5, fraction 0.875 gives 0.5,
        // and fraction 1.0 gives 0, so the icon ends invisible.
        if (animator.getAnimatedFraction() < 0.2) {
            scale = animator.getAnimatedFraction() * 5;
        } else if (animator.getAnimatedFraction() >= 0.75) {
            scale = 1 - (animator.getAnimatedFraction() - 0.75f) * 4;
        } else {
            scale = 1.0f;
        }
        // Alpha and scale share one value, so the icon fades as it shrinks.
        imageView.setAlpha(scale);
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    /**
     * Fed values from 1 to 0 by the 80 ms fade animator, so the size, unit and cleaning texts all
     * become fully transparent together just before the result page opens.
     */
    public static final void fadeOutTexts(JunkCleanAutoCleanActivity activity, ValueAnimator animator) {
        TextView textView = (TypefaceTextView) activity.findViewCached(R.id.sizeText);
        textView.setAlpha((Float) animator.getAnimatedValue());
        TextView textView2 = (TextView) activity.findViewCached(R.id.unitText);
        textView2.setAlpha((Float) animator.getAnimatedValue());
        TextView textView3 = (TextView) activity.findViewCached(R.id.cleaningText);
        textView3.setAlpha((Float) animator.getAnimatedValue());
    }

    /**
     * Like updateCircle5, with a target of (-10, -45) dp.
     */
    public static final void updateCircle4(JunkCleanAutoCleanActivity activity, HolderAnimator holderAnimator, ValueAnimator animator) {
        ((CircleView) activity.findViewCached(R.id.circleView4)).setTranslationX(animator.getAnimatedFraction() * CollectionUtils.dpToPx(-10));
        ((CircleView) activity.findViewCached(R.id.circleView4)).setTranslationY(animator.getAnimatedFraction() * CollectionUtils.dpToPx(-45));
        holderAnimator.value = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) activity.findViewCached(R.id.circleView4)).setScaleX(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView4)).setScaleY(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView4)).setAlpha(animator.getAnimatedFraction() * 0.8f);
    }

    /**
     * Like updateCircle5, with a target of 63.7 dp to the right and 36 dp up; the x offset uses
     * the float dp conversion.
     */
    public static final void updateCircle6(JunkCleanAutoCleanActivity activity, HolderAnimator holderAnimator, ValueAnimator animator) {
        ((CircleView) activity.findViewCached(R.id.circleView6)).setTranslationX(animator.getAnimatedFraction() * CollectionUtils.dpToPxFloat(63.7f));
        ((CircleView) activity.findViewCached(R.id.circleView6)).setTranslationY(animator.getAnimatedFraction() * CollectionUtils.dpToPx(-36));
        holderAnimator.value = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) activity.findViewCached(R.id.circleView6)).setScaleX(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView6)).setScaleY(holderAnimator.value);
        ((CircleView) activity.findViewCached(R.id.circleView6)).setAlpha(animator.getAnimatedFraction() * 0.8f);
    }

    /**
     * Finishes when the value returned for the item matches the Up (home) id, and passes the item
     * to the superclass in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStop() {
        super.onStop();
        // cleanAnimator is null if the animation never started, such as when the permission was
        // not granted. Otherwise, the main set is cancelled once the activity is no longer
        // visible.
        AnimatorSet animatorSet = cleanAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Circle 1 moves along a PointEvaluator path from its current position to a point 161 dp right
     * and 97 dp up, passing near a point 48 dp right and 70 dp up. It has no start delay, and its
     * positions are read at the moment this method runs.
     */
    public final Animator createCircle1Animator() {
        ((CircleView) findViewCached(R.id.circleView1)).setAlpha(0.0f);
        View circleView1 = (CircleView) findViewCached(R.id.circleView1);
        // Alpha is zeroed before the view is made visible, so it stays hidden until the first
        // update frame sets its position and alpha.
        circleView1.setVisibility(View.VISIBLE);
        PointEvaluator pointEvaluator = new PointEvaluator(new PointF(((CircleView) findViewCached(R.id.circleView1)).getX() + CollectionUtils.dpToPx(48), ((CircleView) findViewCached(R.id.circleView1)).getY() - CollectionUtils.dpToPx(70)));
        Object[] objArr = new Object[2];
        objArr[0] = new PointF(((CircleView) findViewCached(R.id.circleView1)).getX(), ((CircleView) findViewCached(R.id.circleView1)).getY());
        objArr[1] = new PointF(((CircleView) findViewCached(R.id.circleView1)).getX() + CollectionUtils.dpToPx(161), ((CircleView) findViewCached(R.id.circleView1)).getY() - CollectionUtils.dpToPx(97));
        ValueAnimator ofObject = ValueAnimator.ofObject(pointEvaluator, objArr);
        ofObject.setDuration(this.duration);
        HolderAnimator holderAnimator = CommonUtils.createHolderAnimator(ofObject, this.accelerateInterpolator);
        ObjectRef<PointF> objectRef = new ObjectRef<>();
        ofObject.addUpdateListener(animation -> updateCircle1(objectRef, this, holderAnimator, animation));
        ofObject.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            // Hides the circle by alpha at the end, leaving it visible but transparent at its
            // final position.
            @Override
            public void onAnimationEnd(Animator animator) {
                ((CircleView) findViewCached(R.id.circleView1)).setAlpha(0.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        return ofObject;
    }

    /**
     * Circle 4 animates a plain value from 0 to 1, and updateCircle4 turns the fraction into
     * translation, scale and alpha. It starts at 560 ms and, lasting 1040 ms, ends at 1600 ms.
     */
    public final Animator createCircle4Animator() {
        ((CircleView) findViewCached(R.id.circleView4)).setAlpha(0.0f);
        View circleView4 = (CircleView) findViewCached(R.id.circleView4);
        circleView4.setVisibility(View.VISIBLE);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(this.duration);
        ofFloat.setStartDelay(560);
        HolderAnimator holderAnimator = CommonUtils.createHolderAnimator(ofFloat, this.accelerateInterpolator);
        ofFloat.addUpdateListener(animation -> updateCircle4(this, holderAnimator, animation));
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((CircleView) findViewCached(R.id.circleView4)).setAlpha(0.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        return ofFloat;
    }

    // Looks up a view by id, caching views that were found
    public View findViewCached(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);

        // A null result is not stored, so a view missing now is searched for again next time.
        // Found views come back from the map without another findViewById.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }

        return view;
    }

    /**
     * Same timing as circle 4 (a 560 ms delay, ending at 1600 ms), with updateCircle5 supplying
     * the motion.
     */
    public final Animator createCircle5Animator() {
        ((CircleView) findViewCached(R.id.circleView5)).setAlpha(0.0f);
        View circleView5 = (CircleView) findViewCached(R.id.circleView5);
        circleView5.setVisibility(View.VISIBLE);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(this.duration);
        ofFloat.setStartDelay(560);
        HolderAnimator holderAnimator = CommonUtils.createHolderAnimator(ofFloat, this.accelerateInterpolator);
        ofFloat.addUpdateListener(animation -> updateCircle5(this, holderAnimator, animation));
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((CircleView) findViewCached(R.id.circleView5)).setAlpha(0.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        return ofFloat;
    }

    /**
     * Circle 3 follows a Bezier path from its current position to a point 115 dp right and 60 dp
     * down, with control points (30, 30) and (120, 30) dp from the start. Its 240 ms delay makes
     * it end at 1280 ms.
     */
    public final Animator createCircle3Animator() {
        ((CircleView) findViewCached(R.id.circleView3)).setAlpha(0.0f);
        View circleView3 = (CircleView) findViewCached(R.id.circleView3);
        circleView3.setVisibility(View.VISIBLE);
        BezierPointEvaluator bezierPointEvaluator = new BezierPointEvaluator(new PointF(((CircleView) findViewCached(R.id.circleView3)).getX() + CollectionUtils.dpToPx(30), ((CircleView) findViewCached(R.id.circleView3)).getY() + CollectionUtils.dpToPx(30)), new PointF(((CircleView) findViewCached(R.id.circleView3)).getX() + CollectionUtils.dpToPx(120), ((CircleView) findViewCached(R.id.circleView3)).getY() + CollectionUtils.dpToPx(30)));
        Object[] objArr = new Object[2];
        objArr[0] = new PointF(((CircleView) findViewCached(R.id.circleView3)).getX(), ((CircleView) findViewCached(R.id.circleView3)).getY());
        objArr[1] = new PointF(((CircleView) findViewCached(R.id.circleView3)).getX() + CollectionUtils.dpToPx(115), ((CircleView) findViewCached(R.id.circleView3)).getY() + CollectionUtils.dpToPx(60));
        ValueAnimator ofObject = ValueAnimator.ofObject(bezierPointEvaluator, objArr);
        ofObject.setDuration(this.duration);
        ofObject.setStartDelay(240);
        HolderAnimator holderAnimator = CommonUtils.createHolderAnimator(ofObject, this.accelerateInterpolator);
        ObjectRef<PointF> objectRef = new ObjectRef<>();
        ofObject.addUpdateListener(animation -> updateCircle3(objectRef, this, holderAnimator, animation));
        ofObject.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((CircleView) findViewCached(R.id.circleView3)).setAlpha(0.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        return ofObject;
    }

    /**
     * Builds one icon's flight. The path starts at the view's current position, ends at pointF and
     * bends through pointF2 and pointF3. j is the start delay in milliseconds, and the duration is
     * 1000 ms. The drawable is set here, so each slot view shows the icon passed in.
     */
    public final Animator createIconAnimator(long j, ImageView imageView, Drawable drawable, PointF pointF, PointF pointF2, PointF pointF3) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(drawable);
        ValueAnimator ofObject = ValueAnimator.ofObject(new BezierPointEvaluator(pointF2, pointF3), new PointF(imageView.getX(), imageView.getY()), pointF);
        ofObject.setInterpolator(this.linearInterpolator);
        ofObject.setStartDelay(j);
        ofObject.setDuration(1000L);
        ofObject.addListener(new ShowImageListener(imageView));
        ofObject.addUpdateListener(animation -> updateIcon(imageView, animation));
        return ofObject;
    }

    /**
     * Circle 2 runs with no delay along a Bezier path from its current position to a point 130 dp
     * left and 55 dp down, with control points (-70, 10) and (-90, 30) dp, and ends at 1040 ms.
     */
    public final Animator createCircle2Animator() {
        ((CircleView) findViewCached(R.id.circleView2)).setAlpha(0.0f);
        View circleView2 = (CircleView) findViewCached(R.id.circleView2);
        circleView2.setVisibility(View.VISIBLE);
        BezierPointEvaluator bezierPointEvaluator = new BezierPointEvaluator(new PointF(((CircleView) findViewCached(R.id.circleView2)).getX() - CollectionUtils.dpToPx(70), ((CircleView) findViewCached(R.id.circleView2)).getY() + CollectionUtils.dpToPx(10)), new PointF(((CircleView) findViewCached(R.id.circleView2)).getX() - CollectionUtils.dpToPx(90), ((CircleView) findViewCached(R.id.circleView2)).getY() + CollectionUtils.dpToPx(30)));
        Object[] objArr = new Object[2];
        objArr[0] = new PointF(((CircleView) findViewCached(R.id.circleView2)).getX(), ((CircleView) findViewCached(R.id.circleView2)).getY());
        objArr[1] = new PointF(((CircleView) findViewCached(R.id.circleView2)).getX() - CollectionUtils.dpToPx(130), ((CircleView) findViewCached(R.id.circleView2)).getY() + CollectionUtils.dpToPx(55));
        ValueAnimator ofObject = ValueAnimator.ofObject(bezierPointEvaluator, objArr);
        ofObject.setDuration(this.duration);
        HolderAnimator holderAnimator = CommonUtils.createHolderAnimator(ofObject, this.accelerateInterpolator);
        ObjectRef<PointF> objectRef = new ObjectRef<>();
        ofObject.addUpdateListener(animation -> updateCircle2(objectRef, this, holderAnimator, animation));
        ofObject.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((CircleView) findViewCached(R.id.circleView2)).setAlpha(0.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        return ofObject;
    }

    /**
     * Circles 6 and 7 start last, after 1000 ms, and end at 2040 ms; updateCircle7 supplies the
     * motion here.
     */
    public final Animator createCircle7Animator() {
        ((CircleView) findViewCached(R.id.circleView7)).setAlpha(0.0f);
        View circleView7 = (CircleView) findViewCached(R.id.circleView7);
        circleView7.setVisibility(View.VISIBLE);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(this.duration);
        ofFloat.setStartDelay(1000);
        HolderAnimator holderAnimator = CommonUtils.createHolderAnimator(ofFloat, this.accelerateInterpolator);
        ofFloat.addUpdateListener(animation -> updateCircle7(this, holderAnimator, animation));
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((CircleView) findViewCached(R.id.circleView7)).setAlpha(0.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        return ofFloat;
    }

    /**
     * Same 1000 ms delay as circle 7, with updateCircle6 supplying the motion.
     */
    public final Animator createCircle6Animator() {
        ((CircleView) findViewCached(R.id.circleView6)).setAlpha(0.0f);
        View circleView6 = (CircleView) findViewCached(R.id.circleView6);
        circleView6.setVisibility(View.VISIBLE);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(this.duration);
        ofFloat.setStartDelay(1000);
        HolderAnimator holderAnimator = CommonUtils.createHolderAnimator(ofFloat, this.accelerateInterpolator);
        ofFloat.addUpdateListener(animation -> updateCircle6(this, holderAnimator, animation));
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((CircleView) findViewCached(R.id.circleView6)).setAlpha(0.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        return ofFloat;
    }
}
