/*
 * Drives the junk-scan header of the home screen: a byte count that counts up toward a target
 * size, plus the gradient, hexagon and text colors for the junk and no-junk results.
 * startScanAnimation clears the counts and starts the scanning visuals. setTotalSize raises the
 * target and starts a repeating animator, and each frame of that animator adds a step to
 * currentSize. Once setScanState marks the scan finished, the count-up stops the scanning
 * animation when it comes within 500 KB of the total, while state 2 stops it at once. Child views
 * are looked up by id and cached in viewCache.
 */
package com.oh.app.main.home.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.JunkCleanManager;
import nc.renaelcrepus.tna.clean.Preconditions;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class JunkView extends ConstraintLayout {

    /**
     * Target size in bytes that the shown count climbs toward; setTotalSize sets it and
     * startScanAnimation resets it to 0.
     */
    public long totalSize;
    /**
     * Size shown now; only onAnimationUpdate advances it, and after each update it is clamped so
     * it never passes totalSize.
     */
    public long currentSize;
    // Set once the scan has finished (setScanState); the count-up then ends the scanning animation.
    public boolean isFinished;
    // One-shot guard: the scanning animation of this scan has been told to stop.
    public boolean scanStopped;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final String tag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public ValueAnimator animator;

    public JunkView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.layout_main_appbar_junk_view, this, true);

        // The 0-to-1 fraction itself is never read: each frame of this one-second, endlessly
        // repeating animator only serves as a tick for the count-up, which cancels it once the
        // target is reached.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        Preconditions.checkNotNullExpressionValue(ofFloat, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator = ofFloat;

        CommonUtils.setLinearInterpolator(animator);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> onAnimationUpdate(JunkView.this, animation));
        // Shows zero until a scan reports a size.
        updateSizeText(0);
    }

    public static final void onAnimationUpdate(JunkView junkView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(junkView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The counting step grows with the remaining difference so large sizes catch up quickly
        long j = junkView.totalSize - junkView.currentSize;
        // Gaps below 1 KB step by 100 bytes, below 1 MB by 4 KB, below 1 GB by 4 MB, and larger
        // gaps by 4 GB. For example, with a total of 10 MB and a shown count of 0, the gap
        // 10,485,760 is under 1 GB, so each frame adds 4,194,304 bytes and three frames overshoot
        // to the clamp.
        junkView.currentSize += j < 1024 ? 100 : j < 1048576 ? 4096 : j < 1073741824L ? 4194304 : 4294967296L;

        // Within 500 KB of the target the count is close enough: any overshoot is clamped, and if
        // the scan has finished the scanning animation is ended here, before the last frames reach
        // the total.
        if (junkView.currentSize >= junkView.totalSize - 500 * 1024 /*500kb*/) {
            if (junkView.currentSize > junkView.totalSize) {
                junkView.currentSize = junkView.totalSize;
            }

            if (junkView.isFinished) {
                junkView.stopScanningOnce();
            }
        }

        // When the target is reached the ticking stops; a later setTotalSize with a larger value
        // starts it again.
        if (junkView.currentSize >= junkView.totalSize) {
            junkView.currentSize = junkView.totalSize;

            junkView.animator.cancel();
        }

        // The text is refreshed on every frame, including the final clamped value.
        junkView.updateSizeText(junkView.currentSize);
    }

    /**
     * Applies the junk or no-junk look to every layer: the gradient color pair, the outer hexagon
     * fill, the inner border shader and background gradient (posted to run on those views'
     * queues), and the title and size text colors held by the inner scan view.
     */
    public final void setHasJunkStyle(boolean hasJunk) {
        JunkGradientView junkGradientView = (JunkGradientView) getCachedView(R.id.junkGradientView);
        GradientDrawable drawable = junkGradientView.drawable;
        if (hasJunk) {
            drawable.setColors(junkGradientView.hasGarbageColors);
        } else {
            drawable.setColors(junkGradientView.noGarbageColors);
        }
        junkGradientView.setBackground(junkGradientView.drawable);
        ScanView scanView = (ScanView) getCachedView(R.id.scanView);
        HexagonOuterBackgroundView hexagonOuterBackgroundView = (HexagonOuterBackgroundView) scanView._$_findCachedViewById(R.id.hexagonOuterBackgroundView);
        hexagonOuterBackgroundView.fillPaint.setColor(CollectionUtils.getColor(hasJunk ? R.color.main_outer_large_hexagon_has_junk_background
                : R.color.main_outer_large_hexagon_no_junk_background));
        // Forces a redraw so the new fill color shows.
        hexagonOuterBackgroundView.postInvalidate();
        InnerScanView scanInnerView = (InnerScanView) scanView._$_findCachedViewById(R.id.scanInnerView);
        HexagonInnerBorderView hexagonInnerBorderView = (HexagonInnerBorderView) scanInnerView.findCachedViewById(R.id.hexagonInnerBorderView);
        hexagonInnerBorderView.post(() -> HexagonInnerBorderView.updateShader(hasJunk, hexagonInnerBorderView));
        HexagonInnerBackgroundView hexagonInnerBackgroundView = (HexagonInnerBackgroundView) scanInnerView.findCachedViewById(R.id.hexagonInnerBackgroundView);
        hexagonInnerBackgroundView.post(() -> HexagonInnerBackgroundView.updateGradient(hasJunk, hexagonInnerBackgroundView));
        TextView sizeDescView;
        int sizeDescColor;
        if (hasJunk) {
            ((TextView) scanInnerView.findCachedViewById(R.id.cleanTitle)).setTextColor(scanInnerView.junkTitleColor);
            sizeDescView = (TextView) scanInnerView.findCachedViewById(R.id.cleanSizeDesc);
            sizeDescColor = scanInnerView.junkDescColor;
        } else {
            ((TextView) scanInnerView.findCachedViewById(R.id.cleanTitle)).setTextColor(scanInnerView.noJunkTitleColor);
            sizeDescView = (TextView) scanInnerView.findCachedViewById(R.id.cleanSizeDesc);
            sizeDescColor = scanInnerView.noJunkDescColor;
        }
        sizeDescView.setTextColor(sizeDescColor);
    }

    /**
     * Only states 1 and 2 are handled. State 1 counts on to the manager's total with the junk
     * colors; state 2 stops the count and the scanning at once with the no-junk colors. Any other
     * value returns before the styling and startScan calls at the end.
     */
    public final void setScanState(int state) {
        switch (state) {
            case 1:
                this.isFinished = true;
                if (JunkCleanManager.INSTANCE == null) {
                    throw null;
                }
                // Counts on up to the final figure; the count-up then ends the scanning animation.
                setTotalSize(JunkCleanManager.totalSize.get());
                ((TextView) ((InnerScanView) ((ScanView) getCachedView(R.id.scanView))._$_findCachedViewById(R.id.scanInnerView)).findCachedViewById(R.id.cleanSizeDesc)).setTextColor(CollectionUtils.getColor(R.color.main_junk_view_has_junk_desc_color));
                ((TextView) ((InnerScanView) ((ScanView) getCachedView(R.id.scanView))._$_findCachedViewById(R.id.scanInnerView)).findCachedViewById(R.id.cleanTitle)).setTextColor(CollectionUtils.getColor(R.color.main_junk_view_has_junk_title_color));
                break;
            case 2:
                this.isFinished = true;
                // The count-up is cancelled first so no later frame overwrites the text set below;
                // since no count-up will reach the stop point, stopScanningOnce is called
                // directly.
                this.animator.cancel();
                stopScanningOnce();
                ((TextView) ((InnerScanView) ((ScanView) getCachedView(R.id.scanView))._$_findCachedViewById(R.id.scanInnerView)).findCachedViewById(R.id.cleanSizeDesc)).setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((TextView) ((InnerScanView) ((ScanView) getCachedView(R.id.scanView))._$_findCachedViewById(R.id.scanInnerView)).findCachedViewById(R.id.cleanSizeDesc)).setTextColor(CollectionUtils.getColor(R.color.main_junk_view_no_junk_desc_color));
                ((TextView) ((InnerScanView) ((ScanView) getCachedView(R.id.scanView))._$_findCachedViewById(R.id.scanInnerView)).findCachedViewById(R.id.cleanTitle)).setTextColor(CollectionUtils.getColor(R.color.main_junk_view_no_junk_title_color));

                break;
            default:
                return;
        }
        // Both handled states end here: the result styling is applied, then the scan view's
        // startScan is called.
        setHasJunkStyle(state == 1);
        ((ScanView) getCachedView(R.id.scanView)).startScan();
    }

    // Starts the scanning animation (fill ripple, particle circles, turning border sweep) and resets the count.
    public final void startScanAnimation() {
        // Any running loop is stopped before the reset; clearing both flags lets this new scan
        // finish and stop once again.
        stopScanAnimation();
        this.isFinished = false;
        this.scanStopped = false;
        this.animator.cancel();
        this.totalSize = 0L;
        this.currentSize = 0L;
        updateSizeText(0L);
        ScanView scanView = (ScanView) getCachedView(R.id.scanView);
        // The particle paths start from the laid-out circle positions.
        if (scanView.isLaidOut()) {
            scanView.startScanning();
        } else {
            scanView.post(scanView::startScanning);
        }
    }

    // Ends the scanning animation once: the ripple stops at the end of its cycle, then the idle loop starts.
    public final void stopScanningOnce() {
        // Count-up frames can reach this on every tick near the total, so the flag lets stopScan
        // run only once per scan.
        if (!this.scanStopped) {
            this.scanStopped = true;
            ((ScanView) getCachedView(R.id.scanView)).stopScan();
        }
    }

    public final void stopScanAnimation() {
        ScanView scanView = (ScanView) getCachedView(R.id.scanView);
        // The scanning flag is cleared every time, but the ripple and the loop animator are
        // touched only while that animator exists and is running.
        scanView.scanning = false;
        Animator animator = scanView.loopAnimator;

        if (animator != null && animator.isRunning()) {
            ((HexagonRippleView) scanView._$_findCachedViewById(R.id.hexagonRippleView)).setIsTowRippleShouldRun(false);

            Animator animator2 = scanView.loopAnimator;
            if (animator2 != null) {
                animator2.cancel();
            }
        }
    }

    /**
     * Calls the scan view's startScan without touching the size counters or flags.
     */
    public final void restartScan() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ((ScanView) getCachedView(R.id.scanView)).startScan();
    }

    public final long getTotalSize() {
        return totalSize;
    }

    public final void setBackgroundAlpha(float f) {
        ((JunkGradientView) getCachedView(R.id.junkGradientView)).setAlpha(f);
    }

    /**
     * The action is wrapped in CleanClickAction before it reaches the scan view's clean button.
     */
    public final void setCleanButtonOnClickListener(Function0<Unit> action) {
        Preconditions.checkNotNullParameter(action, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((ScanView) getCachedView(R.id.scanView)).setCleanButtonOnClickListener(new CleanClickAction(action));
    }

    // The size found so far; the shown size counts up to it.
    public final void setTotalSize(long j) {
        // Starting the animator only when it is idle keeps a single tick loop; repeated calls just
        // move the target the count climbs to.
        totalSize = j;
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    // Looks a child view up once and caches it by id
    public View getCachedView(int id) {
        // An id that is not found is not cached, so it is looked up again on each call and null is
        // returned.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Formats the byte count without the second option of ByteSizeFormatter, puts it into the
     * bottom-title string and writes it to the size description text.
     */
    public final void updateSizeText(long j) {
        ((TextView) ((InnerScanView) ((ScanView) getCachedView(R.id.scanView))._$_findCachedViewById(R.id.scanInnerView)).findCachedViewById(R.id.cleanSizeDesc)).setText(getContext().getString(R.string.main_home_scan_bottom_title, ByteSizeFormatter.instance.format(j, false)));
    }
}
