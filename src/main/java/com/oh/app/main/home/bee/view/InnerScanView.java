/*
 * Combines the InnerScanBgView background with a text block holding a title and a size description
 * in one inflated layout. The constructor resolves the title and description colors for the junk
 * and no-junk states, inflates the layout into this view and looks up its children.
 * getCleanButtonScaleAnimator builds an unstarted press animation, and on each frame
 * applyScaleAnimation passes the same value to the background's buttonScale and to the text
 * block's scale, so both shrink and recover together.
 */
package com.oh.app.main.home.bee.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class InnerScanView extends ConstraintLayout {
    public final InnerScanBgView bgView;
    public final LinearLayout textContainer;
    public final TextView cleanTitle;
    public final TextView cleanSizeDesc;
    /**
     * The four title and description colors are loaded here but are not applied anywhere else in
     * this class.
     */
    public final int junkTitleColor;
    public final int junkDescColor;
    public final int noJunkTitleColor;
    public final int noJunkDescColor;

    public InnerScanView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();
        junkTitleColor = CollectionUtils.getColor(R.color.main_junk_view_has_junk_title_color);
        junkDescColor = CollectionUtils.getColor(R.color.main_junk_view_has_junk_desc_color);
        noJunkTitleColor = CollectionUtils.getColor(R.color.main_junk_view_no_junk_title_color);
        noJunkDescColor = CollectionUtils.getColor(R.color.main_junk_view_no_junk_desc_color);
        // Attaches the layout to this view, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.bee_layout_main_appbar_scan_inner_view, this, true);
        View foundBgView = findViewById(R.id.inner_scan_bg_view);
        // Checks that the lookup found a view before the cast below.
        Preconditions.checkNotNull(foundBgView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        bgView = (InnerScanBgView) foundBgView;
        View foundTextContainer = findViewById(R.id.ll_text);
        Preconditions.checkNotNull(foundTextContainer, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        textContainer = (LinearLayout) foundTextContainer;
        // The title and description ids come from a second R class, not the app's own.
        View foundTitle = findViewById(com.clean.iandroidh.scts.hawk.R.id.gx);
        Preconditions.checkNotNull(foundTitle,
                XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        cleanTitle = (TextView) foundTitle;
        View foundSizeDesc = findViewById(com.clean.iandroidh.scts.hawk.R.id.gw);
        Preconditions.checkNotNull(
                foundSizeDesc,
                XorDecoder.decodeXor(
                        new byte[]{},
                        new byte[]{}
                )
        );
        cleanSizeDesc = (TextView) foundSizeDesc;
    }

    public final TextView getCleanSizeDesc() {
        return this.cleanSizeDesc;
    }

    public final TextView getCleanTitle() {
        return this.cleanTitle;
    }


    /**
     * Returned unstarted, so the caller must start it.
     */
    public final ValueAnimator getCleanButtonScaleAnimator() {
        // Twelve values give eleven equal segments of about 182 ms over 2000 ms: the scale dips to
        // 0.94 by about 182 ms, is back to 1.0 by about 364 ms and holds there for the rest of the
        // run.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.94f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                applyScaleAnimation(InnerScanView.this, animator);
            }
        });
        Preconditions.checkNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return animator;
    }

    /**
     * Reads the animated value as a Float for all three targets, so it needs a float animator like
     * the one built above.
     */
    public static final void applyScaleAnimation(InnerScanView innerScanView, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        // The background only shrinks its glow and pulse discs, while the text block below is
        // scaled as a whole view.
        innerScanView.bgView.setButtonScale((Float) animatedValue);
        Object animatedValue2 = valueAnimator.getAnimatedValue();
        if (animatedValue2 == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        innerScanView.textContainer.setScaleX((Float) animatedValue2);
        Object animatedValue3 = valueAnimator.getAnimatedValue();
        if (animatedValue3 == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        innerScanView.textContainer.setScaleY((Float) animatedValue3);
        // setButtonScale does not redraw, so the background is invalidated explicitly.
        innerScanView.bgView.invalidate();
        innerScanView.invalidate();
    }
}
