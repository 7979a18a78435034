/*
 * Inflates a bottom panel and plays one optimize step per bitmap: the icon fades and slides in,
 * the bubble view is recoloured and replayed, then the icon desaturates, fades and slides out. The
 * in-set and out-set are chained through one shared CountValue. The in-set's start listener reads
 * the current index, its end listener starts the out-set, and ChainListener on the out-set
 * increments the index and restarts the in-set until the list is used up. The callback hears
 * onStepComplete after each slide-in and onAllComplete after the last slide-out. Views are reached
 * through a lazily filled id cache.
 */
package com.oh.app.modules.batterysaver.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import nc.renaelcrepus.tna.clean.CountValue;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;


public final class OptimizeBottomView extends RelativeLayout {
	/**
	 * onStepComplete fires after every icon slide-in; onAllComplete fires once, after the out-set
	 * of the last item ends.
	 */
	public interface AnimationCallback {
		void onStepComplete();

		void onAllComplete();
	}

	/**
	 * Stays null until setAnimatorListener is called, and each call site checks for null before
	 * calling it.
	 */
	public AnimationCallback callback;

	public OptimizeBottomView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init(context);
	}

	public final void setAnimatorListener(AnimationCallback animatorListener) {
		Preconditions.checkNotNull(animatorListener, XorDecoder.decode(new byte[]{}, new byte[]{}));
		callback = animatorListener;
	}

	/**
	 * items must be non-empty, because the first in-set start reads entry 0. colors needs a
	 * non-null array at every index used. The icon width is read here for the slide distances, so
	 * an icon not yet laid out has width 0 and does not slide. totalNum only chooses the label
	 * mode and is independent of items.size().
	 */
	@SuppressLint("")
	public final void startOptimizeAnimation(final List<Bitmap> items, final AtomicReferenceArray<int[]> colors, final int totalNum) {
		Preconditions.checkNotNull(items, XorDecoder.decode(new byte[]{}, new byte[]{}));
		Preconditions.checkNotNull(colors, XorDecoder.decode(new byte[]{}, new byte[]{}));
		
		ObjectAnimator iconFadeInAnim = ObjectAnimator.ofFloat(findCachedView(R.id.optimizeIconImageView), View.ALPHA, 0, 1 );
		iconFadeInAnim.setDuration(160 );
		// Starts one icon width to the left of its resting spot; the width is captured once when
		// this method runs.
		ObjectAnimator iconTransInAnim = ObjectAnimator.ofFloat(findCachedView(R.id.optimizeIconImageView), View.TRANSLATION_X, -findCachedView(R.id.optimizeIconImageView).getWidth() , 0);
		iconTransInAnim.setDuration(160 );
		iconTransInAnim.setInterpolator(new DecelerateInterpolator());
		final AnimatorSet iconInAnimSet = new AnimatorSet();
		iconInAnimSet.playTogether(iconFadeInAnim,
				iconTransInAnim);
		
		// Out-phase timing: saturation runs from 0 to 1140 ms, the fade from 1140 to 1920 ms and
		// the slide from 1760 to 1920 ms, so the out-set ends 1920 ms after it starts.
		ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(findCachedView(R.id.optimizeIconImageView), View.ALPHA, 1, 0 );
		fadeOutAnim.setStartDelay(1140 );
		fadeOutAnim.setDuration(780 );
		ObjectAnimator transOutAnim = ObjectAnimator.ofFloat(findCachedView(R.id.optimizeIconImageView), View.TRANSLATION_X, 0, findCachedView(R.id.optimizeIconImageView).getWidth());
		transOutAnim.setStartDelay(1760);
		transOutAnim.setDuration(160 );
		transOutAnim.setInterpolator(new AccelerateInterpolator());
		final ValueAnimator saturationAnim = ValueAnimator.ofFloat(1, 0 );
		saturationAnim.setDuration(1140 );
		saturationAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(final ValueAnimator animator) {
				updateIconSaturation(OptimizeBottomView.this, animator);
			}
		});
		final AnimatorSet iconOutAnimSet = new AnimatorSet();
		iconOutAnimSet.playTogether(saturationAnim, fadeOutAnim, transOutAnim);
		
		// One counter object, shared by both in-set listeners and ChainListener, holds the index
		// of the item being shown.
		final CountValue counter = new CountValue();
		// Before each slide-in, this loads the bitmap and colour array for the current index and
		// repositions the bubbles.
		iconInAnimSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(final Animator animator) {
				Preconditions.checkNotNull(animator,
						XorDecoder.decode(new byte[]{}, new byte[]{}));
				((ImageView) findCachedView(R.id.optimizeIconImageView)).setImageBitmap(items.get(counter.value) );
				final BubbleView bubble = (BubbleView) findCachedView(R.id.optimizeBubbleView);
				final int[] color = colors.get(counter.value);
				Preconditions.checkValueNotNull(color, XorDecoder.decode(new byte[]{}, new byte[]{}));
				Preconditions.checkNotNull(color, XorDecoder.decode(new byte[]{}, new byte[]{}));
				// Recolour the bubbles and move them to fresh random spots before replaying them
				final int bubbleCount = bubble.bubbleCount;
				// Colours cycle by modulo; with 3 colours, bubble 4 gets color[1].
				for (int index = 1; index < bubbleCount; index++) {
					bubble.bubbles.get(index).color = color[index % color.length];
					final BubbleView.Bubble movedBubble = bubble.bubbles.get(index);
					final float radius = bubble.bubbles.get(index).radius;
					final float xOffset = bubble.lastX + bubble.viewWidth / 4;
					final float xRandom = bubble.random.nextFloat();
					final int width = bubble.viewWidth;
					final float quarter = 4;
					// Moves a quarter width past the previous bubble plus a random amount up to
					// another quarter, then wraps so the bubble fits and shifts by the radius. For
					// example, width 400, radius 10, lastX 300, random 0.5 gives (50 + 400) % 380
					// + 10 = 80.
					movedBubble.x = (xRandom * width / quarter + xOffset) % (width - bubble.bubbles.get(index).radius * 2) + radius;
					bubble.lastX = bubble.bubbles.get(index).x;
					final BubbleView.Bubble startBubble = bubble.bubbles.get(index);
					final int startHeightInt = bubble.viewHeight;
					final float startOffset = bubble.lastY + startHeightInt / 4;
					final float startRandom = bubble.random.nextFloat();
					final float startHeight = bubble.viewHeight;
					// Same stepping on the height; the modulo followed by adding the height puts
					// startY in the range [height, 2*height).
					startBubble.startY = (startRandom * startHeight / quarter + startOffset) % startHeight + startHeightInt;
					final BubbleView.Bubble endBubble = bubble.bubbles.get(index);
					final int endHeightInt = bubble.viewHeight;
					final float endOffset = bubble.lastY + endHeightInt / 4;
					final float endRandom = bubble.random.nextFloat();
					final float endHeight = bubble.viewHeight;
					// endY uses its own random draw but the same lastY as startY, because lastY is
					// only advanced after this line.
					endBubble.endY = (endRandom * endHeight / quarter + endOffset) % endHeight + endHeightInt;
					bubble.lastY = bubble.bubbles.get(index).endY;
				}
				// Replays the bubbles with their new colours and positions.
				bubble.bubbleAnimator.start();
				// With 10 or fewer, the label shows the one-based step over the list size, so
				// counter 0 of 3 reads "1/3".
				if (totalNum <= 10) {
					((TextView) findCachedView(R.id.optimizeNumLabel)).setText(counter.value + 1 +
							"/" + items.size());
				}
			}
			
			@Override
			public void onAnimationEnd(final Animator animator) {
				Preconditions.checkNotNull(animator,
						XorDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			@Override
			public void onAnimationCancel(final Animator animator) {
				Preconditions.checkNotNull(animator,
						XorDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			@Override
			public void onAnimationRepeat(final Animator animator) {
				Preconditions.checkNotNull(animator,
						XorDecoder.decode(new byte[]{}, new byte[]{}));
			}
		});
		iconInAnimSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(final Animator animator) {
				Preconditions.checkNotNull(animator,
						XorDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			// The step callback runs before the out-set starts, so it sees the icon fully shown.
			@Override
			public void onAnimationEnd(final Animator animator) {
				Preconditions.checkNotNull(animator,
						XorDecoder.decode(new byte[]{}, new byte[]{}));
				if (callback != null) {
					callback.onStepComplete();
				}
				iconOutAnimSet.start();
			}
			
			@Override
			public void onAnimationCancel(final Animator animator) {
				Preconditions.checkNotNull(animator,
						XorDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			@Override
			public void onAnimationRepeat(final Animator animator) {
				Preconditions.checkNotNull(animator,
						XorDecoder.decode(new byte[]{}, new byte[]{}));
			}
		});
		
		// Closes the loop: the end of the out-set advances the counter and replays the in-set.
		final CountValue counterCopy = counter;
		iconOutAnimSet.addListener(
				new ChainListener(counterCopy, items, iconInAnimSet, this));
		
		iconInAnimSet.start();
		
		// Above 10, the label counts linearly from 0 to totalNum over 19.2 s, unrelated to how
		// many steps have played.
		if (totalNum > 10 ) {
			final ValueAnimator numAnim = ValueAnimator.ofInt(0 , totalNum);
			numAnim.setDuration(19200);
			numAnim.setInterpolator(new LinearInterpolator());
			numAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(final ValueAnimator animator) {
					updateNumLabel(OptimizeBottomView.this, totalNum, animator);
				}
			});
			numAnim.start();
		}
	}
	
	/**
	 * Formats the Integer animated value as "value/total"; a null value throws
	 * NullPointerException.
	 */
	public static final void updateNumLabel(final OptimizeBottomView optimizeBottomView, int total, final ValueAnimator animator) {
		Preconditions.checkNotNull(optimizeBottomView,
				XorDecoder.decode(new byte[]{}, new byte[]{}));
		final Object animatedValue = animator.getAnimatedValue();
		if (animatedValue == null) {
			throw new NullPointerException(XorDecoder.decode(new byte[]{}, new byte[]{}));
		}
		((TextView) optimizeBottomView.findCachedView(R.id.optimizeNumLabel)).setText(((Integer) animatedValue).intValue() + "/" + total);
	}
	
	/**
	 * Feeds the 1-to-0 animated float into the matrix saturation, turning the icon grey frame by
	 * frame with a new filter each update.
	 */
	public static final void updateIconSaturation(final OptimizeBottomView optimizeBottomView, final ValueAnimator valueAnimator) {
		Preconditions.checkNotNull(optimizeBottomView,
				XorDecoder.decode(new byte[]{}, new byte[]{}));
		final ColorMatrix cm = new ColorMatrix();
		final Object animatedValue = valueAnimator.getAnimatedValue();
		if (animatedValue == null) {
			throw new NullPointerException(XorDecoder.decode(new byte[]{}, new byte[]{}));
		}
		cm.setSaturation((Float) animatedValue);
		final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
		((ImageView) optimizeBottomView.findCachedView(R.id.optimizeIconImageView)).setColorFilter(filter);
	}
	
	/**
	 * Only non-null results are cached, so an id that resolves to no view is searched again on
	 * every call.
	 */
	public View findCachedView(int i) {
		Map<Integer, View> viewCache = this.viewCache;
		View view = viewCache.get(Integer.valueOf(i));

		if (view == null) {
			view = findViewById(i);

			if (view == null) {
				view = null;
			} else {
				viewCache.put(Integer.valueOf(i), view);
			}
		}
		return view;
	}
	
	public Map<Integer, View> viewCache = new LinkedHashMap<>( );
	
	private final void init(final Context context) {
		Preconditions.checkNotNull(context, XorDecoder.decode(new byte[]{}, new byte[]{}));
		Preconditions.checkNotNull(context, XorDecoder.decode(new byte[]{}, new byte[]{}));
		// Attaches to this layout as root, so the inflated views are children that findViewById
		// can reach.
		LayoutInflater.from(context).inflate(R.layout.layout_battery_saver_optimize_bottom_content , this, true);
	}
}
