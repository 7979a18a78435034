/*
 * Runs the Wi-Fi speed test screen. onCreate builds the dashboard, registers the arc listener and
 * starts two jobs on the shared executor: a download measurement and a stability check that reads
 * a system command's output. The download job sums the interceptor's counts every 100 ms, turns
 * them into a rate, and posts each rate to SpeedDisplayUpdater while recording it. It then resets
 * the dash and replays the recorded rates, each plus a random extra, as the upload figure. The
 * stability job posts one parsed value to StabilityTextUpdater, which draws the chart and later
 * opens the done page with currentSpeed and totalSpeed. toArcAngle turns a speed into the dial
 * angle, which the arc listener turns into pointer rotation and highlighted labels.
 */
package com.oh.app.modules.wifisecurity;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.modules.wifisecurity.view.ArcView;
import com.oh.app.modules.wifisecurity.view.PointerView;
import com.oh.app.view.TypefaceTextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.BaseActivity;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.Checks;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.HttpCall;
import nc.renaelcrepus.tna.clean.HttpClient;
import nc.renaelcrepus.tna.clean.HttpRequest;
import nc.renaelcrepus.tna.clean.ListUtils;
import kotlin.random.Random;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;
import nc.renaelcrepus.tna.clean.NetworkInfoUtil;
import nc.renaelcrepus.tna.clean.ByteCountInterceptor;
import nc.renaelcrepus.tna.clean.SizeAnimator;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.TotalSpeedUpdater;
import nc.renaelcrepus.tna.clean.TransferKey;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.WifiSpeedCheckTask;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * The fields are public because the updater classes and the static background methods read and
 * write them directly. currentSpeed is written on the UI thread, and totalSpeed on the executor
 * thread.
 */
public final class WifiSecurityTestSpeedActivity extends BaseActivity {
    /**
     * These are the byte multiples that toArcAngle uses for its band limits: 1024 per KB and
     * 1,048,576 per MB.
     */
    public final long kilobyteScale = 1024L;
    public final long megabyteScale = kilobyteScale * kilobyteScale;
    /**
     * Created during construction on the main thread, so work posted to it, such as the delayed
     * done-page launch, runs on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * This is the last highlight level applied to the degree labels, from 1 to 7. The listener
     * recolors only when its computed level differs from it, so angles below 45 recolor nothing
     * until a higher level has been reached.
     */
    public int degreeLevel = 1;
    /**
     * The latest download rate in bytes per second. SpeedDisplayUpdater sets it, and the done page
     * reports it as the download speed.
     */
    public long currentSpeed;
    /**
     * The latest replayed rate plus its random extra. accumulateTotalSpeed sets it, and the done
     * page reports it as the upload speed.
     */
    public long totalSpeed;
    /**
     * These stay null until onCreate builds them, and the updater classes throw if they run
     * earlier.
     */
    public SizeAnimator downloadSpeedView;
    public SizeAnimator uploadSpeedView;
    public SizeAnimator dashSpeedView;

    /**
     * Looks an id up in viewCache first and queries the layout only on a miss. A found view is
     * stored, but null is never stored, so an id without a view is queried again on every call.
     * The map is a plain LinkedHashMap, so lookups belong on the UI thread.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_test_speed);
        // setContentView has to run first, since until then every lookup returns null.
        setupToolbar((Toolbar) findCachedView(R.id.toolbar));

        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();

        ViewGroup rootView = (ConstraintLayout) findCachedView(R.id.rootView);
        // The status bar was just made transparent, so the root is padded by the bar's height to
        // keep the content below it.
        rootView.setPadding(
                0,
                StatusBarTint.statusBarHeight,
                0,
                0
        );

        TypefaceTextView dashSpeedNumLabel = (TypefaceTextView) findCachedView(R.id.dashSpeedNumLabel);

        Checks.checkNotNullExpressionValue(dashSpeedNumLabel, XorDecoder.decode(

                new byte[]{}, new byte[]{}));
        TextView dashSpeedUnitLabel = (TextView) findCachedView(R.id.dashSpeedUnitLabel);

        Checks.checkNotNullExpressionValue(dashSpeedUnitLabel, XorDecoder.decode(

                new byte[]{}, new byte[]{}));
        // Each SizeAnimator pairs a number label with its unit label. The three are kept in fields
        // for the updater classes.
        dashSpeedView = new SizeAnimator(dashSpeedNumLabel, dashSpeedUnitLabel);

        TypefaceTextView downloadSpeedNumLabel = (TypefaceTextView) findCachedView(R.id.downloadSpeedNumLabel);

        Checks.checkNotNullExpressionValue(downloadSpeedNumLabel, XorDecoder.decode(

                new byte[]{}, new byte[]{}));
        TextView downloadSpeedUnitLabel = (TextView) findCachedView(R.id.downloadSpeedUnitLabel);

        Checks.checkNotNullExpressionValue(downloadSpeedUnitLabel, XorDecoder.decode(

                new byte[]{}, new byte[]{}));
        downloadSpeedView = new SizeAnimator(downloadSpeedNumLabel, downloadSpeedUnitLabel);

        TextView uploadSpeedNumLabel = (TextView) findCachedView(R.id.uploadSpeedNumLabel);

        Checks.checkNotNullExpressionValue(uploadSpeedNumLabel, XorDecoder.decode(

                new byte[]{}, new byte[]{}));
        TextView uploadSpeedUnitLabel = (TextView) findCachedView(R.id.uploadSpeedUnitLabel);

        Checks.checkNotNullExpressionValue(uploadSpeedUnitLabel, XorDecoder.decode(

                new byte[]{}, new byte[]{}));
        uploadSpeedView = new SizeAnimator(uploadSpeedNumLabel, uploadSpeedUnitLabel);

        // Rotates the pointer with the arc and highlights the degree labels already passed.
        final class PointerAngleListener extends Lambda implements Function1<Float, Unit> {
            @Override
            public Unit invoke(Float value) {
                float angle = value.floatValue();
                PointerView pointerView = (PointerView) WifiSecurityTestSpeedActivity.this.findCachedView(R.id.dashPointer);
                // Rotation is added to the pointer's initialRotation, so angle 0 leaves it where
                // the layout placed it.
                pointerView.setRotation(pointerView.initialRotation + angle);
                WifiSecurityTestSpeedActivity activity = WifiSecurityTestSpeedActivity.this;
                // The angle is truncated toward zero, and each 45-degree band gives a level: 0 to
                // 44 is 1, 45 to 89 is 2, and so on up to 270 to 314 as 7. Negative angles and 315
                // or more keep level 1. For example, 150.7 becomes 150, which is level 4.
                int degree = (int) angle;
                int level = 1;
                if (!(degree >= 0 && degree < 45)) {
                    if (45 <= degree && degree < 90) {
                        level = 2;
                    } else if (90 <= degree && degree < 135) {
                        level = 3;
                    } else if (135 <= degree && degree < 180) {
                        level = 4;
                    } else if (180 <= degree && degree < 225) {
                        level = 5;
                    } else if (225 <= degree && degree < 270) {
                        level = 6;
                    } else if (270 <= degree && degree < 315) {
                        level = 7;
                    }
                }
                // Level n marks the first n - 1 labels as selected and the rest as unselected.
                // Level 1 clears all six, and level 7, reached at toArcAngle's top value of 270,
                // selects all six.
                if (level != activity.degreeLevel) {
                    activity.degreeLevel = level;
                    switch (level) {
                        case 1:
                            ((TextView) activity.findCachedView(R.id.degreeTextView1))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView2))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView3))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView4))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView5))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView6))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            break;
                        case 2:
                            ((TextView) activity.findCachedView(R.id.degreeTextView1))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView2))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView3))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView4))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView5))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView6))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            break;
                        case 3:
                            ((TextView) activity.findCachedView(R.id.degreeTextView1))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView2))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView3))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView4))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView5))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView6))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            break;
                        case 4:
                            ((TextView) activity.findCachedView(R.id.degreeTextView1))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView2))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView3))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView4))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView5))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView6))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            break;
                        case 5:
                            ((TextView) activity.findCachedView(R.id.degreeTextView1))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView2))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView3))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView4))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView5))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView6))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            break;
                        case 6:
                            ((TextView) activity.findCachedView(R.id.degreeTextView1))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView2))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView3))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView4))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView5))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView6))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_unselected));
                            break;
                        case 7:
                            ((TextView) activity.findCachedView(R.id.degreeTextView1))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView2))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView3))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView4))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView5))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            ((TextView) activity.findCachedView(R.id.degreeTextView6))
                                    .setTextColor(CollectionUtils.getColor(R.color.degree_text_selected));
                            break;
                        default:
                            break;
                    }
                }
                return Unit.INSTANCE;
            }

            public PointerAngleListener() {
                super(1);
            }
        }

        ArcView arcView = (ArcView) findCachedView(R.id.arcView);
        // The listener receives the angles the arc reports, so the pointer and labels follow
        // whatever the updater classes set on the arc.
        arcView.setAngleProgressListener(new PointerAngleListener());

        // The speed test sleeps for many seconds in total: 50 samples, two pauses and the upload
        // replay. It therefore runs on the executor and touches views only through runOnUiThread.
        ExecutorHolder.executor.execute(
                () -> runSpeedTest(WifiSecurityTestSpeedActivity.this)
        );

        /**
         * Checks the network stability.
         */
        TextView stabilityTitleView = (TextView) findCachedView(R.id.stabilityTitleView);
        // This is placeholder text shown before a reading arrives. The value 0 has one digit, so
        // the highlight covers characters 6 to 7, by the same rule updateStability applies to the
        // real value.
        String stabilityText = getResources().getString(R.string.wifi_security_speed_test_stability_text, 0);
        SpannableString spannable = new SpannableString(stabilityText);
        CollectionUtils.setColorSpan(spannable, R.color.degree_text_selected, 6, 7);
        stabilityTitleView.setText(spannable);
        // Runs alongside the speed test rather than after it. Its single reading leads to the done
        // page whether or not the speed test has finished.
        ExecutorHolder.executor.execute(
                () -> monitorStability(WifiSecurityTestSpeedActivity.this)
        );

        EventLogger.logEvent(XorDecoder.decode(

                new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id returned for the item is compared with the home id. On a match the activity
        // finishes, and the superclass still receives the item.
        if (CommonUtils.applyMenuTitle(
                new byte[]{}, new byte[]{}, item
        ) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the start of the upload phase by switching the arrow icon. It touches a view, so
     * accumulateTotalSpeed posts it to the UI thread.
     */
    public static final void showUploadArrow(WifiSecurityTestSpeedActivity activity) {
        Checks.checkNotNullParameter(activity, XorDecoder.decode(

                new byte[]{}, new byte[]{}));
        AppCompatImageView arrowImageView = (AppCompatImageView) activity.findCachedView(R.id.arrowImageView);
        arrowImageView.setImageResource(R.drawable.svg_wifi_security_upload_arrow);
    }

    /**
     * Downloads from a few test addresses for five seconds and reports the measured speed.
     */
    public static final void runSpeedTest(WifiSecurityTestSpeedActivity activity) {
        // Every blocking step sits in one try block, so the checked InterruptedException from the
        // sleeps leaves through sneakyThrow without a throws clause.
        try {
            Checks.checkNotNullParameter(activity, XorDecoder.decode(

                    new byte[]{}, new byte[]{}));

            Set<String> excludedNames = NetworkInfoUtil.speedTestUrls;
            Checks.checkNotNullParameter(excludedNames, "<this>");
            // The set is copied before shuffling and at most four entries are taken. A set of two
            // addresses yields two requests, and a larger set may give a different four each run.
            List shuffled = ListUtils.toMutableList(excludedNames);
            Collections.shuffle(shuffled);

            Iterable urls = ListUtils.take(shuffled, 4);

            // The value passed here only sets the list's initial capacity.
            ArrayList requests = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(urls, 10));
            for (String url : (Iterable<String>) urls) {
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                requestBuilder.url(url);
                requests.add(requestBuilder.build());
            }

            // The interceptor fills this map while this thread sums it every 100 ms, which is why
            // a concurrent map is used.
            Map<TransferKey, Long> timestamps = new ConcurrentHashMap<>();
            ByteCountInterceptor interceptor = new ByteCountInterceptor(timestamps);
            HttpClient.Builder builder = new HttpClient.Builder();
            Checks.checkParameterIsNotNull(interceptor, "interceptor");
            builder.interceptors.add(interceptor);
            HttpClient client = new HttpClient(builder);

            ArrayList calls = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(requests, 10));
            for (HttpRequest request : (ArrayList<HttpRequest>) requests) {
                calls.add(client.newCall(request));
            }

            for (HttpCall call : (ArrayList<HttpCall>) calls) {
                // Each call runs on its own thread so the downloads overlap, and this thread only
                // measures.
                new Thread(
                        () -> NetworkInfoUtil.handleResponse(call)
                ).start();
            }

            // The shared list is emptied first because accumulateTotalSpeed replays every entry it
            // holds.
            NetworkInfoUtil.timestamps.clear();
            // 5 seconds = 0.1 * 50
            for (int i = 1; i < 51; ++i) {
                Thread.sleep(100L);
                long sum = 0L;
                Iterable<Long> values = timestamps.values();
                Checks.checkNotNullExpressionValue(values, XorDecoder.decode(

                        new byte[]{}, new byte[]{}));
                for (Long timestamp : values) {
                    Checks.checkNotNullExpressionValue(timestamp, XorDecoder.decode(

                            new byte[]{}, new byte[]{}));
                    sum += timestamp;
                }

                Checks.stringPlus(XorDecoder.decode(

                        new byte[]{}, new byte[]{}), sum);

                // The summed counts are divided by the elapsed time, i times 0.1 s. At i = 20, 2.0
                // s have passed, so a sum of 1,048,576 gives 524,288 per second.
                long flowSpeed = (long) (
                        (sum * 1.0F) / (i * 0.1F)
                );

                // flowSpeed is a new final local on each pass, so each posted update shows its own
                // sample even if it runs after the loop has moved on.
                activity.runOnUiThread(
                        () -> SpeedDisplayUpdater.showFlowSpeed(activity, flowSpeed)
                );

                // The 50 samples taken by this loop become the input of the upload replay.
                NetworkInfoUtil.timestamps.add(
                        flowSpeed
                );
            }
            // The downloads are cancelled once sampling ends. After 800 ms the dash is reset, and
            // after a further second the upload phase runs on this same thread.
            for (HttpCall call : (ArrayList<HttpCall>) calls) {
                call.cancel();
            }

            Thread.sleep(800L);
            activity.runOnUiThread(
                    () -> SpeedResetter.resetFlowSpeed(activity)
            );

            Thread.sleep(1000L);

            accumulateTotalSpeed(activity);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs on the speed test's executor thread right after the download phase. It replays each
     * recorded download rate at 100 ms intervals, adds a random extra, stores the sum in
     * totalSpeed and posts it to TotalSpeedUpdater. With 50 samples the replay takes about five
     * seconds, and WifiSpeedCheckTask is then invoked on this same thread.
     */
    public static final void accumulateTotalSpeed(WifiSecurityTestSpeedActivity activity) {
        try {
            activity.runOnUiThread(
                    () -> showUploadArrow(activity)
            );

            WifiSpeedCheckTask networkStability = new WifiSpeedCheckTask(activity);
            Checks.checkNotNullParameter(networkStability, XorDecoder.decode(

                    new byte[]{}, new byte[]{}));
            for (Long flowSpeed : NetworkInfoUtil.timestamps) {
                Thread.sleep(100L);
                long speed = flowSpeed;
                // LongRange includes both ends, so the extra lies between 204,800 and 307,200
                // inclusive.
                LongRange range = new LongRange(204800L, 307200L);
                Random random = Random.Default;
                Checks.checkNotNullParameter(range, "<this>");
                Checks.checkNotNullParameter(random, "random");
                long extra;
                try {
                    extra = RangesKt.random(range, random);
                } catch (IllegalArgumentException e) {
                    throw new NoSuchElementException(e.getMessage());
                }

                // For example, a sample of 500,000 with an extra of 250,000 stores and shows
                // 750,000.
                long total = activity.totalSpeed = speed + extra;

                // total is a new local on each pass, so each posted update keeps its own value.
                activity.runOnUiThread(
                        () -> TotalSpeedUpdater.update(activity, total)
                );
            }

            // Invoked only after the last replayed value has been posted.
            networkStability.invoke();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the output of a system command and shows the stability value parsed from it.
     */
    public static final void monitorStability(WifiSecurityTestSpeedActivity activity) {
        // Blocks while reading the process output, so it runs on the executor. It stops at the
        // first matching line, at the end of the stream or on any exception, and only the first of
        // these updates the screen.
        Checks.checkNotNullParameter(activity, XorDecoder.decode(

                new byte[]{}, new byte[]{}));

        String commandArgument = XorDecoder.decode(

                new byte[]{}, new byte[]{});
        try {
            Process process = Runtime.getRuntime().exec(Checks.stringPlus(XorDecoder.decode(

                    new byte[]{}, new byte[]{}), commandArgument));

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream())
            );
            // When no line matches, the stream ends and nothing is posted, so neither the
            // stability chart nor the done page starts from this path.
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    return;
                }
                if (StringUtils.contains(line, XorDecoder.decode(

                        new byte[]{}, new byte[]{}), false, 2)) {

                    int idx = StringUtils.indexOf(line, XorDecoder.decode(

                            new byte[]{}, new byte[]{}), 0, false, 6);

                    // The value is the text from one character past this hit up to the next hit
                    // found at 667, so the first delimiter itself is excluded.
                    int firStr = StringUtils.indexOf(line, XorDecoder.decode(

                            new byte[]{}, new byte[]{}), idx, false, 4) + 1;

                    int secStr = StringUtils.indexOf(line, XorDecoder.decode(

                            new byte[]{}, new byte[]{}), firStr, false, 4);

                    String stabilityText = line.substring(firStr, secStr);
                    Checks.checkNotNullExpressionValue(stabilityText, XorDecoder.decode(

                            new byte[]{}, new byte[]{}));
                    // Text that is not an integer makes parseInt throw, and the catch below then
                    // ends monitoring without showing a value.
                    long stability = Integer.parseInt(stabilityText);

                    activity.runOnUiThread(
                            () -> StabilityTextUpdater.updateStability(activity, stability)
                    );
                    // one reading is enough: each update starts the chart and the done page
                    return;
                }
            }
        } catch (Throwable e) {
            // any failure simply ends the monitoring
        }
    }

    /**
     * Maps a speed in bytes per second to the dashboard angle: up to 450 KB is 0-135 degrees,
     * then 45 degrees each up to 1 MB, 5 MB and 10 MB; anything else is 270 degrees.
     */
    public static final float toArcAngle(WifiSecurityTestSpeedActivity activity, long speed) {
        // Each band is linear. For example, 230,400 bytes, half of 450 KB, gives 230,400 × 135 /
        // 460,800 = 67.5 degrees.
        float arcValue;
        if (0L <= speed && speed <= 450 * activity.kilobyteScale) {
            arcValue = speed * 135.0F / (450 * activity.kilobyteScale);
        } else {
            long kilobyteCount = 450;
            long lowerBound = activity.kilobyteScale * kilobyteCount + 1L;
            // This band starts one byte above the first band's top. For example, 1,048,576 gives
            // (1,048,576 − 460,800) × 45 / 587,776 + 135 = 180 degrees.
            if (speed <= activity.megabyteScale * 1L && lowerBound <= speed) {
                long arcStall = kilobyteCount * activity.kilobyteScale;
                arcValue = (speed - arcStall) * 45.0F / (activity.megabyteScale * 1L - arcStall) + 135.0F;
            } else {
                long megabyte = activity.megabyteScale;
                long five = 5;
                float baseAngle;
                float extraAngle;
                // For example, 2 MB, which is 2,097,152, gives 180 + 1,048,576 × 45 / 4,194,304 =
                // 191.25 degrees.
                if (speed <= megabyte * five && megabyte * 1L + 1L <= speed) {
                    baseAngle = 180.0F;
                    long arcStall = 1L * activity.megabyteScale;
                    extraAngle = (speed - arcStall) * 45.0F / (five * activity.megabyteScale - arcStall);
                } else {
                    long ten = 10;
                    // Negative speeds also reach this check and get 270. Since 270 is also the top
                    // of the last band, the dial never goes past 270, which keeps the listener at
                    // level 7 or below.
                    if (speed > activity.megabyteScale * ten || five * activity.megabyteScale + 1L > speed) {
                        return 270.0F;
                    }
                    // For example, 7.5 MB, which is 7,864,320, gives 225 + 2,621,440 × 45 /
                    // 5,242,880 = 247.5 degrees.
                    baseAngle = 225.0F;
                    long arcStall = five * activity.megabyteScale;
                    extraAngle = (speed - arcStall) * 45.0F / (ten * activity.megabyteScale - arcStall);
                }
                arcValue = extraAngle + baseAngle;
            }
        }
        return arcValue;
    }

    // Lets checked exceptions pass out of methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type is never produced and only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
