/*
 * Builds a CPU-scan screen and runs its scan animation. onCreate sets the layout, makes the status
 * bar transparent and dimmed, pads the root below it and installs the toolbar with an up arrow.
 * Each onStart posts startScanAnimation, which reads laid-out view heights and builds
 * moveAnimator. On each frame, moveAnimator slides the top layouts and scan line through
 * updateScanLine. A thermometer animator is built alongside it and handed to a ScanEndListener.
 * The static update methods reach views only through findView's cache, and onStop ends
 * moveAnimator.
 */
package com.oh.app.modules.cpucooler;

import android.animation.ValueAnimator;
import androidx.appcompat.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ScanEndListener;
import nc.renaelcrepus.tna.clean.ScanItem;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StatusBarTint.StatusBarTintFactory;
import nc.renaelcrepus.tna.clean.StringDecoder;

/**
 * The static update methods take the activity as a parameter so the animator listeners built in
 * startScanAnimation can reach its cached views and nodeStep timing.
 */
public final class CpuScanActivity extends BaseActivity {
    public ValueAnimator fillAnimator;
    /**
     * Replaced on every startScanAnimation call and ended in onStop; it is null until the first
     * posted start has run.
     */
    public ValueAnimator moveAnimator;

    /**
     * Keyed by view id and filled lazily by findView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();
    public boolean isVisible;

    /**
     * Lower and upper bound of the circuit-node blink in setNodeAlpha.
     */
    public final float minAlpha = 0.4F;
    public final float maxAlpha = 1.0F;

    /**
     * Length of one blink phase in units of the node animator's integer value, so a full fade-in,
     * hold, fade-out, hold cycle spans 1120.
     */
    public final int nodeStep = 280;

    public final ArrayList<ScanItem> items = new ArrayList<>();

    /**
     * Returns the cached view or looks it up with findViewById on first request; only found views
     * are stored, so an id absent from the layout yields null and is searched again on every call.
     */
    public View findView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                map.put(id, view);
            }
        }

        return view;
    }

    // Blinks a node: fades in, holds, fades out and holds again, each phase lasting nodeStep.
    public final void setNodeAlpha(int value, View view) {
        float alpha;
        int step = nodeStep;
        // phase counts completed steps of 280, and half tells a fading phase (even) from a holding
        // phase (odd).
        int phase = value / step;
        int half = phase % 2;

        if (half != 0) {
            if (half != 1) {
                return;
            }

            // A hold after a fade-in (phase 1 mod 4) stays at maxAlpha, and a hold after a
            // fade-out (phase 3 mod 4) stays at minAlpha; e.g. value 350 is phase 1, alpha 1.0.
            alpha = phase % 4 == 1 ? maxAlpha : minAlpha;
        } else {
            float stepLength = step;
            // progress is the position inside the current step from 0 to 1; e.g. value 140 gives
            // 140 / 280 = 0.5.
            float progress = value * 1.0F % stepLength / stepLength;
            // A fade-in rises linearly from minAlpha; value 140 gives 0.4 + 0.6 × 0.5 = 0.7.
            if (phase % 4 == 0) {
                float low = minAlpha;
                view.setAlpha((maxAlpha - low) * progress + low);
                return;
            }

            // A fade-out falls from maxAlpha; value 700 is phase 2 with progress 0.5, giving 1.0 −
            // 0.6 × 0.5 = 0.7.
            float high = maxAlpha;
            alpha = high - (high - minAlpha) * progress;
        }

        view.setAlpha(alpha);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A missing extra is replaced before matching, so Preconditions.matches is never given
        // null.
        String stringExtra = this.getIntent().getStringExtra(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String source = "";
        if (Preconditions.matches(stringExtra == null ? "" : stringExtra, StringDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            if (this.getIntent().getStringExtra(StringDecoder.decodeXor(new byte[]{}, new byte[]{})) == null) {
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            }

            // source keeps its default when this extra is absent; the two branches below run the
            // same steps, each ending in ExecutorHolder2.prepare().
            String sourceExtra = this.getIntent().getStringExtra(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (sourceExtra != null) {
                source = sourceExtra;
            }

            if (Preconditions.matches(source, StringDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                ExecutorHolder2.prepare();
            } else if (Preconditions.matches(source, StringDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                ExecutorHolder2.prepare();
            }
        }

        // The layout must be set before any findView call, otherwise lookups return null and
        // nothing gets cached.
        this.setContentView(R.layout.activity_cpu_scan);
        // With the status bar transparent, the root view is padded by the status-bar height so its
        // content starts below the bar.
        StatusBarTint tint = StatusBarTint.factory.create(this);
        tint.makeStatusBarTransparent();
        tint.dim();
        StatusBarTintFactory tintFactory = StatusBarTint.factory;
        ViewGroup rootView = (ConstraintLayout) this.findView(R.id.root_view);
        StatusBarTintFactory paddingFactory = StatusBarTint.factory;
        rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        // The toolbar becomes the action bar, and its up arrow reaches onOptionsItemSelected as
        // android.R.id.home.
        this.setToolbar((Toolbar) this.findView(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id returned by applyMenuTitle is compared with the home id; on a match the activity
        // finishes, and the item is still passed to super either way.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isVisible is raised here and cleared in onStop. Posting to the root view defers
        // startScanAnimation until the view's queued work runs, so the heights it reads come from
        // a laid-out view.
        this.isVisible = true;
        ((ConstraintLayout) this.findView(R.id.root_view)).post(() -> startScanAnimation(CpuScanActivity.this));
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isVisible = false;
        // end() rather than cancel() jumps the scan to its final value and runs the listeners' end
        // callbacks, including the ScanEndListener.
        ValueAnimator animator = this.moveAnimator;
        if (animator != null) {
            animator.end();
        }

    }

    public static final void startScanAnimation(final CpuScanActivity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // All three heights are read once and captured by the listeners; read before layout they
        // would be zero, collapsing both the scan range and the thermometer travel.
        final float groundHeight = ((ConstraintLayout) activity.findView(R.id.ground_layout)).getHeight();

        // The fade band is a tenth of the scan line's height; e.g. a 200-pixel line gives a
        // 20-pixel band.
        final float fadeDistance = ((ImageView) activity.findView(R.id.scan_line)).getHeight() * 0.1F;
        final float pillarHeight = ((AppCompatImageView) activity.findView(R.id.thermometer_pillar)).getHeight();
        // Runs 0 to 1 over 3500 ms on an ease-out curve; it is not started here but passed to the
        // ScanEndListener together with groundHeight.
        ValueAnimator
                thermometerAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        thermometerAnimator.setInterpolator(new PathInterpolator(0.5F, 0.0F, 0.19F, 1.0F));
        thermometerAnimator.setDuration(3500L);
        thermometerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                updateThermometer(activity, pillarHeight, animation);
            }
        });
        // Travels from groundHeight to 0 in 2000 ms, then REVERSE mode with one repeat brings it
        // back, so a full scan lasts 4000 ms and finishes at groundHeight.
        activity.moveAnimator = ValueAnimator.ofFloat(groundHeight, 0.0F);
        ValueAnimator animator = activity.moveAnimator;
        if (animator != null) {
            animator.setInterpolator(new PathInterpolator(0.5F, 0.0F, 0.19F, 1.0F));
        }

        animator = activity.moveAnimator;
        if (animator != null) {
            animator.setDuration(2000L);
        }

        animator = activity.moveAnimator;
        if (animator != null) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }

        ValueAnimator scanAnimator = activity.moveAnimator;
        if (scanAnimator != null) {
            scanAnimator.setRepeatCount(1);
        }

        scanAnimator = activity.moveAnimator;
        if (scanAnimator != null) {
            // Both listeners are attached before start(), so the end listener sees a natural
            // finish as well as the end() call in onStop.
            scanAnimator.addListener(new ScanEndListener(activity, groundHeight, thermometerAnimator));
        }

        scanAnimator = activity.moveAnimator;
        if (scanAnimator != null) {
            scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public final void onAnimationUpdate(ValueAnimator animation) {
                    updateScanLine(activity, groundHeight, fadeDistance, animation);
                }
            });
        }

        scanAnimator = activity.moveAnimator;
        if (scanAnimator != null) {
            scanAnimator.start();
        }

        ExecutorHolder2.logMessage(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Applies a Float animated value as the alpha of the scan animation group and the bottom
     * description group so they fade together; a null value throws instead of reaching the cast.
     */
    public static final void updateAlpha(CpuScanActivity activity, ValueAnimator animator) {
        Preconditions.checkNotNull(activity, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } else {
            float alpha = (Float) animatedValue;
            ((ConstraintLayout) activity.findView(R.id.scan_animation_layout)).setAlpha(alpha);
            ((ConstraintLayout) activity.findView(R.id.cpu_scan_bottom_desc_view_group)).setAlpha(alpha);
        }
    }

    public static final void updateThermometer(CpuScanActivity activity, float pillarHeight, ValueAnimator animator) {
        Preconditions.checkNotNull(activity, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The fraction is the interpolated 0-to-1 progress, so the pillar scales from 1 to 3.6
        // times its height. With a centre pivot, the added 2.6 × height splits evenly up and down,
        // so shifting up by 1.3 × height keeps the bottom edge fixed and lifts the top by 2.6 ×
        // height, the same as the top circle; height 100 at fraction 1 gives shifts of −130 and
        // −260.
        float fraction = animator.getAnimatedFraction();
        ((AppCompatImageView) activity.findView(R.id.thermometer_pillar)).setScaleY(2.6F * fraction + 1);
        ((AppCompatImageView) activity.findView(R.id.thermometer_pillar)).setTranslationY(-1.3F * fraction * pillarHeight);
        ((AppCompatImageView) activity.findView(R.id.thermometer_top_circle)).setTranslationY(fraction * -2.6F * pillarHeight);
    }

    public static final void updateScanLine(CpuScanActivity activity, float groundHeight, float fadeDistance, ValueAnimator animator) {
        Preconditions.checkNotNull(activity, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        boolean isNull = animatedValue == null;
        if (isNull) {
            throw new NullPointerException(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } else {
            // top_layout and the scan line move together, while top_content_layout gets the
            // opposite offset.
            float translation = (Float) animatedValue;
            ((ConstraintLayout) activity.findView(R.id.top_layout)).setTranslationY(translation);
            ((ImageView) activity.findView(R.id.scan_line)).setTranslationY(translation);
            ((ConstraintLayout) activity.findView(R.id.top_content_layout)).setTranslationY(-translation);
            // remaining is 0 while translation equals groundHeight and grows as translation falls
            // toward 0; e.g. groundHeight 1000 and fadeDistance 20 make translation 990 give
            // remaining 10 and alpha 0.5, and below translation 980 the alpha is not written.
            float remaining = groundHeight - translation;
            // Fade the scan line out as it reaches the top
            if (remaining <= fadeDistance) {
                ((ImageView) activity.findView(R.id.scan_line)).setAlpha(remaining / fadeDistance);
            }

        }
    }

    public static final void updateCircuitNodes(CpuScanActivity activity, ValueAnimator animator) {
        Preconditions.checkNotNull(activity, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        boolean isNull = animatedValue == null;
        if (isNull) {
            throw new NullPointerException(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } else {
            // The animated value must be an Integer. A node gets value minus its offset, so its
            // cycle opens with a fade-in from minAlpha; before that offset its alpha is never
            // touched. Nodes 2 and 5 share 420, and nodes 1 and 7 share 780, so each pair blinks
            // in step.
            int value = (Integer) animatedValue;
            // Each node starts blinking after its own delay
            if (value >= 780) {
                AppCompatImageView node = (AppCompatImageView) activity.findView(R.id.top_circuit_node_1);
                Preconditions.checkValueNotNull(node, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                activity.setNodeAlpha(value - 780, node);
            }

            // At value 500, nodes 2 and 5 receive 80, giving alpha 0.4 + 0.6 × 80 / 280 ≈ 0.57.
            if (value >= 420) {
                AppCompatImageView node = (AppCompatImageView) activity.findView(R.id.top_circuit_node_2);
                Preconditions.checkValueNotNull(node, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                activity.setNodeAlpha(value - 420, node);
            }

            if (value >= 300) {
                AppCompatImageView node = (AppCompatImageView) activity.findView(R.id.top_circuit_node_3);
                Preconditions.checkValueNotNull(node, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                activity.setNodeAlpha(value - 300, node);
            }

            if (value >= 640) {
                AppCompatImageView node = (AppCompatImageView) activity.findView(R.id.top_circuit_node_4);
                Preconditions.checkValueNotNull(node, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                activity.setNodeAlpha(value - 640, node);
            }

            if (value >= 420) {
                AppCompatImageView node = (AppCompatImageView) activity.findView(R.id.top_circuit_node_5);
                Preconditions.checkValueNotNull(node, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                activity.setNodeAlpha(value - 420, node);
            }

            // Node 6 has the smallest offset and starts first; at value 500 it receives 220,
            // giving alpha about 0.87.
            if (value >= 280) {
                AppCompatImageView node = (AppCompatImageView) activity.findView(R.id.top_circuit_node_6);
                Preconditions.checkValueNotNull(node, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                activity.setNodeAlpha(value - 280, node);
            }

            if (value >= 780) {
                AppCompatImageView node = (AppCompatImageView) activity.findView(R.id.top_circuit_node_7);
                Preconditions.checkValueNotNull(node, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                activity.setNodeAlpha(value - 780, node);
            }

            if (value >= 340) {
                AppCompatImageView node = (AppCompatImageView) activity.findView(R.id.top_circuit_node_8);
                Preconditions.checkValueNotNull(node, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                activity.setNodeAlpha(value - 340, node);
            }

            // Node 9 at 760 starts just ahead of nodes 1 and 7 at 780.
            if (value >= 760) {
                AppCompatImageView node = (AppCompatImageView) activity.findView(R.id.top_circuit_node_9);
                Preconditions.checkValueNotNull(node, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                activity.setNodeAlpha(value - 760, node);
            }

        }
    }
}
