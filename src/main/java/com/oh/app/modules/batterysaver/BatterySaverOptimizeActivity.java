/*
 * Runs the battery-saver optimize screen for the package names passed in the intent. onCreate
 * loads icons for at most the first ten packages on the main thread, fills a colour slot for each
 * package with defaults, and passes the bitmaps to a background executor that replaces the
 * defaults with Palette colours. After the first layout it animates the root background from red
 * through orange to green together with the hexagon progress. It then starts the bottom view's
 * animation at once if the colours are ready. Otherwise, whichever finishes first does the start:
 * the palette thread through finishListener, or a 200 ms fallback task. colorsReady and
 * finishListener are read and written under the activity's monitor.
 */
package com.oh.app.modules.batterysaver;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.palette.graphics.Palette;

import com.oh.app.R;
import com.oh.app.modules.batterysaver.view.OptimizeBottomView;
import com.oh.app.modules.batterysaver.view.OptimizeHexagonView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceArray;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BitmapConverter;
import nc.renaelcrepus.tna.clean.ColorResolver;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.OptimizeAnimatorListener;
import nc.renaelcrepus.tna.clean.OptimizeViewUpdater;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class BatterySaverOptimizeActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the package names as a string ArrayList.
     */
    public static final String EXTRA_PACKAGE_NAMES = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Wait in milliseconds before the fallback starts the bottom animation without palette
     * colours.
     */
    public final long delayMillis = 200;
    /**
     * Views found by id are kept here so repeated lookups skip findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public volatile boolean colorsReady = false;
    /**
     * Set by the layout callback while colours are pending; the palette thread or the fallback
     * takes it and sets it back to null under the lock, so at most one of them acts.
     */
    public volatile OptimizeCallback finishListener;

    public interface OptimizeCallback {
        void onFinished();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver_optimize);
        // 1 life cycle
        StatusBarTint.StatusBarTintFactory companion = StatusBarTint.factory;
        StatusBarTint statusBarTint = companion.create(this);
        StatusBarTint statusBarTint2 = statusBarTint;
        statusBarTint2.makeStatusBarTransparent();
        statusBarTint2.dim();
        // 2 view binding
        ConstraintLayout rootView = (ConstraintLayout) this.findCachedView(R.id.rootView);
        StatusBarTint.StatusBarTintFactory companion2 = StatusBarTint.factory;
        int statusBarHeight = StatusBarTint.statusBarHeight;
        rootView.setPadding(0, statusBarHeight, 0, 0);
        // 3 logic
        Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
        this.setToolbar(toolbar);
        ArrayList<String> packageNames = this.getIntent().getStringArrayListExtra(EXTRA_PACKAGE_NAMES);
        // With no packages there is nothing to animate; the return stops the rest of onCreate from
        // running on a null or empty list.
        if (packageNames == null || packageNames.isEmpty()) {
            finish();
            return;
        }
        // 初始化每个应用的默认颜色
        final AtomicReferenceArray<int[]> colors = new AtomicReferenceArray<>(packageNames.size());
        for (int i = 0; i < colors.length(); i++) {
            // Defaults are the ARGB ints for white, black and gray, used when an icon gives no
            // palette.
            colors.set(i, new int[]{-1, -16777216, -7829368});
        }

        // 获取图标并转换为Bitmap
        final ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // subList is a view over the first ten names, so at most ten icons are loaded.
        List<String> subList = packageNames.size() <= 10 ? packageNames : packageNames.subList(0, 10);
        Iterator iterator = subList.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            String packageName = (String) next;
            Bitmap convertedIcon;
            try {
                // Flag 128 is PackageManager.GET_META_DATA; a package that is not installed throws
                // NameNotFoundException, which is caught below.
                ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(packageName, 128);
                PackageManager packageManager = this.getPackageManager();
                Drawable iconDrawable = applicationInfo.loadIcon(packageManager);
                Bitmap convertedBitmap = BitmapConverter.convert(iconDrawable);
                convertedIcon = convertedBitmap;
            } catch (Exception e) {
                convertedIcon = null;
            }
            // A null is still added so that bitmap index i stays aligned with colour slot i.
            bitmaps.add(convertedIcon);
        }

        // 解析图标的颜色信息，从Palette中
        ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
        Executor executor = ExecutorHolder.executor;
        // Palette extraction runs off the main thread, because generating a palette for each icon
        // is slow.
        executor.execute(() -> extractPalettes(bitmaps, colors, this));
        // 布局完成后开始动画
        ConstraintLayout rootView2 = (ConstraintLayout) this.findCachedView(R.id.rootView);
        ViewTreeObserver viewTreeObserver = rootView2.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((ConstraintLayout) BatterySaverOptimizeActivity.this.findCachedView(R.id.rootView)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BatterySaverOptimizeActivity $this$afterMeasured = BatterySaverOptimizeActivity.this;
                List<Bitmap> bitmapList = bitmaps;
                AtomicReferenceArray<int[]> colorArray = colors;
                int size = packageNames.size();
                if ($this$afterMeasured == null) {
                    throw null;
                }
                final int startColor = ColorResolver.getColor($this$afterMeasured, R.color.primary_red_top);
                final int middleColor = ColorResolver.getColor($this$afterMeasured, R.color.orange);
                final int endColor = ColorResolver.getColor($this$afterMeasured, R.color.primary_green);

                final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                // 从red-top到orange再到primary-green
                ValueAnimator colorAnimator = ValueAnimator.ofFloat(0.0F, 2.0F);

                // 2.1 s for each list entry, nulls included; ten entries give 21 s, and the
                // empty-list check guarantees at least one entry.
                colorAnimator.setDuration(bitmapList.size() * 2100L);
                colorAnimator.setInterpolator(new LinearInterpolator());
                colorAnimator.addUpdateListener((animation) -> applyAnimatedColor(argbEvaluator, startColor, middleColor, endColor, $this$afterMeasured, animation));
                // 六边形视图的动画
                OptimizeHexagonView optimizeHexagonView = (OptimizeHexagonView) $this$afterMeasured.findCachedView(R.id.optimizeHexagonView);
                // Driven through setProgress: the property name is hidden
                ValueAnimator hexagonAnimator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(bitmapList.size() * 2100L);
                // Same duration as the colour animator, so the hexagon reaches 1 just as the
                // background reaches green.
                hexagonAnimator.addUpdateListener(animation -> optimizeHexagonView.setProgress((Float) animation.getAnimatedValue()));

                // 上述两个动画同时进行
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(colorAnimator, hexagonAnimator);
                animatorSet.start();
                // 为底部视图设置动画监听
                ((OptimizeBottomView) $this$afterMeasured.findCachedView(R.id.batterySaverOptimizeBottomView)).setAnimatorListener(new OptimizeAnimatorListener($this$afterMeasured, size));

                // Locked with extractPalettes and scheduleBottomUpdate so the bottom animation starts exactly once
                synchronized ($this$afterMeasured) {
                    // The check and the listener assignment sit under one lock, so the palette
                    // thread cannot finish between them and miss the listener.
                    if ($this$afterMeasured.colorsReady) {
                        ((OptimizeBottomView) $this$afterMeasured.findCachedView(R.id.batterySaverOptimizeBottomView)).startOptimizeAnimation(bitmapList, colorArray, size);
                    } else {
                        $this$afterMeasured.finishListener = new OptimizeViewUpdater($this$afterMeasured, bitmapList, colorArray, size);
                        ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
                        Executor executor = ExecutorHolder.executor;
                        // Fallback task: if the palette thread has not finished within
                        // delayMillis, the bottom animation starts with the colours filled in so
                        // far.
                        executor.execute(() -> scheduleBottomUpdate($this$afterMeasured, bitmapList, colorArray, size));
                    }
                }


                // 记录关键事件
                String eventType = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                ExecutorHolder2.logMessage(eventType);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The id returned here is compared with the home (up) button; the call still falls through
        // to the superclass.
        int itemId = CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item);

        if (itemId == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only found views are cached, so an id with no view is looked up again on every call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    public static final void updateBottomView(BatterySaverOptimizeActivity activity, List<Bitmap> bitmaps, AtomicReferenceArray<int[]> colors, int canvasSize) {
        ((OptimizeBottomView) activity.findCachedView(R.id.batterySaverOptimizeBottomView)).startOptimizeAnimation(bitmaps, colors, canvasSize);
    }

    /**
     * Runs on the executor. After sleeping, it acts only if the colours are still not ready;
     * clearing finishListener means that when the palette thread later finishes, it sets
     * colorsReady but finds no callback.
     */
    public static final void scheduleBottomUpdate(BatterySaverOptimizeActivity activity, List<Bitmap> bitmaps, AtomicReferenceArray<int[]> colors, int size) {
        try {
            // 在线程池中延迟一段时间
            Thread.sleep(activity.delayMillis);
            synchronized (activity) {
                if (!activity.colorsReady) {
                    activity.finishListener = null;
                    // View work must run on the main thread, so the start is posted there.
                    activity.runOnUiThread(() -> updateBottomView(activity, bitmaps, colors, size));
                }
            }
        } catch (Throwable thrown) {
            // An interruption during the sleep is rethrown unchanged as an unchecked throwable on
            // the executor thread.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each icon yields at most three swatch colours. A null bitmap, no swatches or an exception
     * leaves that slot at its defaults, and a slot may end up with fewer than three colours.
     */
    public static final void extractPalettes(ArrayList<Bitmap> bitmaps, AtomicReferenceArray<int[]> colors, BatterySaverOptimizeActivity activity) {
        // 获取图标的颜色值
        int size = bitmaps.size();
        for (int i = 0;  i < size; i++) {
            try {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap != null) {
                    Palette.Builder builder = new Palette.Builder(bitmap);
                    builder.maximumColorCount(3);
                    List swatches = Collections.unmodifiableList(builder.generate().getSwatches());
                    int[] colorsAtIndex = new int[swatches.size()];
                    for (int j = 0; j < swatches.size(); j++) {
                        Palette.Swatch swatch = (Palette.Swatch) swatches.get(j);
                        // A null swatch becomes -1, the same int as white.
                        colorsAtIndex[j] = swatch == null ? -1 : swatch.getRgb();
                    }

                    // 只有提取到颜色时才替换默认颜色
                    if (colorsAtIndex.length != 0) {
                        colors.set(i, colorsAtIndex);
                    }
                }
            } catch (Exception e) {
                // 捕获可能出现的异常，继续处理下一个元素
                continue;
            }
        }

        OptimizeCallback callback;
        // The callback is taken and cleared under the lock but invoked outside it, so the fallback
        // never waits on the monitor while the callback runs.
        synchronized (activity) {
            activity.colorsReady = true;
            // 获取图标颜色后，执行动画
            callback = activity.finishListener;
            activity.finishListener = null;
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * The fraction moves linearly with the 0 to 2 value, so a fraction of 0.5 matches a value of
     * 1.0. For example, a value of 0.6 is 60 percent of the way from red to orange, and 1.4 is 40
     * percent of the way from orange to green.
     */
    public static final void applyAnimatedColor(ArgbEvaluator argbEvaluator, int startColor, int middleColor, int endColor, BatterySaverOptimizeActivity activity, ValueAnimator animation) {
        Object color;
        // 前半段从起始色过渡到中间色，后半段从中间色过渡到结束色
        if (animation.getAnimatedFraction() <= 0.5) {
            color = argbEvaluator.evaluate((Float) animation.getAnimatedValue(), startColor, middleColor);
        } else {
            // Subtracting 1 maps the second half, 1 to 2, back to the 0 to 1 range that evaluate
            // expects.
            color = argbEvaluator.evaluate((Float) animation.getAnimatedValue() - 1, middleColor, endColor);
        }
        int intValue = (Integer) color;
        ((ConstraintLayout) activity.findCachedView(R.id.rootView)).setBackgroundColor(intValue);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable is thrown as it
        // is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
