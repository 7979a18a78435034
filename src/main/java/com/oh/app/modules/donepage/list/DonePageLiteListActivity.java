/*
 * Shows a completion screen with a header built from the shared DoneParamHolder.current, a list of
 * follow-up items, an entrance animation and a toolbar that fades in as the app bar collapses.
 * onCreate fills the header, wires the RecyclerView to an adapter over the items list, and posts
 * the entrance animation to the root view so it runs after layout. Each onResume rebuilds items
 * from a remotely configured list of keys and hands it to the adapter. The running AnimatorSet is
 * kept in a field so that onStop can cancel it. All view lookups go through findCachedView, which
 * keeps each found view in a map.
 */
package com.oh.app.modules.donepage.list;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.view.TypefaceTextView;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.DoneParam;
import nc.renaelcrepus.tna.clean.DoneParamBytes;
import nc.renaelcrepus.tna.clean.DoneParamHolder;
import nc.renaelcrepus.tna.clean.DoneParamItems;
import nc.renaelcrepus.tna.clean.DonePageItem;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.ExpiryTracker;
import nc.renaelcrepus.tna.clean.FeatureFlags;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.SpacingItemDecoration;
import nc.renaelcrepus.tna.clean.JunkCleanCache;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.RemoteConfig;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class DonePageLiteListActivity extends BaseActivity {

    /**
     * Created in onCreate over the items list, so onResume can call updateItems on it because the
     * activity lifecycle runs onCreate first.
     */
    public ItemAdapter<DonePageItem> adapter;
    /**
     * Stays null until the posted entrance animation starts; onStop cancels it only if it is set.
     */
    public AnimatorSet animatorSet;
    /**
     * Maps view ids to views found by findCachedView. Only views that were found are stored, so an
     * id absent from the layout is looked up again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public String label = "";
    /**
     * The same list instance is given to the adapter and is cleared and refilled in place on every
     * resume.
     */
    public final ArrayList<DonePageItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_page_lite_list);
        setupToolbar((Toolbar) findCachedView(R.id.toolbar));
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        ((ConstraintLayout) this.findCachedView(R.id.rootView)).setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        // When no DoneParam is set, the whole labelled block is skipped and the header views keep
        // whatever the layout gives them.
        DoneParam doneInfo = DoneParamHolder.current;
        header:
        if (doneInfo != null) {
            ((Toolbar) this.findCachedView(R.id.toolbar)).setTitle(doneInfo.title);
            TextView textView;
            CharSequence text;
            // Either the description text is shown, or a size number, its unit and a subtitle are
            // shown in its place.
            if (doneInfo.showDesc) {
                ((TypefaceTextView) this.findCachedView(R.id.doneDescText)).setVisibility(View.VISIBLE);
                textView = (TypefaceTextView) this.findCachedView(R.id.doneDescText);
                text = doneInfo.description;
            } else {
                ((TextView) this.findCachedView(R.id.doneUnitText)).setVisibility(View.VISIBLE);
                ((TypefaceTextView) this.findCachedView(R.id.doneSizeText)).setVisibility(View.VISIBLE);
                ((TextView) this.findCachedView(R.id.subTitleLabel)).setVisibility(View.VISIBLE);
                ((TextView) this.findCachedView(R.id.subTitleLabel)).setText(doneInfo.description);
                // Formatted size is split into its number and unit parts
                List list;
                if (doneInfo instanceof DoneParamBytes) {
                    long size = ((DoneParamBytes) doneInfo).bytes;
                    // The formatted size must hold a number and a unit separated by a space: a
                    // text such as "12.5 MB" splits into "12.5" for the size view and "MB" for the
                    // unit view.
                    list = StringUtils.split(ByteSizeFormatter.instance.format(size, true), new String[]{" "}, false, 0, 6);
                } else {
                    // For any other DoneParam type, the break leaves the size and unit views
                    // visible but empty, and it also skips the shared setText below.
                    if (!(doneInfo instanceof DoneParamItems)) {
                        break header;
                    }

                    // An item-count result is shown by the same path, using its totalSize as the
                    // byte count.
                    list = StringUtils.split(ByteSizeFormatter.instance.format(((DoneParamItems) doneInfo).totalSize, true), new String[]{" "}, false, 0, 6);
                }

                ((TypefaceTextView) this.findCachedView(R.id.doneSizeText)).setText((CharSequence) list.get(0));
                textView = (TextView) this.findCachedView(R.id.doneUnitText);
                text = (CharSequence) list.get(1);
            }
            // One setText serves both branches: the description view in the first, the unit view
            // in the second.
            textView.setText(text);
        }

        this.adapter = new ItemAdapter<>(items, null);
        ((RecyclerView) this.findCachedView(R.id.recyclerView)).setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        ((RecyclerView) this.findCachedView(R.id.recyclerView)).setAdapter(adapter);
        ((RecyclerView) this.findCachedView(R.id.recyclerView)).addItemDecoration(new SpacingItemDecoration());

        ((Toolbar) this.findCachedView(R.id.toolbar)).setBackgroundColor(CollectionUtils.getColor(R.color.main_no_garbage_color_dark));
        ((AppBarLayout) this.findCachedView(R.id.appBarLayout)).addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> onAppBarOffsetChanged(this, appBarLayout, offset));
        ((ConstraintLayout) this.findCachedView(R.id.rootView)).post(() -> startEntranceAnimation(this));
        XorDecoder.decode(new byte[]{}, new byte[]{});
        XorDecoder.decode(new byte[]{}, new byte[]{});
        XorDecoder.decode(new byte[]{}, new byte[]{});
        XorDecoder.decode(new byte[]{}, new byte[]{});
        ExecutorHolder2.prepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read before the clear. It is true on the first resume, and also on any later resume
        // where the previous pass added no items.
        boolean firstTimeUpdate = items.isEmpty();
        items.clear();
        // A null result adds no items, and the adapter then receives an empty list.
        List list = RemoteConfig.getList(null,
                XorDecoder.decode(new byte[]{}, new byte[]{}),
                XorDecoder.decode(new byte[]{}, new byte[]{}),
                XorDecoder.decode(new byte[]{}, new byte[]{}),
                XorDecoder.decode(new byte[]{}, new byte[]{}));
        XorDecoder.decode(new byte[]{}, new byte[]{});
        Preconditions.stringPlus(XorDecoder.decode(new byte[]{}, new byte[]{}), list);
        // Builds the item list from the remotely configured item keys
        if (list != null) {
            // Non-String entries are skipped. Each entry is matched on its own, so a key listed
            // twice adds two items, and the items follow the order of the configured list.
            for (Object entry : list) {
                if (entry != null && entry instanceof String) {
                    String key = (String) entry;
                    // The hash only picks a case. The equals check inside each case confirms the
                    // key, because different strings can share a hash code.
                    switch (key.hashCode()) {
                        case -1822989053:
                            if (key.equals(XorDecoder.decode(new byte[]{}, new byte[]{}))) {
                                items.add(new DonePageItem(this, 5));
                            }
                            break;
                        case -1537940312:
                            // This key adds item type 2 only while FeatureFlags.isEnabled() is
                            // true.
                            if (key.equals(XorDecoder.decode(new byte[]{}, new byte[]{})) && FeatureFlags.isEnabled()) {
                                items.add(new DonePageItem(this, 2));
                            }
                            break;
                        case -890866744:
                            if (key.equals(XorDecoder.decode(new byte[]{}, new byte[]{}))
                                    && AppInfoCache.INSTANCE.getPackageNames().contains(XorDecoder.decode(new byte[]{}, new byte[]{}))) {
                                items.add(new DonePageItem(this, 0));
                            }
                            break;
                        case -887595327:
                            // Item type 1 is added only when JunkCleanCache reports that its scan
                            // cache is not valid.
                            if (key.equals(XorDecoder.decode(new byte[]{}, new byte[]{})) && !JunkCleanCache.INSTANCE.isScanCacheValid()) {
                                items.add(new DonePageItem(this, 1));
                            }
                            break;
                        case -431309474:
                            // Item type 4 is added when either ExpiryTracker condition holds.
                            if (key.equals(XorDecoder.decode(new byte[]{}, new byte[]{})) && (ExpiryTracker.isNotBlocked() || ExpiryTracker.isExpired())) {
                                items.add(new DonePageItem(this, 4));
                            }
                            break;
                        case 1013767008:
                            if (key.equals(XorDecoder.decode(new byte[]{}, new byte[]{}))) {
                                items.add(new DonePageItem(this, 3));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // The flag computed before the rebuild tells the adapter whether this is an initial fill.
        this.adapter.updateItems(items, firstTimeUpdate);
    }

    /**
     * The animated value runs from 1 to 0, so the layout moves from the full offset back to its
     * laid-out place while its scale shrinks from 2 to 1. For example, a value of 0.5 gives half
     * the offset and a scale of 1.5.
     */
    public static final void updateImageLayout(DonePageLiteListActivity activity, float imageTranslationX, float imageTranslationY, ValueAnimator animator) {
        ((ConstraintLayout) activity.findCachedView(R.id.doneImageLayout)).setTranslationX((Float) animator.getAnimatedValue() * imageTranslationX);
        ((ConstraintLayout) activity.findCachedView(R.id.doneImageLayout)).setTranslationY((Float) animator.getAnimatedValue() * imageTranslationY);
        float scale = (Float) animator.getAnimatedValue() + 1.0F;
        ((ConstraintLayout) activity.findCachedView(R.id.doneImageLayout)).setScaleX(scale);
        ((ConstraintLayout) activity.findCachedView(R.id.doneImageLayout)).setScaleY(scale);
    }

    /**
     * The list starts one full height below its place and slides up to a translation of 0.
     */
    public static final void updateRecyclerLayout(DonePageLiteListActivity activity, int recyclerHeight, ValueAnimator animator) {
        float height = recyclerHeight;
        ((RecyclerView) activity.findCachedView(R.id.recyclerView)).setTranslationY((Float) animator.getAnimatedValue() * height);
    }

    /**
     * A negative verticalOffset means the app bar is collapsing. Alpha rises linearly over the
     * first 56dp of scroll and then stays at 255. For example, a 28dp scroll gives (int)(0.5 *
     * 255) = 127. This changes the alpha of the color background drawable set in onCreate.
     */
    public static final void onAppBarOffsetChanged(DonePageLiteListActivity activity, AppBarLayout appBarLayout, int verticalOffset) {
        float threshold = CollectionUtils.dpToPx(56);
        float offset = -verticalOffset;
        if (offset < threshold) {
            ((Toolbar) activity.findCachedView(R.id.toolbar)).getBackground().setAlpha((int) (offset / threshold * 255));
        } else {
            ((Toolbar) activity.findCachedView(R.id.toolbar)).getBackground().setAlpha(255);
        }
    }

    /**
     * Runs from a runnable posted to the root view, so positions and sizes have been measured when
     * getX, getWidth and getHeight are read.
     */
    public static final void startEntranceAnimation(DonePageLiteListActivity activity) {
        LinearInterpolator interpolator = new LinearInterpolator();
        ValueAnimator imageAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        imageAnimator.setDuration(440L);
        imageAnimator.setInterpolator(interpolator);
        // The offset moves the image so that its center sits on the center of startPositionView.
        // The left-edge difference is corrected by half the width difference, using integer
        // division. For example, a start view at x=100 with width 40 and an image at x=200 with
        // width 80 give -100 + (-40)/2 = -120, the gap between centers 120 and 240.
        float imageTranslationX = activity.findCachedView(R.id.startPositionView).getX() - ((ConstraintLayout) activity.findCachedView(R.id.doneImageLayout)).getX()
                + (activity.findCachedView(R.id.startPositionView).getWidth()
                - ((ConstraintLayout) activity.findCachedView(R.id.doneImageLayout)).getWidth()) / 2;
        float imageTranslationY = activity.findCachedView(R.id.startPositionView).getY() - ((ConstraintLayout) activity.findCachedView(R.id.doneImageLayout)).getY()
                + (activity.findCachedView(R.id.startPositionView).getHeight()
                - ((ConstraintLayout) activity.findCachedView(R.id.doneImageLayout)).getHeight()) / 2;
        // Visibility is set at the start of the animation, so the image appears already at its
        // offset position.
        imageAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ((ConstraintLayout) activity.findCachedView(R.id.doneImageLayout)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        imageAnimator.addUpdateListener(it -> updateImageLayout(activity, imageTranslationX, imageTranslationY, it));
        ValueAnimator descAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        descAnimator.setDuration(440L);
        descAnimator.setInterpolator(interpolator);
        // The description starts 50dp to the left and 60dp below its place.
        float descTranslationX = CollectionUtils.dpToPx(-50);
        float descTranslationY = CollectionUtils.dpToPx(60);
        descAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ((ConstraintLayout) activity.findCachedView(R.id.doneDescLayout)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        descAnimator.addUpdateListener(it -> updateDescLayout(activity, descTranslationX, descTranslationY, it));
        ValueAnimator recyclerAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        recyclerAnimator.setDuration(440L);
        recyclerAnimator.setInterpolator(interpolator);
        // The height is read once here and used as the fixed slide distance for every frame.
        int recyclerHeight = ((RecyclerView) activity.findCachedView(R.id.recyclerView)).getHeight();
        recyclerAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ((RecyclerView) activity.findCachedView(R.id.recyclerView)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        recyclerAnimator.addUpdateListener(it -> updateRecyclerLayout(activity, recyclerHeight, it));
        AnimatorSet set = new AnimatorSet();
        // Stored before start so that onStop can cancel the set while it runs.
        activity.animatorSet = set;
        // All three animations run together for 440 ms with the same linear interpolator.
        set.playTogether(imageAnimator, descAnimator, recyclerAnimator);
        set.start();
    }

    /**
     * Translation uses the animated value (1 to 0), while alpha and scale use the animated
     * fraction (0 to 1). The block therefore fades in and grows while it slides into place. With a
     * linear interpolator, value = 1 - fraction.
     */
    public static final void updateDescLayout(DonePageLiteListActivity activity, float descTranslationX, float descTranslationY, ValueAnimator animator) {
        ((ConstraintLayout) activity.findCachedView(R.id.doneDescLayout)).setTranslationX((Float) animator.getAnimatedValue() * descTranslationX);
        ((ConstraintLayout) activity.findCachedView(R.id.doneDescLayout)).setTranslationY((Float) animator.getAnimatedValue() * descTranslationY);
        ((ConstraintLayout) activity.findCachedView(R.id.doneDescLayout)).setAlpha(animator.getAnimatedFraction());
        ((ConstraintLayout) activity.findCachedView(R.id.doneDescLayout)).setScaleX(animator.getAnimatedFraction());
        ((ConstraintLayout) activity.findCachedView(R.id.doneDescLayout)).setScaleY(animator.getAnimatedFraction());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id returned by applyMenuTitle is compared with the home id. A match finishes the
        // activity, and the item is still passed to super either way.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Read into a local before the null check. The field stays null if the posted animation
        // never started.
        AnimatorSet set = this.animatorSet;
        if (set != null) {
            set.cancel();
        }

    }

    /**
     * Returns null when the layout has no view with this id. That null is not cached, so a later
     * call tries findViewById again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }

            viewCache.put(id, view);
        }

        return view;
    }
}
