package com.oh.app.main.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * The hexagon clean button in the middle of the home header: inner background, border with the
 * rotating scan sweep, title and junk size.
 */
public final class InnerScanView extends ConstraintLayout {
    public final Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final int junkTitleColor = CollectionUtils.getColor(R.color.main_junk_view_has_junk_title_color);
    public final int junkDescColor = CollectionUtils.getColor(R.color.main_junk_view_has_junk_desc_color);
    public final int noJunkTitleColor = CollectionUtils.getColor(R.color.main_junk_view_no_junk_title_color);
    public final int noJunkDescColor = CollectionUtils.getColor(R.color.main_junk_view_no_junk_desc_color);

    public InnerScanView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LayoutInflater.from(context).inflate(R.layout.layout_main_appbar_scan_inner_view, this, true);
        // One border turn per 1.2 s while the scan sweep is shown.
        ValueAnimator progressAnimator = getBorderView().progressAnimator;
        progressAnimator.setDuration(1200L);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> HexagonInnerBorderView.updateRotation(getBorderView(), animation));
    }

    public View findCachedViewById(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    public View _$_findCachedViewById(int id) {
        return findCachedViewById(id);
    }

    private HexagonInnerBorderView getBorderView() {
        return (HexagonInnerBorderView) findCachedViewById(R.id.hexagonInnerBorderView);
    }

    // Scanning state: shows the scan sweep on the border and turns it.
    public final void startBorderScan() {
        HexagonInnerBorderView borderView = getBorderView();
        borderView.maskEnabled = true;
        borderView.scanPaint.setAlpha(255);
        if (!borderView.progressAnimator.isRunning()) {
            borderView.progressAnimator.start();
        }
    }

    // One "breath" of the button: shrinks to 94 % and back in the first part of 2 s.
    public final ValueAnimator getCleanButtonScaleAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.94F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000L);
        animator.addUpdateListener(animation -> applyScale(this, animation));
        return animator;
    }

    public static final void applyScale(InnerScanView view, ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        float scale = (Float) animatedValue;
        int[] ids = {R.id.hexagonInnerBackgroundView, R.id.cleanTitle, R.id.cleanSizeDesc};
        for (int id : ids) {
            View child = view.findCachedViewById(id);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
