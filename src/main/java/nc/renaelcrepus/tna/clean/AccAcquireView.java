/*
 * Shows a six-row checklist under a percentage label and drives it with timed posts on the view's
 * own message queue. The first time the view becomes visible, an animator raises the label toward
 * 99 while posted calls to proceedToNextStep run one row each. Each call marks the current row's
 * progress, and 300 ms later advanceStep scrolls the list, moves the highlight down one row and
 * hands the list to the adapter. A call made on the last row sets the label to 100 and fires
 * finishListener instead of advancing. stepIndex, percent and items are shared by all these
 * callbacks.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccAcquireView extends ConstraintLayout {
    public View closeButton;
    public ItemAdapter<ProgressItem> adapter;
    /**
     * Run by onCloseClick when the close button is tapped; while null, taps do nothing.
     */
    public Function0<Unit> closeAction;
    /**
     * Invoked when proceedToNextStep runs on the last row, right after the label is set to 100.
     */
    public Function0<Unit> finishListener;
    public TextView percentLabel;
    /**
     * Highest value shown so far. onPercentUpdate never lowers it, so the label never moves
     * backwards.
     */
    public int percent;
    public RecyclerView recyclerView;
    /**
     * Index of the current row, starting at 0. advanceStep moves it one row on, and
     * proceedToNextStep does nothing once it reaches items.size().
     */
    public int stepIndex;
    /**
     * Guards onVisibilityChanged so the animator and the step posts start only the first time the
     * view becomes visible.
     */
    public boolean hasViewed;
    /** Set when the actions finished before the last step: proceedToNextStep chains one more step to complete. */
    public boolean web;
    public final ArrayList<ProgressItem> items;

    /**
     * Multiplier on the length of the percent animation: with 1, the run from 0 to 99 takes 3000
     * ms. It does not change the timing of the step posts.
     */
    public static int durationScale = 1;

    public AccAcquireView(Context context) {
        super(context);
        items = CommonUtils.newArrayList();
        Intrinsics.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View view = LayoutInflater.from(context).inflate(R.layout.acc_acquire_layout, this, true);
        View it = view.findViewById(com.clean.iandroidh.scts.hawk.R.id.hh);
        Intrinsics.checkNotNullExpressionValue(it, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.closeButton = it;
        View findViewById = view.findViewById(R.id.title_label);
        Intrinsics.checkNotNullExpressionValue(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.percentLabel = (TextView) findViewById;
        // The label starts at 0 percent, before any animation runs.
        this.percentLabel.setText(context.getString(R.string.acc_acquire_percent, 0));
        View findViewById2 = view.findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.recyclerView = (RecyclerView) findViewById2;
        view.findViewById(com.clean.iandroidh.scts.hawk.R.id.hh).setOnClickListener(view2 -> onCloseClick(AccAcquireView.this, view2));
        String string = context.getString(R.string.acc_acquire_desc_flow_window);
        Intrinsics.checkNotNullExpressionValue(string, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Rows in display order. Their count sets how many step calls onVisibilityChanged posts
        // (size - 1).
        items.add(new ProgressItem(context, string));
        String string2 = context.getString(R.string.acc_acquire_desc_auto_start);
        Intrinsics.checkNotNullExpressionValue(string2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        items.add(new ProgressItem(context, string2));
        String string3 = context.getString(R.string.acc_acquire_desc_run_in_background);
        Intrinsics.checkNotNullExpressionValue(string3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        items.add(new ProgressItem(context, string3));
        String string4 = context.getString(R.string.acc_acquire_desc_access_notification);
        Intrinsics.checkNotNullExpressionValue(string4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        items.add(new ProgressItem(context, string4));
        String string5 = context.getString(R.string.acc_acquire_desc_post_notification);
        Intrinsics.checkNotNullExpressionValue(string5, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        items.add(new ProgressItem(context, string5));
        String string6 = context.getString(R.string.acc_acquire_desc_show_on_lock);
        Intrinsics.checkNotNullExpressionValue(string6, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        items.add(new ProgressItem(context, string6));
        // Only the first row starts highlighted; advanceStep moves the highlight down one row per
        // step.
        this.items.get(0).highlighted = true;
        this.adapter = new ItemAdapter<>(this.items, null);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(context));
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                ItemAdapter<ProgressItem> itemAdapter = this.adapter;
                if (itemAdapter != null) {
                    recyclerView2.setAdapter(itemAdapter);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * Moves the list on by one row. It scrolls up 31 dp over 400 ms with ease-in-out, clears the
     * current row's highlight, increments stepIndex, highlights the new row if one exists, then
     * pushes the list to the adapter. Example: at stepIndex 2, row 2 loses the highlight and row 3
     * gains it.
     */
    public static final void advanceStep(AccAcquireView this$0) {
        Intrinsics.checkNotNullParameter(this$0, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView = this$0.recyclerView;
        if (recyclerView != null) {
            // Display density is read once and cached, with -1 marking "not yet read". At density
            // 3.0 the scroll is 93 px.
            if (BitmapUtil.density == -1.0F) {
                BitmapUtil.density = Resources.getSystem().getDisplayMetrics().density;
            }
            // scroll the list by 31dp
            recyclerView.smoothScrollBy(0, (int) (31.0F * BitmapUtil.density), new AccelerateDecelerateInterpolator(), 400);
            if (this$0.stepIndex <= this$0.items.size()) {
                this$0.items.get(this$0.stepIndex).highlighted = false;
                this$0.stepIndex++;
                // Past the last row, no row is highlighted.
                if (this$0.stepIndex < this$0.items.size()) {
                    this$0.items.get(this$0.stepIndex).highlighted = true;
                }
                ItemAdapter<ProgressItem> itemAdapter = this$0.adapter;
                if (itemAdapter != null) {
                    itemAdapter.updateItems(this$0.items, false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Runs one step. It flags the current row's progress and refreshes the adapter. On the last
     * row (index 5 with six rows) it sets the label to 100, calls finishListener and does not
     * advance. On earlier rows it posts advanceStep for 300 ms later. Calls made after stepIndex
     * passes the end do nothing.
     */
    public final void proceedToNextStep() {
        if (this.stepIndex < this.items.size()) {
            this.items.get(this.stepIndex).showProgress = true;
            ItemAdapter<ProgressItem> itemAdapter = this.adapter;
            if (itemAdapter != null) {
                itemAdapter.updateItems(this.items, false);
                if (this.stepIndex == this.items.size() - 1) {
                    this.percent = 100;
                    TextView textView = this.percentLabel;
                    if (textView != null) {
                        textView.setText(getContext().getString(R.string.acc_acquire_percent, this.percent));
                        Function0<Unit> function0 = this.finishListener;
                        if (function0 != null) {
                            function0.invoke();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                // Posted rather than run inline, so the row shows its progress state for 300 ms
                // before the highlight moves on.
                postDelayed(() -> advanceStep(this), 300L);
                if (this.web) {
                    this.web = false;
                    // web is cleared before posting, so one set chains exactly one extra call 3000
                    // ms later, not one on every later step.
                    postDelayed(() -> resumeStepTimer(this), 3000L);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Tap handler for the close button; it does nothing until setCloseAction has supplied an
     * action.
     */
    public static final void onCloseClick(AccAcquireView this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Function0<Unit> function0 = this$0.closeAction;
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Target of the extra post chained by the web flag; it runs the next step.
     */
    public static final void resumeStepTimer(AccAcquireView this$0) {
        Intrinsics.checkNotNullParameter(this$0, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this$0.proceedToNextStep();
    }

    /**
     * Target of each step post scheduled by onVisibilityChanged.
     */
    public static final void startStepTimer(AccAcquireView this$0) {
        Intrinsics.checkNotNullParameter(this$0, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this$0.proceedToNextStep();
    }

    /**
     * Runs the next step directly, the same as the other two wrappers.
     */
    public static final void tickStep(AccAcquireView this$0) {
        Intrinsics.checkNotNullParameter(this$0, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this$0.proceedToNextStep();
    }

    /**
     * Per-frame animator callback. It keeps the larger of the animated value and percent, then
     * re-renders the label, so the label can only rise. Example: with percent at 40, a frame value
     * of 35 still shows 40.
     */
    public static final void onPercentUpdate(AccAcquireView this$0, ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(this$0, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            int intValue = ((Integer) animatedValue).intValue();
            if (intValue > this$0.percent) {
                this$0.percent = intValue;
            }
            TextView textView = this$0.percentLabel;
            if (textView != null) {
                textView.setText(this$0.getContext().getString(R.string.acc_acquire_percent, this$0.percent));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public final boolean getHasViewed() {
        return this.hasViewed;
    }

    @Override
    public void onVisibilityChanged(View view, int i) {
        Intrinsics.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onVisibilityChanged(view, i);
        // Visibility 0 is View.VISIBLE. With six rows, five step calls land at 3, 6, 9, 12 and 15
        // s. Each one's advanceStep takes stepIndex from 0 up to 5, which leaves the last row for
        // a sixth call.
        if (i == 0 && !this.hasViewed) {
            this.hasViewed = true;
            ValueAnimator ofInt = ValueAnimator.ofInt(0, 99);
            ofInt.setDuration(durationScale * 3000L);
            ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
            ofInt.addUpdateListener(valueAnimator -> onPercentUpdate(AccAcquireView.this, valueAnimator));
            ofInt.start();
            int size = this.items.size();
            for (int i2 = 1; i2 < size; i2++) {
                postDelayed(() -> startStepTimer(AccAcquireView.this), i2 * 3000L);
            }
        }
    }

    /**
     * Replaces any earlier close action; a null action is rejected by the parameter check.
     */
    public final void setCloseAction(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.closeAction = function0;
    }
}
