/*
 * Shows a completion screen: onCreate reads the DoneParam in DoneParamHolder.current, puts its
 * title in the toolbar, and shows either its description or a formatted size split into number and
 * unit. It then adds the view returned by DoneAdStandIn.show to the bottom layout. It also posts
 * startEntryAnimation to run after layout, which plays three 440 ms animators together. Their
 * update callbacks slide the image, description and bottom layouts into their laid-out places. The
 * AnimatorSet is kept in a field so onStop can cancel it, and every view lookup goes through
 * findCachedView's id-keyed cache.
 */
package com.oh.app.modules.donepage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.view.TypefaceTextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.DoneAdStandIn;
import nc.renaelcrepus.tna.clean.DoneParamItems;
import nc.renaelcrepus.tna.clean.DoneParam;
import nc.renaelcrepus.tna.clean.DoneParamHolder;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.DoneParamBytes;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class DonePageLiteAdActivity extends BaseActivity {
    /**
     * Stays null until startEntryAnimation runs, so onStop must check it before cancelling.
     */
    public AnimatorSet animatorSet;
    public String label;
    /**
     * Maps a view id to its view; only found views are stored, so an id that is missing from the
     * layout is looked up again on every call.
     */
    public Map<Integer, View> viewCache;

    public DonePageLiteAdActivity() {
        this.viewCache = new LinkedHashMap<>();
        this.label = "";
    }

    /**
     * Returns the cached view, or calls findViewById on a cache miss and stores the result; it
     * returns null for an absent id, and callers here cast and use the result directly.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        // Must run before any findCachedView call, because a lookup made earlier would find
        // nothing and cache nothing.
        setContentView(R.layout.activity_done_page_lite_ad);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        StatusBarTint instance = StatusBarTint.factory.create(this);
        instance.makeStatusBarTransparent();
        instance.dim();
        StatusBarTint.StatusBarTintFactory factory = StatusBarTint.factory;
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.rootView);
        StatusBarTint.StatusBarTintFactory factory2 = StatusBarTint.factory;
        // Top padding equal to StatusBarTint.statusBarHeight keeps the content below the now
        // transparent status bar.
        constraintLayout.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        DoneParam donePageData = DoneParamHolder.current;
        // With no current DoneParam the toolbar title and texts keep their layout defaults; the
        // animation and bottom view are still set up.
        if (donePageData != null) {
            ((Toolbar) findCachedView(R.id.toolbar)).setTitle(donePageData.title);
            // Either the description text alone is shown, or the unit, size and subtitle views are
            // shown with the description in the subtitle.
            if (donePageData.showDesc) {
                TypefaceTextView typefaceTextView = (TypefaceTextView) findCachedView(R.id.doneDescText);
                Preconditions.checkExpressionValueIsNotNull(typefaceTextView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                typefaceTextView.setVisibility(View.VISIBLE);
                ((TypefaceTextView) findCachedView(R.id.doneDescText)).setText(donePageData.description);
            } else {
                TextView textView = (TextView) findCachedView(R.id.doneUnitText);
                Preconditions.checkExpressionValueIsNotNull(textView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                textView.setVisibility(View.VISIBLE);
                TypefaceTextView typefaceTextView3 = (TypefaceTextView) findCachedView(R.id.doneSizeText);
                Preconditions.checkExpressionValueIsNotNull(typefaceTextView3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                typefaceTextView3.setVisibility(View.VISIBLE);
                TextView textView2 = (TextView) findCachedView(R.id.subTitleLabel);
                Preconditions.checkExpressionValueIsNotNull(textView2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                textView2.setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.subTitleLabel)).setText(donePageData.description);
                // Only DoneParamBytes and DoneParamItems carry a size; each is passed to
                // ByteSizeFormatter.format with true as the second argument.
                if (donePageData instanceof DoneParamBytes) {
                    long size = ((DoneParamBytes) donePageData).bytes;
                    ByteSizeFormatter instance2 = ByteSizeFormatter.instance;
                    str = instance2.format(size, true);
                } else if (donePageData instanceof DoneParamItems) {
                    ByteSizeFormatter instance3 = ByteSizeFormatter.instance;
                    str = instance3.format(((DoneParamItems) donePageData).totalSize, true);
                } else {
                    str = null;
                }
                // Other page types keep the layout's default size and unit texts
                if (str != null) {
                    // Relies on the formatted text holding a space-separated number and unit: a
                    // string such as "12.5 MB" would give "12.5" for the size view and "MB" for
                    // the unit view; with fewer than two parts, get(1) throws.
                    List<String> split = StringUtils.split(str, new String[]{" "}, false, 0, 6);
                    ((TypefaceTextView) findCachedView(R.id.doneSizeText)).setText(split.get(0));
                    ((TextView) findCachedView(R.id.doneUnitText)).setText(split.get(1));
                }
            }
        }
        ((ConstraintLayout) findCachedView(R.id.rootView)).post(() -> DonePageLiteAdActivity.startEntryAnimation(this));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ExecutorHolder2.prepare();
        ((ViewGroup) findCachedView(R.id.bottomLayout)).addView(DoneAdStandIn.show(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // When the value returned for this menu item equals android.R.id.home, the activity
        // finishes; the superclass handler runs in every case.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStop() {
        super.onStop();
        AnimatorSet animatorSet = this.animatorSet;
        // z is true only when an animation set has been created.
        boolean z = true;
        if (animatorSet == null) {
            z = false;
        }
        if (z) {
            animatorSet.cancel();
        }
    }

    /**
     * Builds three linear animators that each run from 1 to 0 over 440 ms, so a value multiplied
     * into an offset moves a view from that offset to its laid-out place. It stores them in one
     * AnimatorSet and starts them together.
     */
    public static final void startEntryAnimation(DonePageLiteAdActivity donePageLiteAdActivity) {
        Preconditions.checkParameterNotNull(donePageLiteAdActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat.setDuration(440L);
        ofFloat.setInterpolator(linearInterpolator);
        // The offset that puts the image layout's centre on startPositionView's centre. For
        // example, with the start view at x 100 and width 200 and the image at x 300 and width
        // 100: (100 - 300) + (200 - 100) / 2 = -150. The width difference is divided as an int, so
        // an odd difference is truncated.
        float x3 = (donePageLiteAdActivity.findCachedView(R.id.startPositionView).getX() - ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneImageLayout)).getX()) + ((float) ((donePageLiteAdActivity.findCachedView(R.id.startPositionView).getWidth() - ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneImageLayout)).getWidth()) / 2));
        float y2 = (donePageLiteAdActivity.findCachedView(R.id.startPositionView).getY() - ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneImageLayout)).getY()) + ((float) ((donePageLiteAdActivity.findCachedView(R.id.startPositionView).getHeight() - ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneImageLayout)).getHeight()) / 2));
        Preconditions.checkExpressionValueIsNotNull(ofFloat, "");
        // Shows the image layout once its animation starts
        ofFloat.addListener(new Animator.AnimatorListener() {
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
                ConstraintLayout layout = (ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneImageLayout);
                Preconditions.checkExpressionValueIsNotNull(layout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                layout.setVisibility(View.VISIBLE);
            }
        });
        ofFloat.addUpdateListener(valueAnimator -> DonePageLiteAdActivity.updateImageLayout(donePageLiteAdActivity, x3, y2, valueAnimator));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat2.setDuration(440L);
        ofFloat2.setInterpolator(linearInterpolator);
        // The description layout starts 50 dp left of and 60 dp below its laid-out place.
        float dpToPx = CollectionUtils.dpToPx(-50);
        float dpToPx2 = CollectionUtils.dpToPx(60);
        Preconditions.checkExpressionValueIsNotNull(ofFloat2, "");
        // Shows the description layout once its animation starts
        ofFloat2.addListener(new Animator.AnimatorListener() {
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
                ConstraintLayout layout = (ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneDescLayout);
                Preconditions.checkExpressionValueIsNotNull(layout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                layout.setVisibility(View.VISIBLE);
            }
        });
        ofFloat2.addUpdateListener(valueAnimator -> DonePageLiteAdActivity.updateDescLayout(donePageLiteAdActivity, dpToPx, dpToPx2, valueAnimator));
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat3.setDuration(440L);
        ofFloat3.setInterpolator(linearInterpolator);
        // The height is read once, when the animation starts, so the bottom layout begins pushed
        // down by its full height; views added to it later do not change that starting offset.
        int height = ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.bottomLayout)).getHeight();
        Preconditions.checkExpressionValueIsNotNull(ofFloat3, "");
        // Shows the bottom layout once its animation starts
        ofFloat3.addListener(new Animator.AnimatorListener() {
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
                ConstraintLayout layout = (ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.bottomLayout);
                Preconditions.checkExpressionValueIsNotNull(layout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                layout.setVisibility(View.VISIBLE);
            }
        });
        ofFloat3.addUpdateListener(valueAnimator -> DonePageLiteAdActivity.updateBottomLayout(donePageLiteAdActivity, height, valueAnimator));
        AnimatorSet animatorSet = new AnimatorSet();
        // Stored before start so onStop can cancel it; calling this method again replaces the
        // reference to any earlier set.
        donePageLiteAdActivity.animatorSet = animatorSet;
        // Playing together means all three start listeners fire at once, so the three layouts
        // become visible in the same frame.
        animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3);
        animatorSet.start();
    }

    /**
     * Translation runs from (f, f2) to zero while scale is the animated value plus one, so the
     * image starts at twice its size and shrinks to normal. At the midpoint the value is 0.5,
     * giving half the offset and a scale of 1.5.
     */
    public static final void updateImageLayout(DonePageLiteAdActivity donePageLiteAdActivity, float f, float f2, ValueAnimator valueAnimator) {
        Preconditions.checkParameterNotNull(donePageLiteAdActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneImageLayout)).setTranslationX(f * ((Float) valueAnimator.getAnimatedValue()).floatValue());
        ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneImageLayout)).setTranslationY(f2 * ((Float) valueAnimator.getAnimatedValue()).floatValue());
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue() + 1.0f;
        ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneImageLayout)).setScaleX(floatValue);
        ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneImageLayout)).setScaleY(floatValue);
    }

    /**
     * Translation uses the animated value (1 to 0), while alpha and scale use the animated
     * fraction (0 to 1). With the linear interpolator the two add up to one, so the layout fades
     * in and grows from nothing while it slides home. At the midpoint both are 0.5.
     */
    public static final void updateDescLayout(DonePageLiteAdActivity donePageLiteAdActivity, float f, float f2, ValueAnimator valueAnimator) {
        Preconditions.checkParameterNotNull(donePageLiteAdActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneDescLayout)).setTranslationX(f * ((Float) valueAnimator.getAnimatedValue()).floatValue());
        ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneDescLayout)).setTranslationY(f2 * ((Float) valueAnimator.getAnimatedValue()).floatValue());
        ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneDescLayout)).setAlpha(valueAnimator.getAnimatedFraction());
        ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneDescLayout)).setScaleX(valueAnimator.getAnimatedFraction());
        ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.doneDescLayout)).setScaleY(valueAnimator.getAnimatedFraction());
    }

    /**
     * The vertical offset falls from i pixels to zero, so the layout rises into place from below.
     */
    public static final void updateBottomLayout(DonePageLiteAdActivity donePageLiteAdActivity, int i, ValueAnimator valueAnimator) {
        Preconditions.checkParameterNotNull(donePageLiteAdActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((ConstraintLayout) donePageLiteAdActivity.findCachedView(R.id.bottomLayout)).setTranslationY(((float) i) * ((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
