/*
 * Shows an animated completion screen before handing off to a result page. onCreate reads the
 * current DoneParam from DoneParamHolder, fills the toolbar and texts, and builds a list of value
 * animators for the description or size count-up and for three star views. The list is posted to
 * the root view and passed to startAnimations, which runs it on the activity's own AnimatorSet and
 * also runs a six-part hexagon animation on a second set kept by the hexagon view. That second
 * set's listener is given a callback that calls openListAndFinish, which starts the ad page or the
 * list page and finishes this one.
 */
package com.oh.app.modules.donepage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.modules.donepage.list.DonePageLiteListActivity;
import com.oh.app.modules.donepage.view.DoneHexagonView;
import com.oh.app.view.TypefaceTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.DoneParam;
import nc.renaelcrepus.tna.clean.DoneParamBytes;
import nc.renaelcrepus.tna.clean.DoneParamHolder;
import nc.renaelcrepus.tna.clean.DoneParamItems;
import nc.renaelcrepus.tna.clean.EventLogger;
import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.HexagonAnimatorListener;
import nc.renaelcrepus.tna.clean.HexagonFadeListener;
import nc.renaelcrepus.tna.clean.HexagonSetListener;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringUtils;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.UnknownParamException;
import nc.renaelcrepus.tna.clean.ValueHolder;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * The static helpers take the activity as an explicit argument so animator lambdas and listeners
 * can call them, and every helper that touches a view reaches it through findCachedView.
 */
public final class DonePageLitePreActivity extends BaseActivity {
    /**
     * Set built in startAnimations from the animators collected in onCreate; onStop cancels it.
     * The hexagon set is stored on the hexagon view instead, so onStop does not cancel that one.
     */
    public AnimatorSet animatorSet;
    /**
     * One-shot action that onResume runs and then clears; nothing in this class assigns it, so it
     * stays null unless set from elsewhere.
     */
    public Runnable pendingRunnable;
    /**
     * Filled lazily by findCachedView; only views that were actually found are stored, keyed by
     * resource id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Created in the constructor; onDestroy drops every callback and message still queued on it.
     */
    public final Handler handler;

    // Formats the animated byte count and splits it into number and unit.
    public static final void updateBytesSize(ValueHolder sizeParts, DoneParam param, DonePageLitePreActivity activity, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(sizeParts,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(param, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The cast below requires param to be a DoneParamBytes, otherwise it throws
        // ClassCastException; onCreate only attaches this method for that type.
        ByteSizeFormatter formatter = ByteSizeFormatter.instance;
        float f = ((DoneParamBytes) param).bytes;
        Object animatedValue = animator.getAnimatedValue();
        // ValueAnimator.ofFloat yields a Float on every frame, so this branch only guards the
        // unboxing cast.
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        // Reformats the scaled byte count each frame and splits it on a single space into number
        // and unit, then stores the list back into sizeParts. If the formatter gave "52.3 MB" for
        // the full total, a value of 0.5 formats half the bytes. The formatted text must contain a
        // space, or get(1) throws.
        sizeParts.value = StringUtils.split(formatter.format((long) ((Float) animatedValue * f), true), new String[]{" "}, false, 0, 6);
        ((TypefaceTextView) activity.findCachedView(R.id.sizeText)).setText((CharSequence) ((List) sizeParts.value).get(0));
        ((TextView) activity.findCachedView(R.id.unitText)).setText((CharSequence) ((List) sizeParts.value).get(1));
    }

    /**
     * Starts both animation sets once the root view has run the posted task. The hexagon view gets
     * six animators played together, and the activity gets the list built in onCreate. Neither
     * list is copied, so the animators in it must not be reused elsewhere.
     */
    public static final void startAnimations(DonePageLitePreActivity activity, ArrayList list) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(list,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Must be a DoneHexagonView; its per-frame handlers are the static DoneHexagonView methods
        // referenced below.
        DoneHexagonView view = (DoneHexagonView) activity.findCachedView(R.id.junkDoneHexagonView);
        // A zero-argument Kotlin function returning Unit, so it fits where a Function0 is
        // expected; invoking it moves on to the next page via openListAndFinish.
        final class ListLauncher extends Lambda implements Function0<Unit> {
            @Override
            public Unit invoke() {
                DonePageLitePreActivity.openListAndFinish(activity);
                return Unit.INSTANCE;
            }

            public ListLauncher() {
                super(0);
            }
        }
        ListLauncher onFinished = new ListLauncher();
        if (view == null) {
            throw null;
        }
        Preconditions.checkNotNullParameter(onFinished,
                XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        // Made visible before the set starts, so the fade-in is seen from its first frame.
        view.setVisibility(View.VISIBLE);
        LinearInterpolator interpolator = new LinearInterpolator();
        // Hexagon timeline in milliseconds: fade-in 0 to 160, outline draw 160 to 360, full
        // 360-degree rotation 160 to 1630, check mark 510 to 1000. The rotation ends last among
        // the explicitly timed animators.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(160L);
        animator.addUpdateListener(valueAnimator -> DoneHexagonView.onFadeInUpdate(view, valueAnimator));
        ValueAnimator animator2 = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator2.setStartDelay(160L);
        animator2.setDuration(200L);
        Preconditions.checkNotNullExpressionValue(animator2, "");
        // Listener bound to the hexagon view, added to the draw animator before its update
        // listener.
        animator2.addListener(new HexagonAnimatorListener(view));
        animator2.addUpdateListener(valueAnimator -> DoneHexagonView.onHexagonDrawUpdate(view, valueAnimator));
        ValueAnimator animator4 = ValueAnimator.ofFloat(0.0F, 360.0F);
        animator4.setStartDelay(160L);
        animator4.setDuration(1470L);
        animator4.addUpdateListener(valueAnimator -> DoneHexagonView.onRotateUpdate(view, valueAnimator));
        ValueAnimator animator6 = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator6.setStartDelay(510L);
        animator6.setDuration(490L);
        Preconditions.checkNotNullExpressionValue(animator6, "");
        // Listener bound to the hexagon view for the check-mark phase, which starts at 510 ms and
        // ends at 1000 ms.
        animator6.addListener(new HexagonFadeListener(view));
        animator6.addUpdateListener(valueAnimator -> DoneHexagonView.onCheckUpdate(view, valueAnimator));
        // Pulses the hexagon from scale 1.0 up to 1.1; the 1000 and 100 arguments equal the start
        // delay and duration of the star grow animator in onCreate.
        ValueAnimator animator8 = CommonUtils.createAnimator(new float[]{1.0F, 1.1F}, interpolator, 1000L, 100L);
        animator8.addUpdateListener(valueAnimator -> DoneHexagonView.onScaleUpUpdate(view, valueAnimator));
        // Takes the scale from 1.1 back to 1.0; the 1100 and 60 arguments equal the star shrink
        // animator's start delay and duration.
        ValueAnimator animator9 = CommonUtils.createAnimator(new float[]{1.1F, 1.0F}, interpolator, 1100L, 60L);
        animator9.addUpdateListener(valueAnimator -> DoneHexagonView.onScaleDownUpdate(view, valueAnimator));
        AnimatorSet set = new AnimatorSet();
        // Kept on the view so the view itself holds a handle to its running set.
        view.animatorSet = set;
        // HexagonSetListener receives the ListLauncher, which is how this set leads to
        // openListAndFinish.
        set.addListener(new HexagonSetListener(onFinished));
        set.playTogether(animator, animator2, animator4, animator6, animator8, animator9);
        set.start();
        AnimatorSet set1 = new AnimatorSet();
        // Stored on the activity so onStop can cancel the description, size and star animators.
        activity.animatorSet = set1;
        set1.playTogether(list);
        set1.start();
    }

    /**
     * Leaves this page for the next one. DonePageUtils.showAdPage picks DonePageLiteAdActivity
     * when true and DonePageLiteListActivity otherwise.
     */
    public static final void openListAndFinish(DonePageLitePreActivity activity) {
        // Skips everything once finish has been called, so a second call does not launch another
        // page or log the event twice.
        if (!activity.isFinishing() && !activity.isFinishing()) {
            if (DonePageUtils.INSTANCE == null) {
                throw null;
            }
            Intent intent = new Intent(activity, DonePageUtils.showAdPage() ? DonePageLiteAdActivity.class : DonePageLiteListActivity.class);
            // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION; together with
            // overridePendingTransition(0, 0) it makes the switch happen without any window
            // animation.
            intent.addFlags(65536);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            // Finishing here removes this page from the back stack, so Back from the next page
            // does not return to it.
            activity.finish();
            EventLogger.logEvent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same per-frame reformatting as updateBytesSize, but the total comes from
     * DoneParamItems.totalSize, so param must be that type or the cast throws.
     */
    public static final void updateItemsSize(ValueHolder sizeParts, DoneParam param, DonePageLitePreActivity activity, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(sizeParts,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(param, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ByteSizeFormatter formatter = ByteSizeFormatter.instance;
        float f = ((DoneParamItems) param).totalSize;
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        // At value 0.25 this formats a quarter of totalSize and writes the number and unit texts;
        // sizeParts is replaced on every frame.
        sizeParts.value = StringUtils.split(formatter.format((long) ((Float) animatedValue * f), true), new String[]{" "}, false, 0, 6);
        ((TypefaceTextView) activity.findCachedView(R.id.sizeText)).setText((CharSequence) ((List) sizeParts.value).get(0));
        ((TextView) activity.findCachedView(R.id.unitText)).setText((CharSequence) ((List) sizeParts.value).get(1));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters below: the layout must be set before any findCachedView call, because
        // lookups that miss are not cached and would return null.
        super.onCreate(bundle);
        setContentView(R.layout.activity_done_page_lite_pre);
        setToolbar((Toolbar) findCachedView(R.id.toolbar));
        // Makes the status bar transparent and dims it; the root padding below then keeps content
        // out from under it.
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        StatusBarTint.StatusBarTintFactory tintFactory = StatusBarTint.factory;
        ViewGroup rootView = (ConstraintLayout) findCachedView(R.id.rootView);
        StatusBarTint.StatusBarTintFactory tintFactory2 = StatusBarTint.factory;
        // Pads only the top, by the height StatusBarTint reports for the status bar.
        rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        ArrayList list = new ArrayList<>();
        // With no current param, only the star animators are added, and the toolbar title and
        // texts stay as the layout defines them.
        DoneParam param = DoneParamHolder.current;
        if (param != null) {
            ((Toolbar) findCachedView(R.id.toolbar)).setTitle(param.title);
            // showDesc selects a plain description fade; otherwise the size, unit and description
            // texts fade in and the size counts up.
            if (param.showDesc) {
                ((TextView) findCachedView(R.id.descInSessionText)).setText(param.description);
                // A 30 ms fade with no start delay, so it starts as soon as the activity set
                // starts.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setDuration(30L);
                Preconditions.checkNotNullExpressionValue(animator, "");
                // Only onAnimationStart acts: it shows the description text at the moment the fade
                // begins, and fadeDescInSession then sets its alpha each frame.
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Preconditions.checkNotNullParameter(animator,
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        Preconditions.checkNotNullParameter(animator,
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        Preconditions.checkNotNullParameter(animator,
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        View view = (TextView) DonePageLitePreActivity.this.findCachedView(R.id.descInSessionText);
                        Preconditions.checkNotNullExpressionValue(view,
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        view.setVisibility(View.VISIBLE);
                    }
                });
                animator.addUpdateListener(valueAnimator -> fadeDescInSession(this, valueAnimator));
                list.add(animator);
            } else {
                // Same 30 ms fade, but applied to the size, unit and description texts together
                // through fadeSizeAndUnit.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setDuration(30L);
                Preconditions.checkNotNullExpressionValue(animator, "");
                // Makes all three texts visible when the fade starts; their alpha comes from
                // fadeSizeAndUnit.
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Preconditions.checkNotNullParameter(animator,
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        Preconditions.checkNotNullParameter(animator,
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        View view = (TypefaceTextView) DonePageLitePreActivity.this.findCachedView(R.id.sizeText);
                        Preconditions.checkNotNullExpressionValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        view.setVisibility(View.VISIBLE);
                        View view1 = (TextView) DonePageLitePreActivity.this.findCachedView(R.id.unitText);
                        Preconditions.checkNotNullExpressionValue(view1,
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        view1.setVisibility(View.VISIBLE);
                        View view2 = (TextView) DonePageLitePreActivity.this.findCachedView(R.id.descText);
                        Preconditions.checkNotNullExpressionValue(view2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        view2.setVisibility(View.VISIBLE);
                    }
                });
                animator.addUpdateListener(valueAnimator -> fadeSizeAndUnit(this, valueAnimator));
                list.add(animator);
                // Only DoneParamBytes and DoneParamItems are supported; any other type throws
                // UnknownParamException below.
                if (param instanceof DoneParamBytes) {
                    ((TypefaceTextView) findCachedView(R.id.sizeText)).setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    ((TextView) findCachedView(R.id.unitText)).setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    ((TextView) findCachedView(R.id.descText)).setText(param.description);
                    // One-second count-up, added after the fade, with no start delay.
                    ValueAnimator animator2 = ValueAnimator.ofFloat(0.0F, 1.0F);
                    animator2.setDuration(1000L);
                    // Shared mutable holder: the update lambda reads the split parts, and the
                    // per-frame path writes fresh parts into it.
                    ValueHolder sizeParts = new ValueHolder(null);
                    // Formats the full total once to decide the animation style and to provide the
                    // final number and unit.
                    List parts = StringUtils.split(ByteSizeFormatter.instance.format(((DoneParamBytes) param).bytes, true), new String[]{" "}, false, 0, 6);
                    sizeParts.value = parts;
                    // Large numbers count up as integers; small ones are reformatted each frame.
                    if (Float.parseFloat((String) parts.get(0)) > 100.0F) {
                        animator2.addUpdateListener(valueAnimator -> countUpBytesSize(this, sizeParts, valueAnimator));
                    } else {
                        animator2.addUpdateListener(valueAnimator -> updateBytesSize(sizeParts, param, this, valueAnimator));
                    }
                    list.add(animator2);
                } else {
                    // Any DoneParam that is neither bytes nor items aborts onCreate here.
                    if (!(param instanceof DoneParamItems)) {
                        throw new UnknownParamException();
                    }
                    ((TypefaceTextView) findCachedView(R.id.sizeText)).setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    ((TextView) findCachedView(R.id.unitText)).setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    ((TextView) findCachedView(R.id.descText)).setText(param.description);
                    ValueAnimator animator2 = ValueAnimator.ofFloat(0.0F, 1.0F);
                    animator2.setDuration(1000L);
                    ValueHolder sizeParts = new ValueHolder(null);
                    // Same set-up as the bytes branch, using totalSize from DoneParamItems.
                    List parts = StringUtils.split(ByteSizeFormatter.instance.format(((DoneParamItems) param).totalSize, true), new String[]{" "}, false, 0, 6);
                    sizeParts.value = parts;
                    // For example, "250 MB" counts 0, 1, 2 … 250 with the unit fixed, while "52.3
                    // MB" is reformatted from the scaled total each frame.
                    if (Float.parseFloat((String) parts.get(0)) > 100.0F) {
                        animator2.addUpdateListener(valueAnimator -> countUpItemsSize(this, sizeParts, valueAnimator));
                    } else {
                        animator2.addUpdateListener(valueAnimator -> updateItemsSize(sizeParts, param, this, valueAnimator));
                    }
                    list.add(animator2);
                }
            }
        }
        // Star timeline in milliseconds: stars 1 and 2 grow from scale 0 to 1 between 1000 and
        // 1100, are set from 1.1 to 1.0 between 1100 and 1160, and star 3 grows from 0 to 1
        // between 1200 and 1490.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setStartDelay(1000L);
        animator.setDuration(100L);
        Preconditions.checkNotNullExpressionValue(animator, "");
        // Only onAnimationStart acts, showing stars 1 and 2 when their grow step begins at 1000
        // ms.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                View view = (AppCompatImageView) DonePageLitePreActivity.this.findCachedView(R.id.starView1);
                Preconditions.checkNotNullExpressionValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                view.setVisibility(View.VISIBLE);
                View view1 = (AppCompatImageView) DonePageLitePreActivity.this.findCachedView(R.id.starView2);
                Preconditions.checkNotNullExpressionValue(view1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                view1.setVisibility(View.VISIBLE);
            }
        });
        animator.addUpdateListener(valueAnimator -> growStarViews(this, valueAnimator));
        // Starts 1100 ms in, right after the grow animator ends at 1000 plus 100 ms.
        ValueAnimator animator2 = ValueAnimator.ofFloat(1.1F, 1.0F);
        animator2.setStartDelay(1100L);
        animator2.setDuration(60L);
        animator2.addUpdateListener(valueAnimator -> shrinkStarViews(this, valueAnimator));
        ValueAnimator animator4 = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator4.setStartDelay(1200L);
        animator4.setDuration(290L);
        Preconditions.checkNotNullExpressionValue(animator4, "");
        // Shows star 3 at 1200 ms, when its own grow step begins.
        animator4.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                View view = (AppCompatImageView) DonePageLitePreActivity.this.findCachedView(R.id.starView3);
                Preconditions.checkNotNullExpressionValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                view.setVisibility(View.VISIBLE);
            }
        });
        animator4.addUpdateListener(valueAnimator -> scaleStarView3(this, valueAnimator));
        // Star animators are appended after any text animators; order does not affect timing
        // because the set plays them together.
        list.add(animator);
        list.add(animator2);
        list.add(animator4);
        ((ConstraintLayout) findCachedView(R.id.rootView)).post(() -> startAnimations(this, list));
        if (DonePageUtils.INSTANCE == null) {
            throw null;
        }
    }

    /**
     * Runs before onCreate; the no-argument Handler binds to the looper of the constructing
     * thread.
     */
    public DonePageLitePreActivity() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        handler = new Handler();
    }

    /**
     * Sets the description's alpha to the current 0 to 1 value of the 30 ms fade.
     */
    public static final void fadeDescInSession(DonePageLitePreActivity activity, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        TextView view = (TextView) activity.findCachedView(R.id.descInSessionText);
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view.setAlpha((Float) animatedValue);
    }

    /**
     * Shows an integer that climbs toward the number in sizeParts; the unit text is written on
     * every frame but never changes here.
     */
    public static final void countUpItemsSize(DonePageLitePreActivity activity, ValueHolder sizeParts, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(sizeParts,
                XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        TextView view = (TypefaceTextView) activity.findCachedView(R.id.sizeText);
        float parseFloat = Float.parseFloat((String) ((List) sizeParts.value).get(0));
        // With parts ["250", "MB"] and fraction 0.4, the text becomes "100"; the cast to int
        // truncates, so the final number shows only at fraction 1.0.
        view.setText(String.valueOf((int) (animator.getAnimatedFraction() * parseFloat)));
        ((TextView) activity.findCachedView(R.id.unitText)).setText((CharSequence) ((List) sizeParts.value).get(1));
    }

    /**
     * Same integer count-up as countUpItemsSize, used for the bytes case when the formatted number
     * exceeds 100.
     */
    public static final void countUpBytesSize(DonePageLitePreActivity activity, ValueHolder sizeParts, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(sizeParts, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        TextView view = (TypefaceTextView) activity.findCachedView(R.id.sizeText);
        float parseFloat = Float.parseFloat((String) ((List) sizeParts.value).get(0));
        view.setText(String.valueOf((int) (animator.getAnimatedFraction() * parseFloat)));
        ((TextView) activity.findCachedView(R.id.unitText)).setText((CharSequence) ((List) sizeParts.value).get(1));
    }

    /**
     * Gives the size, unit and description texts the same alpha, taken from the one animator
     * value.
     */
    public static final void fadeSizeAndUnit(DonePageLitePreActivity activity, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        TextView view = (TypefaceTextView) activity.findCachedView(R.id.sizeText);
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view.setAlpha((Float) animatedValue);
        TextView view1 = (TextView) activity.findCachedView(R.id.unitText);
        Object animatedValue1 = animator.getAnimatedValue();
        if (animatedValue1 == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view1.setAlpha((Float) animatedValue1);
        TextView view2 = (TextView) activity.findCachedView(R.id.descText);
        Object animatedValue2 = animator.getAnimatedValue();
        if (animatedValue2 == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{},
                    new byte[]{}));
        }
        view2.setAlpha((Float) animatedValue2);
    }

    /**
     * Star 3 scales uniformly on both axes with the fraction, from 0 to 1.
     */
    public static final void scaleStarView3(DonePageLitePreActivity activity, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((AppCompatImageView) activity.findCachedView(R.id.starView3)).setScaleX(animator.getAnimatedFraction());
        ((AppCompatImageView) activity.findCachedView(R.id.starView3)).setScaleY(animator.getAnimatedFraction());
    }

    /**
     * Applies the 1.1-to-1.0 value to both axes of stars 1 and 2, so the two stars stay the same
     * size.
     */
    public static final void shrinkStarViews(DonePageLitePreActivity activity, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ImageView view = (AppCompatImageView) activity.findCachedView(R.id.starView1);
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view.setScaleX((Float) animatedValue);
        ImageView view1 = (AppCompatImageView) activity.findCachedView(R.id.starView1);
        Object animatedValue1 = animator.getAnimatedValue();
        if (animatedValue1 == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{},
                    new byte[]{}));
        }
        view1.setScaleY((Float) animatedValue1);
        ImageView view2 = (AppCompatImageView) activity.findCachedView(R.id.starView2);
        Object animatedValue2 = animator.getAnimatedValue();
        if (animatedValue2 == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view2.setScaleX((Float) animatedValue2);
        ImageView view3 = (AppCompatImageView) activity.findCachedView(R.id.starView2);
        Object animatedValue3 = animator.getAnimatedValue();
        if (animatedValue3 == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view3.setScaleY((Float) animatedValue3);
    }

    /**
     * Grows stars 1 and 2 together from scale 0 to 1 using the animated fraction.
     */
    public static final void growStarViews(DonePageLitePreActivity activity, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((AppCompatImageView) activity.findCachedView(R.id.starView1)).setScaleX(animator.getAnimatedFraction());
        ((AppCompatImageView) activity.findCachedView(R.id.starView1)).setScaleY(animator.getAnimatedFraction());
        ((AppCompatImageView) activity.findCachedView(R.id.starView2)).setScaleX(animator.getAnimatedFraction());
        ((AppCompatImageView) activity.findCachedView(R.id.starView2)).setScaleY(animator.getAnimatedFraction());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message, so nothing posted to the handler runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // CommonUtils.applyMenuTitle returns the item id that is compared here; the home (up)
        // button closes the page, and the item is still passed to super.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local copy is run and the field cleared afterwards, so the action runs at most once,
        // on the first resume after it is set.
        Runnable runnable = pendingRunnable;
        if (runnable != null) {
            runnable.run();
        }
        pendingRunnable = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            // Cancels only the activity set; the hexagon set kept on DoneHexagonView is left
            // running.
            animatorSet.cancel();
        }
    }

    // Looks a view up by id and caches it once found.
    public View findCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(i);
        // A miss falls back to findViewById; a null result is not cached, so a later call looks
        // the id up again.
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                map.put(i, view);
            }
        }
        // May return null for an id absent from the layout, and callers here cast and use the
        // result without checking.
        return view;
    }
}
