/*
 * Drives the WiFi security scan screen: timed animations run on the UI thread while two background
 * threads measure download throughput and rebuild NetworkInfoUtil.scanEntries from a text file.
 * Once the root layout is measured, startItemAnimations starts the hexagon scan, the staggered
 * Lottie and item transitions, the ripple pulse and an 8-second progress bar. When the progress
 * bar ends it starts a 240 ms fade. After the fade, a helper thread waits on scanLatch, which both
 * worker threads count down, and only then opens WifiSecurityDetailActivity and finishes. Results
 * travel through static NetworkInfoUtil fields, not through the intent.
 */
package com.oh.app.modules.wifisecurity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;
import com.oh.app.modules.wifisecurity.view.HexagonScanView;
import com.oh.app.modules.wifisecurity.view.RippleView;
import com.oh.app.modules.wifisecurity.view.ScanProgressBar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nc.renaelcrepus.tna.clean.AddressResolver;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ByteCountInterceptor;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.Checkable2;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.HttpCall;
import nc.renaelcrepus.tna.clean.HttpClient;
import nc.renaelcrepus.tna.clean.HttpRequest;
import nc.renaelcrepus.tna.clean.ListUtils;
import nc.renaelcrepus.tna.clean.NetworkInfoUtil;
import nc.renaelcrepus.tna.clean.PermissionRequester;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ReportData;
import nc.renaelcrepus.tna.clean.QuadString;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.TransferKey;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * WiFi安全扫描页面
 */
public final class WifiSecurityScanActivity extends BaseActivity implements Checkable2 {

    public final String logTag = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    /**
     * Cache for findViewCached, keyed by view id; only non-null lookups are stored.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    /**
     * Built in onCreate and started in startItemAnimations, so onCreate must run first. Its end
     * starts the fade that leads to the detail page.
     */
    public ValueAnimator progressAnimator;
    /**
     * Plays three cycles after an 800 ms delay and starts the ripple view's animator at the start
     * of each cycle.
     */
    public ValueAnimator pulseAnimator;

    public boolean checked;

    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread, so
     * the delayed Lottie and item-animator starts run on the UI thread.
     */
    public final Handler handler = new Handler();

    // counted down by the speed and device-list threads
    public final CountDownLatch scanLatch = new CountDownLatch(2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_scan);
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));

        // 设定状态栏透明状态
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        ConstraintLayout rootView = (ConstraintLayout) findViewCached(R.id.rootView);
        // Pads the root by the status bar height so that content starts below the now-transparent
        // status bar.
        rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);

        // 扫描内容淡出动画
        ValueAnimator itemAnimator =
                ValueAnimator.ofFloat(0.0f, 1.0f);
        // A 240 ms linear fade; updateScanViewAlpha turns its fraction into the alpha of the scan
        // views.
        itemAnimator.setDuration(240L);
        itemAnimator.setInterpolator(new LinearInterpolator());
        itemAnimator.addUpdateListener(valueAnimator -> updateScanViewAlpha(this, valueAnimator));
        // 打开详情页
        itemAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                // Waiting on the latch here would block the UI thread. A separate thread therefore
                // waits until both workers have counted down, then posts back to the UI thread.
                new Thread(() -> {
                    try {
                        scanLatch.await();
                    } catch (InterruptedException ignored) {
                    }
                    runOnUiThread(() -> openDetail());
                }).start();
            }

            // the detail page reads the measured speed and device list
            private void openDetail() {
                // The activity may have started finishing while the latch was awaited; in that
                // case no detail page is opened.
                if (!isFinishing()) {
                    startActivity(new Intent(WifiSecurityScanActivity.this, WifiSecurityDetailActivity.class));
                    overridePendingTransition(R.anim.wifi_security_fade_in, R.anim.wifi_security_fade_out);
                    ExecutorHolder2.logMessage(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                    // Finishing removes the scan page, so going back from the detail page does not
                    // return to it.
                    finish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        });

        // 扫描进度条动画
        progressAnimator = ValueAnimator.ofFloat(0.0f, 8000.0f);
        // The value runs from 0 to 8000 over 8000 ms, but updateProgress reads only the 0-to-1
        // fraction. For example, 2000 ms gives 0.25.
        progressAnimator.setDuration(8000L);
        CommonUtils.setLinearInterpolator(progressAnimator);
        progressAnimator.addUpdateListener(valueAnimator -> updateProgress(this, valueAnimator));
        progressAnimator.addListener(new RestartAnimatorListener(itemAnimator));

        // 脉冲
        pulseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        pulseAnimator.setDuration(2840L);
        // A repeat count of 2 means three runs of 2840 ms each after the 800 ms delay, so the
        // pulse spans 800 to 9320 ms after start.
        pulseAnimator.setRepeatCount(2);
        pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        pulseAnimator.setStartDelay(0x320);
        // This listener starts the ripple on the pulse's start, and the next one does so on each
        // of the two repeats, giving one ripple per cycle.
        pulseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                ((RippleView) findViewCached(R.id.rippleView)).animator.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        });
        pulseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                ((RippleView) findViewCached(R.id.rippleView)).animator.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNullParameter(animation, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        });

        // 权限判断
        if (!NetworkInfoUtil.INSTANCE.isLocationEnabled()) {
            // When isLocationEnabled is false, a permission request is made and onCreate returns
            // early, skipping the layout listener and startScanning. onRequestPermissionsResult
            // then starts both the scan and the animations.
            PermissionRequester.request(this, new String[]{XorDecoder.xorDecode(new byte[]{}, new byte[]{})}, 0);
            return;
        } else {
            TextView scanningSubtitleView = (TextView) findViewCached(R.id.scanningSubtitleView);
            Preconditions.checkNotNullExpressionValue(scanningSubtitleView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            scanningSubtitleView.setVisibility(View.VISIBLE);
            TextView scanningSubtitleView2 = (TextView) findViewCached(R.id.scanningSubtitleView);
            scanningSubtitleView2.setText(getString(R.string.wifi_security_wifi_scan_wifi_name, NetworkInfoUtil.INSTANCE.getSsid()));
        }

        // 布局准备好之后执行扫描流程
        ConstraintLayout rootView2 = (ConstraintLayout) findViewCached(R.id.rootView);
        // Item transitions use view widths, which are zero before layout, so the animations wait
        // for the first layout pass. The listener removes itself so they start only once.
        rootView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayoutReady(WifiSecurityScanActivity.this);
                ((ConstraintLayout) findViewCached(R.id.rootView)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Scanning starts at once, in parallel with the wait for layout; its worker threads count
        // down scanLatch independently of the animations.
        startScanning();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id returned by CommonUtils.applyMenuTitle is compared with the home button id, which
        // shares goBack with the back key; other items fall through to the default handling.
        switch (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item)) {
            case android.R.id.home:
                goBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void goBack() {
        // Hands a report built from five strings to CollectionUtils.pushReport, passing this
        // activity as both arguments; this method does not call finish itself.
        CollectionUtils.pushReport(this, this, new ReportData(
                XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
        ));
    }

    @Override
    public void onStop() {
        super.onStop();
        CollectionUtils.unregister(this, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkNotNullParameter(permissions, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(grantResults, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The subtitle with the SSID is shown only if location is enabled after the request,
        // otherwise it is hidden.
        if (NetworkInfoUtil.INSTANCE.isLocationEnabled()) {
            TextView scanningSubtitleView = (TextView) findViewCached(R.id.scanningSubtitleView);
            Preconditions.checkNotNullExpressionValue(scanningSubtitleView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            scanningSubtitleView.setVisibility(View.VISIBLE);
            TextView scanningSubtitleView2 = (TextView) findViewCached(R.id.scanningSubtitleView);
            scanningSubtitleView2.setText(getString(R.string.wifi_security_wifi_scan_wifi_name, NetworkInfoUtil.INSTANCE.getSsid()));
        } else {
            TextView scanningSubtitleView = (TextView) findViewCached(R.id.scanningSubtitleView);
            Preconditions.checkNotNullExpressionValue(scanningSubtitleView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            scanningSubtitleView.setVisibility(View.GONE);
        }
        // Scanning and the animations start in both branches, covering the work onCreate skipped
        // when it returned early.
        startScanning();
        startItemAnimations();
    }

    public final void startScanning() {
        // runScanTasks itself blocks on scanLatch, so it holds an executor thread until both
        // workers finish.
        ExecutorHolder.executor.execute(() -> runScanTasks(this));
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean paramBoolean) {
        this.checked = paramBoolean;
    }

    public final void startItemAnimations() {
        // Builds three transitions (item 1 to 2, 2 to 3 and 3 to 4), each hiding the outgoing pair
        // and revealing the next pair.
        AppCompatImageView wifiSecurityScanItemImage1 = (AppCompatImageView) findViewCached(R.id.wifiSecurityScanItemImage1);
        Preconditions.checkNotNullExpressionValue(wifiSecurityScanItemImage1, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        TextView wifiSecurityScanItemDesc1 = (TextView) findViewCached(R.id.wifiSecurityScanItemDesc1);
        Preconditions.checkNotNullExpressionValue(wifiSecurityScanItemDesc1, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        ValueAnimator itemAnimator1 =
                createItemAnimator(wifiSecurityScanItemImage1, wifiSecurityScanItemDesc1, (AppCompatImageView) findViewCached(R.id.wifiSecurityScanItemImage2), (TextView) findViewCached(R.id.wifiSecurityScanItemDesc2));
        ValueAnimator itemAnimator2 =
                createItemAnimator((AppCompatImageView) findViewCached(R.id.wifiSecurityScanItemImage2), (TextView) findViewCached(R.id.wifiSecurityScanItemDesc2), (AppCompatImageView) findViewCached(R.id.wifiSecurityScanItemImage3), (TextView) findViewCached(R.id.wifiSecurityScanItemDesc3));
        ValueAnimator itemAnimator3 =
                createItemAnimator((AppCompatImageView) findViewCached(R.id.wifiSecurityScanItemImage3), (TextView) findViewCached(R.id.wifiSecurityScanItemDesc3), (AppCompatImageView) findViewCached(R.id.wifiSecurityScanItemImage4), (TextView) findViewCached(R.id.wifiSecurityScanItemDesc4));
        ((HexagonScanView) findViewCached(R.id.hexagonScanView)).startScan();
        // Delays are in milliseconds from this call: the six Lottie views start at 880, 2400,
        // 2720, 3500, 5600 and 6320 ms.
        playLottieDelayed((LottieAnimationView) findViewCached(R.id.smallScanView1), 0x370);
        playLottieDelayed((LottieAnimationView) findViewCached(R.id.smallScanView2), 0x960);
        playLottieDelayed((LottieAnimationView) findViewCached(R.id.smallScanView3), 0xaa0);
        playLottieDelayed((LottieAnimationView) findViewCached(R.id.smallScanView4), 0xdac);
        playLottieDelayed((LottieAnimationView) findViewCached(R.id.smallScanView5), 0x15e0);
        playLottieDelayed((LottieAnimationView) findViewCached(R.id.smallScanView6), 0x18b0);
        // Item transitions start at 1400, 2900 and 4500 ms and each lasts 300 ms, so they never
        // overlap and item 4 shows well before the progress bar ends.
        startAnimatorDelayed(itemAnimator1, 0x578);
        startAnimatorDelayed(itemAnimator2, 0xb54);
        startAnimatorDelayed(itemAnimator3, 0x1194);
        // Progress sets the earliest moment the detail page can open: 8000 ms plus the 240 ms
        // fade, so 8240 ms from here at the soonest.
        pulseAnimator.start();
        progressAnimator.start();
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        if (NetworkInfoUtil.INSTANCE.isLocationEnabled()) {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        } else {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        }
        ExecutorHolder2.prepare();
    }

    /**
     * The update listeners look views up on every frame, so non-null results are memoised to skip
     * findViewById. A missing view is looked up again on each call and yields null.
     */
    public View findViewCached(int id) {
        Map<Integer, View> map = _$_findViewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    public final void startAnimatorDelayed(ValueAnimator animator, long duration) {
        handler.postDelayed(() -> startAnimator(animator), duration);
    }

    public final void playLottieDelayed(LottieAnimationView lottieAnimationView, long duration) {
        handler.postDelayed(() -> playLottie(lottieAnimationView), duration);
    }

    public static final void playLottie(LottieAnimationView lottieAnimationView) {
        Preconditions.checkNotNullParameter(lottieAnimationView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        lottieAnimationView.playAnimation();
    }

    public static final void startAnimator(ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(valueAnimator, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        valueAnimator.start();
    }

    public final ValueAnimator createItemAnimator(AppCompatImageView appCompatImageView, TextView textView,
                                                  AppCompatImageView appCompatImageView2, TextView textView2) {
        // The value runs from 0 to 1500 over 300 ms. updateItemTransition uses 0 to 1000 for the
        // outgoing item and 500 to 1500 for the incoming one, so the two overlap in the middle.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1500.0f);
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        // ShowViewsListener prepares the incoming views at start, and HideViewsListener hides the
        // outgoing ones at end.
        animator.addListener(new ShowViewsListener(appCompatImageView2, textView2));
        animator.addListener(new HideViewsListener(appCompatImageView, textView));
        // The lambda passes the incoming description before the incoming image, matching
        // updateItemTransition's parameter order.
        animator.addUpdateListener(valueAnimator -> updateItemTransition(appCompatImageView, textView, textView2, appCompatImageView2, valueAnimator));
        Preconditions.checkNotNullExpressionValue(animator, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        return animator;
    }

    /**
     * Maps the animated value onto both items. At 250, the outgoing image has alpha 0.75 and is
     * shifted left by 20% of its width. At 750, the outgoing image is at alpha 0.25, while the
     * incoming one has alpha 0.25 and sits 60% of its width to the right. At 1500, the incoming
     * image is opaque at offset 0.
     */
    public static final void updateItemTransition(AppCompatImageView appCompatImageView,
                                                  TextView textView,
                                                  TextView textView2,
                                                  AppCompatImageView appCompatImageView2,
                                                  ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(appCompatImageView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(textView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(textView2, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(appCompatImageView2, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        // A null animated value raises NullPointerException with a message here rather than at the
        // unboxing below.
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
        float fraction = (float) (Float) animatedValue;
        // Up to 1000 only the outgoing image changes; both descriptions keep their current alpha.
        if (fraction <= 1000.0f) {
            float scale = fraction / 1000.0f;
            appCompatImageView.setAlpha(1 - scale);
            appCompatImageView.setTranslationX(appCompatImageView.getWidth() * 0.8f * (-1 * scale));
        } else {
            appCompatImageView.setAlpha(0.0f);
            textView.setAlpha(0.0f);
            textView2.setAlpha(1.0f);
        }
        // From 500 on, the incoming image fades from 0 to 1 while its offset shrinks from 80% of
        // its width to 0.
        if (fraction >= 500.0f) {
            float scale = (fraction - 500) / 1000.0f;
            appCompatImageView2.setAlpha(scale);
            appCompatImageView2.setTranslationX((1 - scale) * (appCompatImageView2.getWidth() * 0.8f));
        }
    }


    public static final void onLayoutReady(WifiSecurityScanActivity wifiSecurityScanActivity) {
        wifiSecurityScanActivity.startItemAnimations();
    }

    public static final void runScanTasks(final WifiSecurityScanActivity wifiSecurityScanActivity) {
        // Runs on an executor thread: it starts the two workers and blocks until both have counted
        // down. Any Throwable, including InterruptedException from await, is rethrown unchecked
        // via sneakyThrow.
        try {
            Preconditions.checkNotNullParameter(wifiSecurityScanActivity, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            final CountDownLatch countDownLatch = wifiSecurityScanActivity.scanLatch;
            new Thread(() -> measureLatency(countDownLatch, wifiSecurityScanActivity)).start();
            new Thread(() -> loadWifiList(countDownLatch, wifiSecurityScanActivity)).start();
            countDownLatch.await();
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Measures download throughput. It requests two URLs taken from the shuffled speed-test list
     * in parallel, samples the received bytes once a second for 8 seconds, and stores the mean of
     * the samples in static NetworkInfoUtil fields.
     */
    public static final void measureLatency(CountDownLatch countDownLatch, WifiSecurityScanActivity wifiSecurityScanActivity) {
        try {
            Preconditions.checkNotNullParameter(countDownLatch, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(wifiSecurityScanActivity, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            // 随机选取两个地址同时下载
            List urls = ListUtils.toMutableList(NetworkInfoUtil.speedTestUrls);
            Collections.shuffle(urls);
            Iterable pickedUrls = ListUtils.take(urls, 2);
            ArrayList requests = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(pickedUrls, 10));
            for (String url : (Iterable<String>) pickedUrls) {
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                requestBuilder.url(url);
                requests.add(requestBuilder.build());
            }
            Map<TransferKey, Long> receivedBytes = new ConcurrentHashMap<>();
            // The interceptor is given this concurrent map, whose values the sampling loop below
            // sums as bytes while the downloads run on other threads.
            ByteCountInterceptor interceptor = new ByteCountInterceptor(receivedBytes);
            HttpClient.Builder clientBuilder = new HttpClient.Builder();
            clientBuilder.interceptors.add(interceptor);
            HttpClient client = new HttpClient(clientBuilder);
            ArrayList calls = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(requests, 10));
            for (HttpRequest request : (ArrayList<HttpRequest>) requests) {
                calls.add(client.newCall(request));
            }
            for (HttpCall call : (ArrayList<HttpCall>) calls) {
                // Each call runs on its own thread so both downloads proceed at once; after
                // sampling, the calls are cancelled rather than awaited.
                new Thread(() -> NetworkInfoUtil.executeCall(call)).start();
            }
            // 每秒统计一次累计字节数，共 8 秒
            ArrayList speeds = new ArrayList<>();
            // Each sample is the cumulative total divided by the elapsed seconds. For example,
            // 3,000,000 bytes after 3 s gives 1,000,000 bytes per second.
            for (int second = 1; second < 9; second++) {
                Thread.sleep(1000L);
                long total = 0L;
                for (Long bytes : receivedBytes.values()) {
                    total += bytes;
                }
                Preconditions.stringPlus(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), total);
                speeds.add(Long.valueOf(total / second));
            }
            for (HttpCall call : (ArrayList<HttpCall>) calls) {
                call.cancel();
            }
            // Averages the eight running-average samples; because the list always holds eight
            // entries, the NaN branch is not taken here.
            double sum = 0.0;
            int count = 0;
            for (Number speed : (ArrayList<Number>) speeds) {
                sum += (double) speed.longValue();
                if (++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            NetworkInfoUtil.averageSpeed = (long) (count == 0 ? Double.NaN : sum / count);
            // The text form is the byte size formatted by ByteSizeFormatter with a fixed suffix
            // appended.
            NetworkInfoUtil.averageSpeedText = Preconditions.stringPlus(ByteSizeFormatter.INSTANCE.format(NetworkInfoUtil.averageSpeed, true), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            // Counted down only after both fields are written, so a thread released by the latch
            // sees the final values.
            countDownLatch.countDown();
            String str = wifiSecurityScanActivity.logTag;
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rebuilds NetworkInfoUtil.scanEntries from a text file. It skips the header line and takes
     * each line's leading field as the address. For lines whose regex group 1 is not the excluded
     * value, it adds the address, the upper-cased match, a description and the AddressResolver
     * result.
     */
    public static final void loadWifiList(CountDownLatch countDownLatch, WifiSecurityScanActivity wifiSecurityScanActivity) {
        Preconditions.checkNotNullParameter(countDownLatch, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(wifiSecurityScanActivity, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        NetworkInfoUtil networkInfoUtil = NetworkInfoUtil.INSTANCE;
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        // Cleared first so that a repeated scan does not keep entries from an earlier one.
        NetworkInfoUtil.scanEntries.clear();
        String regex = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        try {
            String path = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            BufferedReader reader = new BufferedReader(new FileReader(path));
            // 跳过首行
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // The address is everything before the index StringUtils.indexOf returns for a
                // space. If that index is -1, substring throws and the outer catch ends reading
                // for all remaining lines.
                String address = line.substring(0, StringUtils.indexOf(line, " ", 0, false, 6));
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    String matched = matcher.group(1);
                    if (!Preconditions.areEqual(matched, XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        String matchedUpper = matched.toUpperCase(Locale.US);
                        String description = networkInfoUtil.describe(matched);
                        String resolved = "";
                        // A failed resolution leaves an empty string instead of dropping the
                        // entry.
                        try {
                            resolved = new AddressResolver(address).resolve();
                        } catch (Throwable ignored) {
                        }
                        NetworkInfoUtil.scanEntries.add(new QuadString(address, matchedUpper, description, resolved));
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Sits outside the try, so the latch is counted down even when the file cannot be opened
        // or a line throws; without it the detail page would never open.
        countDownLatch.countDown();
        String str = wifiSecurityScanActivity.logTag;
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public static final void updateProgress(WifiSecurityScanActivity wifiSecurityScanActivity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(wifiSecurityScanActivity, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        ((ScanProgressBar) wifiSecurityScanActivity.findViewCached(R.id.scanningProgressBar)).setProgress(valueAnimator.getAnimatedFraction());
    }

    public static final void updateScanViewAlpha(WifiSecurityScanActivity wifiSecurityScanActivity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(wifiSecurityScanActivity, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        // Fades all six scan views together. At 120 ms of the 240 ms fade the fraction is 0.5, so
        // each view is at alpha 0.5.
        float fraction = valueAnimator.getAnimatedFraction();
        ((HexagonScanView) wifiSecurityScanActivity.findViewCached(R.id.hexagonScanView)).setAlpha(1 - fraction);
        ((ConstraintLayout) wifiSecurityScanActivity.findViewCached(R.id.wifiSecurityScanItemArea)).setAlpha(1 - fraction);
        ((TextView) wifiSecurityScanActivity.findViewCached(R.id.scanningTitleView)).setAlpha(1 - fraction);
        ((TextView) wifiSecurityScanActivity.findViewCached(R.id.scanningSubtitleView)).setAlpha(1 - fraction);
        ((ScanProgressBar) wifiSecurityScanActivity.findViewCached(R.id.scanningProgressBar)).setAlpha(1 - fraction);
        ((ImageView) wifiSecurityScanActivity.findViewCached(R.id.shadowView)).setAlpha(1 - fraction);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable is thrown unchanged. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...); nothing is ever returned.
        throw (T) thrown;
    }
}
