/*
 * Hosts the junk-scan header of the home screen: it inflates a layout, binds the scan view,
 * gradient background, arrow image and detail text, and shows a counting-up scanned size.
 * setTotalSize records a target and starts a repeating animator whose ticks step animatedSize
 * toward it and refresh the size text. Once the count is within 500 KiB of the target, the
 * ripple's fill loop is switched off and an end action built on the scan view is stored on it;
 * reaching the target cancels the animator. startScanAnimation resets the count before scanning
 * begins, and setHasJunkStyle recolours background and texts together.
 */
package com.oh.app.main.home.bee.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;

import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CommonUtils;
import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.StartScanAnimationAction;
import nc.renaelcrepus.tna.clean.Preconditions;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class JunkView extends ConstraintLayout {

    public JunkGradientView gradientView;
    public ScanView scanView;

    public TextView toJunkDetailText;

    public final TextView getToJunkDetailText() {
        return this.toJunkDetailText;
    }

    public final void setToJunkDetailText(TextView textView) {
        Preconditions.checkParameterIsNotNull(textView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.toJunkDetailText = textView;
    }

    public ImageView upArrowImage;

    public final ImageView getUpArrowImage() {
        return this.upArrowImage;
    }

    public final void setUpArrowImage(ImageView imageView) {
        Preconditions.checkParameterIsNotNull(imageView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.upArrowImage = imageView;
    }

    public final long getTotalSize() {
        return this.totalSize;
    }

    /**
     * Only the target changes while the animator is already running, so later ticks simply count
     * toward the new value.
     */
    public final void setTotalSize(long size) {
        this.totalSize = size;
        if (!this.sizeAnimator.isRunning()) {
            this.sizeAnimator.start();
        }
    }

    /**
     * Repeating 0 to 1 animator used as a tick source; its value is ignored and each update adds
     * one step to animatedSize.
     */
    public ValueAnimator sizeAnimator;

    public long totalSize;

    public long animatedSize;

    // One-shot guard: the scanning ripple of this scan has been told to stop.
    public boolean scanStopped;

    // Starts the scanning animation (fill ripple, turning sweep, particle circles) and resets the count.
    public final void startScanAnimation() {
        // Reset so this scan can again hand the ripple its end action when the count nears the
        // target.
        this.scanStopped = false;
        this.sizeAnimator.cancel();
        this.totalSize = 0L;
        this.animatedSize = 0L;
        updateSizeText(0L);
        // The particle paths start from the laid-out circle positions.
        if (scanView.isLaidOut()) {
            scanView.startScanning();
        } else {
            scanView.post(scanView::startScanning);
        }
    }

    // Switches background and texts between the junk and no-junk colours.
    public final void setHasJunkStyle(boolean hasJunk) {
        gradientView.setHasJunk(hasJunk);
        InnerScanView innerView = scanView.getScanInnerView();
        innerView.getCleanTitle().setTextColor(hasJunk ? innerView.junkTitleColor : innerView.noJunkTitleColor);
        innerView.getCleanSizeDesc().setTextColor(hasJunk ? innerView.junkDescColor : innerView.noJunkDescColor);
    }

    // Stops the idle loop (two-ring ripple + button breath).
    public final void stopScanAnimation() {
        scanView.isRunning = false;
        scanView.rippleView.setIsTowRippleShouldRun(false);
        // The current animator can be null, for example when no loop has been started yet.
        if (scanView.currentAnimator != null) {
            scanView.currentAnimator.cancel();
        }
    }

    public final void setBackgroundAlpha(float alpha) {
        gradientView.setAlpha(alpha);
    }

    public final void setCleanButtonOnClickListener(Function0<Unit> listener) {
        Preconditions.checkParameterIsNotNull(listener, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The listener is wrapped so the scan view receives a Function0 adapter that forwards each
        // click to it.
        scanView.setCleanButtonOnClickListener(new CleanButtonListener(listener));
    }

    /**
     * Formats the byte count with ByteSizeFormatter into the bottom-title string; nothing is shown
     * when the inner view has no size text.
     */
    public final void updateSizeText(long size) {
        TextView cleanSizeDesc = scanView.getScanInnerView().getCleanSizeDesc();
        if (cleanSizeDesc != null) {
            cleanSizeDesc.setText(getContext().getString(R.string.main_home_scan_bottom_title,
                    ByteSizeFormatter.instance.format(size, false)));
        }
    }

    public JunkView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Preconditions.checkParameterIsNotNull(context,XorDecoder.decodeXor(new byte[]{},new byte[]{}));
        Preconditions.checkParameterIsNotNull(context,XorDecoder.decodeXor(new byte[]{},new byte[]{}));
        XorDecoder.decodeXor(new byte[]{},new byte[]{});
        // Attaching to this view puts the layout's children under it, so the findViewById lookups
        // below resolve within this header.
        LayoutInflater.from(context).inflate(R.layout.bee_layout_main_appbar_junk_view, this, true);

        View view = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.a2j);
        Preconditions.checkExpressionValueIsNotNull(view,XorDecoder.decodeXor(new byte[]{},new byte[]{}));
        this.scanView = (ScanView)view;
        view = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.rx);
        Preconditions.checkExpressionValueIsNotNull(view,XorDecoder.decodeXor(new byte[]{},new byte[]{}));
        this.gradientView = (JunkGradientView)view;
        view = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.a_6);
        Preconditions.checkExpressionValueIsNotNull(view,XorDecoder.decodeXor(new byte[]{},new byte[]{}));
        this.upArrowImage = (ImageView)view;
        view = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.a8b);
        Preconditions.checkExpressionValueIsNotNull(view,XorDecoder.decodeXor(new byte[]{},new byte[]{}));
        this.toJunkDetailText = (TextView)view;
        // Linear one-second cycles repeating indefinitely; onSizeAnimationUpdate cancels it once
        // the count reaches totalSize.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        Preconditions.checkExpressionValueIsNotNull(animator,XorDecoder.decodeXor(new byte[]{},new byte[]{}));
        this.sizeAnimator = animator;
        CommonUtils.setLinearInterpolator(animator);
        this.sizeAnimator.setDuration(1000L);
        this.sizeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.sizeAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animator) {
                onSizeAnimationUpdate(JunkView.this, animator);
            }
        }));
        this.updateSizeText(0L);
    }

    public static final void onSizeAnimationUpdate(JunkView this$0, ValueAnimator animator) {
        Preconditions.checkParameterIsNotNull(this$0, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Step grows with the remaining distance so large sizes still count up quickly
        long remaining = this$0.totalSize - this$0.animatedSize;
        // Example: with 3,000,000 bytes remaining, the value lies between 1 MiB and 1 GiB, so the
        // step is 4 MiB (4194304) and a single tick overshoots; the clamp below then pins the
        // count to totalSize. Below 1 KiB each tick adds 100 bytes.
        this$0.animatedSize += remaining < 1024L ? 100L : (remaining < 1048576L ? 4096L : (remaining < 1073741824L ? 4194304L : 4294967296L));
        // The window is 512000 bytes and scanStopped makes this fire once per scan; when totalSize
        // is under 512000, the right side is negative and the very first tick qualifies.
        if (this$0.animatedSize >= this$0.totalSize - 500L * 1024L && !this$0.scanStopped) {
            this$0.scanStopped = true;
            ScanView scanView = this$0.scanView;
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            RippleView rippleView = scanView.rippleView;
            StartScanAnimationAction action = new StartScanAnimationAction(scanView);
            Preconditions.checkParameterIsNotNull(action, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // With the flag cleared, RippleView.onDraw stops painting the fill ripple; the action
            // is only stored here, not run.
            rippleView.isRippleRunning = false;
            rippleView.endCallback = action;
        }

        // Clamping removes any overshoot, and cancelling ends the infinite repeat until the next
        // setTotalSize starts it again.
        if (this$0.animatedSize >= this$0.totalSize) {
            this$0.animatedSize = this$0.totalSize;
            this$0.sizeAnimator.cancel();
        }

        // Runs on every tick, including the clamped final one, so the text settles on the exact
        // total.
        this$0.updateSizeText(this$0.animatedSize);
    }
}
