/*
 * Builds the app-lock setup screen: it lists apps, lets the user tick the ones to protect, and
 * hands the ticked package names to GuidePasswordSetActivity. onCreate wires the views and starts
 * two loaders on a shared executor. One fills appLabels and appIcons, the other fills
 * lockCandidates, and each counts down one shared latch of 2. LoadAppsTask waits on that latch,
 * splits the packages into a ranked, preselected group and an unranked rest, and its onPostExecute
 * sorts both into the adapter. Item taps toggle AppListAdapter.selectedPackages and call
 * updateNextButton. The next button copies the selection into the static ConfigHolder.entries
 * before leaving.
 */
package com.oh.app.modules.applock.guide;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.view.FlashButton;
import com.oh.app.view.OverScrollLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import androidx.appcompat.app.ActionBar;
import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.AppUtils;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ConfigHolder;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.MapBackedBase;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * The maps below are written by executor threads in loadAppInfo and loadLockCandidates and read by
 * LoadAppsTask only after the latch releases; the main thread reads them once the task posts its
 * result.
 */
public final class GuideAppLockActivity extends MapBackedBase {
    public FlashButton nextButton;
    public ProgressBar progressBar;
    public LoadAppsTask loadTask;
    public AppListAdapter adapter;
    /**
     * Backs findCachedView so each view id is looked up with findViewById at most once after it is
     * found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Caps how many lockCandidates entries get a rank; ranks start at 1, so at most six
     * recommended apps come from that map.
     */
    public int maxItems = 6;
    /**
     * Package name to display label; its key set decides which apps can appear at all, and
     * onBindViewHolder takes row titles from here.
     */
    public final HashMap<String, String> appLabels = new HashMap<>();
    public final HashMap<String, Drawable> appIcons = new HashMap<>();
    /**
     * Package name to the description shown under a recommended app; insertion order is kept, and
     * LoadAppsTask assigns ranks in this iteration order.
     */
    public final LinkedHashMap<String, String> lockCandidates = new LinkedHashMap<>();
    /**
     * Despite its name this delegates to compareByOrder, so it sorts by rank.
     */
    public final Comparator<AppInfo> nameComparator = GuideAppLockActivity::compareByOrder;
    /**
     * Delegates to compareByLabel, which reads appLabels, so it only gives a useful order after
     * loadAppInfo has filled that map.
     */
    public final Comparator<AppInfo> lockComparator = (first, second) -> compareByLabel(this, first, second);

    // Orders by app label; entries without a label come first.
    public static final int compareByLabel(GuideAppLockActivity activity, AppInfo first, AppInfo second) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String firstLabel = activity.appLabels.get(first.packageName);
        String secondLabel = activity.appLabels.get(second.packageName);
        if (firstLabel == null && secondLabel == null) {
            return 0;
        } else if (firstLabel == null) {
            return -1;
        } else if (secondLabel == null) {
            return 1;
        } else {
            // The result is clamped to -1, 0 or 1; for example, labels "Mail" and "Camera" give a
            // positive compare result and so return 1.
            int compared = StringUtils.compareStrings(firstLabel, secondLabel, true);
            if (compared > 0) {
                return 1;
            } else {
                return compared < 0 ? -1 : 0;
            }
        }
    }

    // Orders by rank; entries without a package name come first.
    public static final int compareByOrder(AppInfo first, AppInfo second) {
        if (TextUtils.isEmpty(first.packageName) && TextUtils.isEmpty(second.packageName)) {
            return 0;
        } else if (TextUtils.isEmpty(first.packageName)) {
            return -1;
        } else if (TextUtils.isEmpty(second.packageName)) {
            return 1;
        } else {
            // Uses == and < instead of subtraction, so two Integer.MAX_VALUE ranks compare as 0
            // without overflow; ranks 2 and 5 return -1.
            return first.rank == second.rank ? 0 : (first.rank < second.rank ? -1 : 1);
        }
    }

    /**
     * Brings the next button in line with the adapter's selection count; it is called after each
     * item tap and once after the list loads.
     */
    public static final void updateNextButton(GuideAppLockActivity activity) {
        AppListAdapter adapter = activity.adapter;
        if (adapter == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        // With nothing selected the button becomes unclickable, gets the disabled background,
        // stops its flash and hides its shadow view.
        if (adapter.getSelectedCount() == 0) {
            Button button = activity.nextButton;
            if (button == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            button.setClickable(false);
            // nextButton is one FlashButton object, read again here through its AppCompatButton
            // type.
            AppCompatButton compatButton = activity.nextButton;
            if (compatButton == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            compatButton.setBackgroundResource(R.drawable.shape_corner_app_lock_button_disable);
            FlashButton flashButton = activity.nextButton;
            if (flashButton == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            // Clears the flag directly instead of calling a stop method, so a flash that is
            // running stops only when FlashButton checks this flag.
            flashButton.animating = false;
            ((AppCompatImageView) activity.findCachedView(R.id.buttonShadowView)).setVisibility(View.GONE);
        } else {
            Button button = activity.nextButton;
            if (button == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            // With at least one selection the button becomes clickable, gets the active
            // background, starts flashing and shows its shadow.
            button.setClickable(true);
            AppCompatButton compatButton = activity.nextButton;
            if (compatButton == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            compatButton.setBackgroundResource(R.drawable.done_page_ad_button);
            FlashButton flashButton = activity.nextButton;
            if (flashButton == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            flashButton.startFlash();
            ((AppCompatImageView) activity.findCachedView(R.id.buttonShadowView)).setVisibility(View.VISIBLE);
        }

        Button button = activity.nextButton;
        if (button == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        // Locale.ENGLISH keeps the count in ASCII digits whatever the device locale is; with 3
        // apps ticked, the format receives the integer 3.
        Locale locale = Locale.ENGLISH;
        String format = activity.getResources().getString(R.string.guide_app_protected_bottom_button_new_next);
        Object[] formatArgs = new Object[1];
        AppListAdapter countAdapter = activity.adapter;
        if (countAdapter == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        formatArgs[0] = countAdapter.getSelectedCount();
        button.setText(String.format(locale, format, formatArgs));
    }

    /**
     * Click handler for the next button; it returns early when nothing is selected, which matches
     * the unclickable state updateNextButton sets for that case.
     */
    public static final void onNextClicked(GuideAppLockActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppListAdapter adapter = activity.adapter;
        if (adapter == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        if (adapter.getSelectedCount() == 0) {
            return;
        }

        AppListAdapter selectionAdapter = activity.adapter;
        if (selectionAdapter == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        // A copy, so appending below does not change the adapter's own selection list.
        ArrayList<String> selected = new ArrayList<>(selectionAdapter.selectedPackages);
        // Only when AppUtils.isSpecialManufacturer() returns true is one extra fixed entry
        // appended after the user's picks.
        if (AppUtils.isSpecialManufacturer()) {
            selected.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        Preconditions.checkNotNull(selected, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // ConfigHolder.entries is static and shared; it is replaced wholesale here, and
        // LoadAppsTask reads it the next time this screen loads and preselects those packages.
        ConfigHolder.entries.clear();
        ConfigHolder.entries.addAll(selected);
        // Finishing right after starting the password screen takes this screen off the back stack.
        activity.startActivity(new Intent(activity, GuidePasswordSetActivity.class));
        activity.finish();
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // The adapter is still reachable after finish(), which only schedules destruction, so the
        // recorded count is the same selection size passed on above.
        AppListAdapter countAdapter = activity.adapter;
        if (countAdapter == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        CollectionUtils.recordCount(countAdapter.getSelectedCount());
        ExecutorHolder2.prepare();
    }

    public static final Comparator getNameComparator(GuideAppLockActivity activity) {
        return activity.nameComparator;
    }

    public static final ProgressBar getProgressBar(GuideAppLockActivity activity) {
        return activity.progressBar;
    }

    public static final void onAppBarOffsetChanged(GuideAppLockActivity activity, AppBarLayout appBarLayout, int verticalOffset) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Toolbar background alpha grows with scroll: with a total range of 200 and an offset of
        // -80, alpha is 80 / 160 = 0.5, and it reaches 1 at -160.
        activity.findCachedView(R.id.toolbarBackground).setAlpha(1.0F * (float) Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 0.8F));
    }

    public static final AppListAdapter getAdapter(GuideAppLockActivity activity) {
        return activity.adapter;
    }

    public static final Comparator getLockComparator(GuideAppLockActivity activity) {
        return activity.lockComparator;
    }

    /**
     * Runs on an executor thread and fills lockCandidates for LoadAppsTask.
     */
    public static final void loadLockCandidates(GuideAppLockActivity activity, CountDownLatch latchForInfo) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(latchForInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        long startTime = System.currentTimeMillis();
        try {
            activity.lockCandidates.putAll(AppUtils.loadLabelPairs());
        } catch (RuntimeException e) {
            // no recommended-apps list in the remote config: nothing is recommended
            e.printStackTrace();
        } finally {
            // Counting down in finally releases the task's await even if loading throws; otherwise
            // doInBackground would block for good.
            latchForInfo.countDown();
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Logs how long the candidate load took, in milliseconds.
        Preconditions.logTiming(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), System.currentTimeMillis() - startTime);
    }

    /**
     * Runs on an executor thread; it copies labels and icons from AppInfoCache into this
     * activity's maps.
     */
    public static final void loadAppInfo(GuideAppLockActivity activity, CountDownLatch latch) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(latch, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        System.currentTimeMillis();
        try {
            activity.appLabels.putAll(AppInfoCache.INSTANCE.getLabelMap());
            activity.appIcons.putAll(AppInfoCache.INSTANCE.getIconMap());
        } finally {
            // There is no catch, so an exception still reaches the executor thread, but only after
            // the latch has been counted down.
            latch.countDown();
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fromExtra = this.getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String origin = "";
        // A missing extra counts as an empty string in this check. On a match, a second extra
        // picks one of two branches, and each ends in ExecutorHolder2.prepare() without changing
        // the screen.
        if (Preconditions.isEqual(fromExtra == null ? "" : fromExtra, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            if (this.getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == null) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            }

            String originExtra = this.getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (originExtra != null) {
                origin = originExtra;
            }

            if (Preconditions.isEqual(origin, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                ExecutorHolder2.prepare();
            } else if (Preconditions.isEqual(origin, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                ExecutorHolder2.prepare();
            }
        }

        // The layout must be set before any findCachedView call below; a lookup that returns null
        // is not cached, so a later call tries again.
        this.setContentView(R.layout.activity_guide_app_lock);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        StatusBarTint.StatusBarTintFactory factory = StatusBarTint.factory;
        ((OverScrollLayout) this.findCachedView(R.id.rootView)).setPadding(0, StatusBarTint.factory.getStatusBarHeight(), 0, 0);
        this.setToolbar((Toolbar) this.findCachedView(R.id.toolbar));
        ActionBar actionBar = this.getActionBar2();
        if (actionBar != null) {
            // The up arrow reaches onOptionsItemSelected, which finishes the activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ProgressBar bar = (ProgressBar) this.findCachedView(R.id.guide_app_lock_progressbar);
        Preconditions.requireNonNull(bar, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.progressBar = bar;
        if (bar == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        // Hidden at first; LoadAppsTask.onPreExecute shows it and onPostExecute hides it again.
        bar.setVisibility(View.GONE);
        // The adapter is created before the task starts, because onPostExecute and
        // updateNextButton fail if it is still null.
        this.adapter = new AppListAdapter();
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.guide_app_lock_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AppListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        recyclerView.setAdapter(listAdapter);
        ((AppBarLayout) this.findCachedView(R.id.appBarLayout)).addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(this, appBarLayout, verticalOffset));
        FlashButton button = (FlashButton) this.findCachedView(R.id.guide_app_lock_next_button);
        Preconditions.requireNonNull(button, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.nextButton = button;
        if (button == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        button.setOnClickListener(view -> onNextClicked(this, view));
        FlashButton flashButton = this.nextButton;
        if (flashButton == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        // FlashButton is given a repeat count of 5 for its flash.
        flashButton.setRepeatCount(5);
        Button textButton = this.nextButton;
        if (textButton == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        Resources resources = this.getResources();
        Object[] formatArgs = new Object[1];
        AppListAdapter countAdapter = this.adapter;
        if (countAdapter == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        // The adapter is new here, so the count passed is 0; getString formats with the device
        // locale, unlike updateNextButton.
        formatArgs[0] = countAdapter.getSelectedCount();
        textButton.setText(resources.getString(R.string.guide_app_protected_bottom_button_new_next, formatArgs));
        Button clickButton = this.nextButton;
        if (clickButton == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        // The button stays unclickable until updateNextButton sees a selection; that method also
        // replaces this background once the list loads.
        clickButton.setClickable(false);
        AppCompatButton compatButton = this.nextButton;
        if (compatButton == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        compatButton.setBackgroundResource(R.drawable.done_page_ad_button);
        // Both loaders must finish before the task builds the list.
        CountDownLatch latchForInfo = new CountDownLatch(2);
        ExecutorHolder.INSTANCE.getExecutor().execute(() -> loadAppInfo(this, latchForInfo));
        ExecutorHolder.INSTANCE.getExecutor().execute(() -> loadLockCandidates(this, latchForInfo));
        LoadAppsTask task = new LoadAppsTask(this, latchForInfo);
        this.loadTask = task;
        if (task != null) {
            // The task runs on the same executor as the two loaders; its doInBackground blocks on
            // the latch until both have counted down.
            task.executeOnExecutor(ExecutorHolder.INSTANCE.getExecutor(), new Void[0]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(false) does not interrupt a doInBackground waiting on the latch; it makes
        // onPostExecute skip its work, so a finished load does not touch a destroyed activity.
        AsyncTask task = this.loadTask;
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the new one; onCreate is
        // not run again, so its extras are not reread.
        if (intent != null) {
            this.setIntent(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the id that CommonUtils.applyMenuTitle returns equals the home id, the activity
        // finishes; the event is still passed to super either way.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null for an id not in the current layout; callers cast the result and use it at
     * once, so they rely on the id being present.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    /**
     * Inner class, so it reads the activity's appLabels and appIcons when binding rows.
     */
    public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Ranked apps come first, then the rest, in the order onPostExecute built.
         */
        public final ArrayList<AppInfo> displayedApps = new ArrayList<>();
        /**
         * Package names currently ticked; a list, so contains and remove scan it, and remove drops
         * only the first matching entry.
         */
        public final ArrayList<String> selectedPackages = new ArrayList<>();

        /**
         * Toggles one package in the selection. It updates the checkbox of the tapped holder
         * directly, without a notify call, and then refreshes the next button.
         */
        public static final void onItemClicked(AppListAdapter adapter, AppInfo appInfo, RecyclerView.ViewHolder holder, GuideAppLockActivity activity, View v) {
            Preconditions.checkNotNull(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(appInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            boolean selected = adapter.selectedPackages.contains(appInfo.packageName);
            AppViewHolder viewHolder = (AppViewHolder) holder;
            if (selected) {
                viewHolder.lockStateView.setImageResource(R.drawable.svg_check_box_unselected);
                adapter.selectedPackages.remove(appInfo.packageName);
            } else {
                viewHolder.lockStateView.setImageResource(R.drawable.svg_check_box_selected);
                adapter.selectedPackages.add(appInfo.packageName);
            }

            updateNextButton(activity);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Preconditions.checkNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (holder instanceof AppViewHolder) {
                Object item = this.displayedApps.get(position);
                Preconditions.requireNonNull(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                AppInfo appInfo = (AppInfo) item;
                AppViewHolder viewHolder = (AppViewHolder) holder;
                // The row title comes from appLabels, not from AppInfo.label, which holds the
                // recommendation text.
                viewHolder.nameView.setText(GuideAppLockActivity.this.appLabels.get(appInfo.packageName));
                viewHolder.iconView.setImageDrawable(GuideAppLockActivity.this.appIcons.get(appInfo.packageName));
                // Unranked apps carry an empty label, so their description row is set to 8
                // (View.GONE); ranked apps with text use 0 (View.VISIBLE).
                boolean noLabel = appInfo.label.length() == 0;

                TextView descView = viewHolder.descView;
                int visibility;
                if (noLabel) {
                    descView.setText("");
                    descView = viewHolder.descView;
                    visibility = 8;
                } else {
                    descView.setText(appInfo.label);
                    descView = viewHolder.descView;
                    visibility = 0;
                }

                descView.setVisibility(visibility);
                // The checkbox is reset on every bind because holders are reused for other
                // positions.
                if (this.selectedPackages.contains(appInfo.packageName)) {
                    viewHolder.lockStateView.setImageResource(R.drawable.svg_check_box_selected);
                } else {
                    viewHolder.lockStateView.setImageResource(R.drawable.svg_check_box_unselected);
                }

                GuideAppLockActivity activity = GuideAppLockActivity.this;
                // The listener captures this row's appInfo, so binding a reused holder to another
                // row replaces it.
                holder.itemView.setOnClickListener(v -> onItemClicked(this, appInfo, holder, activity, v));
            }
        }

        public AppListAdapter() {
            super();
            Preconditions.checkNotNull(GuideAppLockActivity.this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        /**
         * Read by updateNextButton and onNextClicked to choose the button state and fill in the
         * count text.
         */
        public final int getSelectedCount() {
            return this.selectedPackages.size();
        }

        /**
         * Copies into the adapter's own list; later changes to the passed list do not reach the
         * adapter. No notify is done here, so callers must refresh the view.
         */
        public final void setApps(ArrayList<AppInfo> apps) {
            Preconditions.checkNotNull(apps, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.displayedApps.clear();
            this.displayedApps.addAll(apps);
        }

        @Override
        public int getItemCount() {
            return this.displayedApps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Preconditions.checkNotNull(parent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Inflated with a null parent, so layout parameters from the item's root are not
            // applied against the RecyclerView.
            View view = View.inflate(GuideAppLockActivity.this, R.layout.item_guide_app_lock_content, null);
            Preconditions.requireNonNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return new AppViewHolder(view);
        }

        /**
         * Replaces the whole selection with a copy; onPostExecute uses it to preselect the ranked
         * packages.
         */
        public final void setSelectedPackages(ArrayList<String> packages) {
            Preconditions.checkNotNull(packages, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.selectedPackages.clear();
            this.selectedPackages.addAll(packages);
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public AppCompatImageView iconView;
            public AppCompatImageView lockStateView;
            public TextView nameView;
            public TextView descView;

            /**
             * Looks up and keeps the four child views once, so binding does not search the item
             * view again.
             */
            public AppViewHolder(View itemView) {
                super(itemView);
                Preconditions.checkNotNull(GuideAppLockActivity.AppListAdapter.this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNull(itemView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                View view = itemView.findViewById(R.id.guide_app_lock_item_app_icon);
                Preconditions.requireNonNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                this.iconView = (AppCompatImageView) view;
                view = itemView.findViewById(R.id.guide_app_lock_item_lock_state);
                Preconditions.requireNonNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                this.lockStateView = (AppCompatImageView) view;
                view = itemView.findViewById(R.id.guide_app_lock_item_app_name);
                Preconditions.requireNonNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                this.nameView = (TextView) view;
                view = itemView.findViewById(R.id.guide_app_lock_item_app_desc);
                Preconditions.requireNonNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                this.descView = (TextView) view;
            }
        }
    }

    /**
     * One list row. rank is the position among recommended apps, starting at 1, and is
     * Integer.MAX_VALUE for the rest; label is the description, empty for unranked apps.
     */
    public static final class AppInfo {
        public String packageName;
        public String label;
        public int rank;

        public AppInfo(String packageName, String label, int rank) {
            super();
            Preconditions.checkNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(label, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.packageName = packageName;
            this.label = label;
            this.rank = rank;
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a pending task does not keep a destroyed
     * activity alive.
     */
    public static final class LoadAppsTask extends AsyncTask<Void, Void, Bundle> {
        public final CountDownLatch latch;
        public WeakReference<GuideAppLockActivity> activityRef;
        // the three lists handed to onPostExecute (their Bundle keys are all the same hidden string)
        public ArrayList<String> selectedPackages = new ArrayList<>();
        /**
         * The recommended and preselected rows; onPostExecute reads these fields rather than the
         * returned Bundle.
         */
        public ArrayList<AppInfo> rankedApps = new ArrayList<>();
        public ArrayList<AppInfo> otherApps = new ArrayList<>();

        @Override
        public Bundle doInBackground(Void[] params) {
            Preconditions.checkNotNull(params, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            WeakReference<GuideAppLockActivity> reference = this.activityRef;
            GuideAppLockActivity activity;
            if (reference == null) {
                activity = null;
            } else {
                activity = reference.get();
            }

            if (activity != null) {
                try {
                    // On interruption the stack trace is printed and the build goes on with
                    // whatever the maps already hold.
                    this.latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                ArrayList<String> packageNames = new ArrayList<>();
                ArrayList<AppInfo> candidates = new ArrayList<>();
                Iterator<String> iterator = activity.lockCandidates.keySet().iterator();
                int rank = 1;

                while (iterator.hasNext()) {
                    String packageName = iterator.next();
                    // A candidate missing from appLabels is skipped and uses up no rank. continue
                    // instead of break means later candidates are still visited but none is added:
                    // with maxItems 6 and eight present candidates A to H, A to F get ranks 1 to
                    // 6, and G and H are dropped.
                    if (!activity.appLabels.containsKey(packageName) || rank > activity.maxItems) {
                        continue;
                    }

                    packageNames.add(packageName);
                    Preconditions.requireNonNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    String label = activity.lockCandidates.get(packageName);
                    if (label == null) {
                        label = "";
                    }

                    candidates.add(new AppInfo(packageName, label, rank));
                    ++rank;
                }

                // Earlier selections from ConfigHolder.entries are added after the candidates,
                // continuing the ranks (for example 7, 8). They are not checked against appLabels
                // or maxItems, and packages already added are skipped. The list is copied before
                // iterating.
                ArrayList<String> entries = ConfigHolder.entries;
                for (String packageName : new ArrayList<>(entries)) {
                    if (packageNames.contains(packageName)) {
                        continue;
                    }

                    packageNames.add(packageName);
                    Preconditions.requireNonNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    String label = activity.lockCandidates.get(packageName);
                    if (label == null) {
                        label = "";
                    }

                    candidates.add(new AppInfo(packageName, label, rank));
                    ++rank;
                }

                ArrayList<AppInfo> others = new ArrayList<>();
                // Every other known package, except this app's own, goes into the unranked group
                // with an empty label and rank Integer.MAX_VALUE.
                for (String packageName : activity.appLabels.keySet()) {
                    if (packageNames.contains(packageName) || TextUtils.equals(packageName, activity.getPackageName())) {
                        continue;
                    }

                    Preconditions.requireNonNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    others.add(new AppInfo(packageName, "", Integer.MAX_VALUE));
                }

                // Every package in packageNames, including those from ConfigHolder.entries, is
                // later preselected.
                this.selectedPackages = packageNames;
                this.rankedApps = candidates;
                this.otherApps = others;
                Bundle bundle = new Bundle();
                bundle.putSerializable(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), packageNames);
                bundle.putSerializable(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), candidates);
                bundle.putSerializable(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), others);
                return bundle;
            }

            return new Bundle();
        }

        @Override
        public void onPostExecute(Bundle result) {
            Preconditions.checkNotNull(result, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // A task cancelled in onDestroy leaves the UI alone.
            if (!this.isCancelled()) {
                WeakReference<GuideAppLockActivity> reference = this.activityRef;
                GuideAppLockActivity activity;
                if (reference == null) {
                    activity = null;
                } else {
                    activity = reference.get();
                }

                if (activity != null) {
                    ProgressBar bar = GuideAppLockActivity.getProgressBar(activity);
                    if (bar == null) {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }

                    bar.setVisibility(View.GONE);
                    Serializable rankedSerializable = this.rankedApps;
                    if (rankedSerializable == null) {
                        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }

                    ArrayList rankedApps = (ArrayList) rankedSerializable;
                    Serializable otherSerializable = this.otherApps;
                    if (otherSerializable == null) {
                        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }

                    ArrayList otherApps = (ArrayList) otherSerializable;
                    // Ranked apps are sorted by ascending rank and the rest by label, with
                    // label-less entries first; ranked rows are placed ahead of all others.
                    Collections.sort(rankedApps, GuideAppLockActivity.getNameComparator(activity));
                    Collections.sort(otherApps, GuideAppLockActivity.getLockComparator(activity));
                    ArrayList allApps = new ArrayList<>();
                    allApps.addAll(rankedApps);
                    allApps.addAll(otherApps);
                    AppListAdapter adapter = GuideAppLockActivity.getAdapter(activity);
                    if (adapter == null) {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }

                    adapter.setApps(allApps);
                    AppListAdapter selectionAdapter = GuideAppLockActivity.getAdapter(activity);
                    if (selectionAdapter == null) {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }

                    Serializable selectedSerializable = this.selectedPackages;
                    if (selectedSerializable == null) {
                        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    }

                    selectionAdapter.setSelectedPackages((ArrayList) selectedSerializable);
                    RecyclerView.Adapter notifyAdapter = GuideAppLockActivity.getAdapter(activity);
                    if (notifyAdapter == null) {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }

                    // A full refresh, because both the list and the selection have been replaced.
                    notifyAdapter.notifyDataSetChanged();
                    // Called after the preselection is installed, so the button shows the
                    // preselected count and becomes clickable when that count is above zero.
                    GuideAppLockActivity.updateNextButton(activity);
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    // Records the number of ranked apps, not the number shown or selected.
                    CollectionUtils.recordCount(rankedApps.size());
                    ExecutorHolder2.prepare();
                }
            }
        }

        @Override
        public void onPreExecute() {
            WeakReference<GuideAppLockActivity> reference = this.activityRef;
            ProgressBar bar = null;
            if (reference != null) {
                GuideAppLockActivity activity = reference.get();
                if (activity != null) {
                    bar = activity.progressBar;
                    if (bar == null) {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                }
            }

            if (bar != null) {
                bar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The latch must be the one both loaders count down, or doInBackground never gets past its
         * await.
         */
        public LoadAppsTask(GuideAppLockActivity activity, CountDownLatch latch) {
            super();
            Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(latch, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.latch = latch;
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
