/*
 * Presents the results of an antivirus scan as a list of issue items, keeps AppState.level as the
 * count of issues still open, and leads the user through resolving them. onCreate orders the items
 * with insertItem and builds the adapter from that list. Each item reports its own removal through
 * removeCallback or removeAndRefreshCallback, which lowers the count and updates the label through
 * onItemRemoved. The fix button and the exit dialog's action both call startFixing, which clears
 * non-dangerous result items and then chains the virus items through their onDismiss hooks;
 * onRestart resumes that chain when the user comes back. Once the count reaches zero,
 * animateOutItems fades the background, slides the rows away and opens the done page.
 */
package com.oh.app.modules.antivirus;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libsecurity.OHAVLAppInfo;
import com.oh.app.R;
import com.oh.app.view.FlashButton;
import com.oh.app.view.OverScrollLayout;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.ActivityNavigator;
import nc.renaelcrepus.tna.clean.ApkAdapter;
import nc.renaelcrepus.tna.clean.AntivirusDangerousItem;
import nc.renaelcrepus.tna.clean.AntiVirusScanTask;
import nc.renaelcrepus.tna.clean.AntivirusResultItem;
import nc.renaelcrepus.tna.clean.AppSettings;
import nc.renaelcrepus.tna.clean.AppState;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.BlockListManager;
import nc.renaelcrepus.tna.clean.CallbackAdapter;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.DangerousAppItem;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.ExitConfirmDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.RecentHistory;
import nc.renaelcrepus.tna.clean.RescanAware;
import nc.renaelcrepus.tna.clean.SegmentUpdateTask;
import nc.renaelcrepus.tna.clean.SpacingItemDecoration;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.ViewAnimatorWrapper;
import nc.renaelcrepus.tna.clean.ViewTransitionCompat;
import nc.renaelcrepus.tna.clean.VirusItem;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AntiVirusDetailActivity extends BaseActivity implements RescanAware {
    /**
     * Views found by id through findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Set in onCreate only when AppState.enabled is true, so it stays null otherwise and
     * onRequestPermissionsResult does nothing.
     */
    public DangerousAppItem permissionItem;
    /**
     * Assigned unconditionally in onCreate; onRestart reads it without a null check, so it must be
     * set before the activity restarts.
     */
    public AntivirusDangerousItem securityDialogItem;
    /**
     * Order comes from insertItem; both removal actions take an item out of this list before
     * onItemRemoved drops its adapter row.
     */
    public final LinkedList<BaseItem<?>> items = new LinkedList<>();
    public ApkAdapter<BaseItem<?>> adapter;
    /**
     * Only read and written through the RescanAware getter and setter below.
     */
    public boolean rescanRequested;
    /**
     * Runs the delayed steps of startFixing and animateOutItems on the looper of the thread that
     * builds the activity.
     */
    public final Handler handler = new Handler();
    
    /**
     * Built once in the constructor, so its message holds AppState.level as it was then, not the
     * count after later removals.
     */
    public final ExitConfirmDialog exitDialog;
    /**
     * Default removal callback given to each item: drops it from the list and updates the count
     * without starting another fix pass.
     */
    public final Function1<BaseItem<?>, Unit> removeCallback = new RemoveItemAction();

    /**
     * Used by onRequestPermissionsResult and onRestart so that a fix pass continues after the item
     * handled there is removed.
     */
    public final Function1<BaseItem<?>, Unit> removeAndRefreshCallback = new RemoveAndFixAction();

    private final class RemoveItemAction extends Lambda implements Function1<BaseItem<?>, Unit> {
        RemoveItemAction() {
            super(1);
        }

        @Override
        public Unit invoke(BaseItem<?> item) {
            // The list entry goes first; onItemRemoved then lowers the count and, while it stays
            // at one or more, removes the matching adapter row.
            items.remove(item);
            onItemRemoved(AntiVirusDetailActivity.this, item);
            return Unit.INSTANCE;
        }
    }

    private final class RemoveAndFixAction extends Lambda implements Function1<BaseItem<?>, Unit> {
        RemoveAndFixAction() {
            super(1);
        }

        @Override
        public Unit invoke(BaseItem<?> item) {
            items.remove(item);
            onItemRemoved(AntiVirusDetailActivity.this, item);
            // Runs a fresh fix pass over what remains; with no non-dangerous result items left it
            // moves straight on to the virus items.
            startFixing();
            return Unit.INSTANCE;
        }
    }

    public AntiVirusDetailActivity() {
        String title = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringBuilder sb = new StringBuilder();
        sb.append(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The level value goes into the builder that CommonUtils.appendDecoded turns into the
        // dialog message.
        sb.append(AppState.level);
        SpannableString spannableString = new SpannableString(CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, sb));
        // The span starts at index 2 and covers as many characters as the level has digits; for
        // level 12 that is indices 2 to 4.
        CollectionUtils.setSpan(spannableString, 2, String.valueOf(AppState.level).length() + 2);
        String confirmText = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        String cancelText = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        String sourceName = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // The dialog's action runs startFixing through StartFixingAction.
        Function0<Unit> function0 = new StartFixingAction();
        this.exitDialog = new ExitConfirmDialog(title, spannableString, confirmText, cancelText, sourceName, function0);
    }

    private final class StartFixingAction extends Lambda implements Function0<Unit> {
        StartFixingAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            startFixingFromActivity(AntiVirusDetailActivity.this);
            return Unit.INSTANCE;
        }
    }

    /** Chains the uninstall prompts of all virus items and finishes when the last one is handled. */
    private final class FixAllAction extends Lambda implements Function0<Unit> {
        FixAllAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            // Collects the virus items in list order; the first one collected is the first one
            // opened.
            ArrayList<VirusItem> virusItems = new ArrayList<>();
            for (BaseItem<?> item : items) {
                if (item instanceof VirusItem) {
                    virusItems.add((VirusItem) item);
                }
            }
            AntiVirusScanTask allFixedAction = new AntiVirusScanTask(AntiVirusDetailActivity.this);
            // With no virus items left, the final task runs at once.
            if (virusItems.isEmpty()) {
                allFixedAction.invoke();
            } else {
                int size = virusItems.size();
                for (int i = 0; i < size; i++) {
                    // Each item except the last gets a SegmentUpdateTask holding the list and its
                    // index as its dismiss hook, and the last gets the final task wrapped in
                    // CallbackAdapter; with three items, indices 0 and 1 get SegmentUpdateTask and
                    // index 2 gets the final task.
                    if (i < virusItems.size() - 1) {
                        virusItems.get(i).onDismiss = new SegmentUpdateTask(virusItems, i);
                    } else {
                        virusItems.get(i).onDismiss = new CallbackAdapter(allFixedAction);
                    }
                }
                VirusItem first = virusItems.get(0);
                // Marks the item so that onRestart acts on it when the user returns, then opens it
                // through ActivityNavigator.openUrl; only the first item is opened here.
                first.trustRequested = true;
                ActivityNavigator.openUrl(first.scope, first.packageName);
            }
            return Unit.INSTANCE;
        }
    }

    public static final void saveScanTimestamp(AntiVirusDetailActivity antiVirusDetailActivity) {
        // Skipped when the activity is already finishing, so a delayed call after the user leaves
        // opens no done page and writes no time.
        if (!antiVirusDetailActivity.isFinishing()) {
            ActivityNavigator.showDonePage(antiVirusDetailActivity);
            long currentTimeMillis = System.currentTimeMillis();
            // Stores the completion time, in milliseconds, under KEY_LAST_TIME.
            AppSettings.STORAGE.putLong(AppSettings.KEY_LAST_TIME, currentTimeMillis);
        }
    }

    public static final void onItemRemoved(AntiVirusDetailActivity activity, BaseItem<?> baseItem) {
        // Lowers the global count first, so the label and the checks below see the new value.
        AppState.level = AppState.level - 1;
        TextView textView = (TextView) activity.findCachedView(R.id.descLabel);
        String string = activity.getResources().getString(R.string.antivirus_detail_desc_num);
        Object[] objArr = new Object[]{0};
        objArr[0] = Integer.valueOf(AppState.level);
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        textView.setText(format);
        // At zero the last row is not removed from the adapter, and animateOutItems slides all
        // visible rows away instead; below zero neither branch runs.
        if (0 == AppState.level) {
            activity.animateOutItems();
            return;
        }
        if (AppState.level >= 1) {
            ApkAdapter<BaseItem<?>> apkAdapter = activity.adapter;
            // The row is found by its global adapter position, so the item must still be in the
            // adapter when this runs.
            apkAdapter.removeItem(apkAdapter.getGlobalPositionOf(baseItem));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_antivirus_detail);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        // Makes the status bar transparent and dims it; the root view is then padded by the status
        // bar height so its content starts below the bar.
        StatusBarTint create = StatusBarTint.factory.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        ((OverScrollLayout) findCachedView(R.id.antivirusDetailRootView)).setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        // Shows the open-issue count from AppState.level in the description label, using the
        // antivirus_detail_desc_num format.
        TextView textView = (TextView) findCachedView(R.id.descLabel);
        String string = getResources().getString(R.string.antivirus_detail_desc_num);
        Object[] objArr = new Object[]{0};
        objArr[0] = Integer.valueOf(AppState.level);
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        textView.setText(format);
        // Every insert goes through insertItem, so the final order depends on item type and flags;
        // later addFirst calls land above earlier ones.
        insertItem(this.items, new AntivirusResultItem(
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                AppSettings.isConsentGiven(),
                this.removeCallback));
        insertItem(this.items, new AntivirusResultItem(
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                AppSettings.isPromptShown(),
                this.removeCallback));
        insertItem(this.items, this.securityDialogItem = new AntivirusDangerousItem(this,
                RecentHistory.hasUsableState(),
                this.removeCallback));
        if (AppState.enabled) {
            insertItem(this.items, this.permissionItem = new DangerousAppItem(this,
                    false,
                    this.removeCallback));
        }
        // Adds one VirusItem for each entry in AppState.installedApps, and each one is placed at
        // the top.
        for (OHAVLAppInfo oHAVLAppInfo : AppState.installedApps) {
            String str = oHAVLAppInfo.packageName;
            String str2 = oHAVLAppInfo.appName;
            String str3 = oHAVLAppInfo.virusName;
            String str4 = oHAVLAppInfo.virusDescription;
            String str5 = oHAVLAppInfo.installDate;
            insertItem(this.items, new VirusItem(this, str, str2, str3, str4, str5, this.removeCallback));
        }
        // With no entries, one extra result item is added with NoOpAction as its removal callback,
        // so removing it changes neither the list nor the count.
        if (AppState.installedApps.isEmpty()) {
            insertItem(this.items, new AntivirusResultItem(
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                    true,
                    NoOpAction.INSTANCE));
        }
        // Built from items; the removal actions later update both the list and the adapter.
        this.adapter = new ApkAdapter<>(this.items, null);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView.setAdapter(this.adapter);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView.addItemDecoration(new SpacingItemDecoration(AppState.level));
        ((FlashButton) findCachedView(R.id.fixButton)).setOnClickListener(view -> onFixClicked(this, view));
        ((OverScrollLayout) findCachedView(R.id.antivirusDetailRootView)).post(() -> animateInViews(this));
        // Event labels are decoded here, their values are not used.
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (AppState.installedApps.size() == 0) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        } else {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (RecentHistory.hasUsableState()) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        } else {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (AppSettings.isFirstRunDone()) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        } else {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (AppSettings.isConsentGiven()) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        } else {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (AppSettings.isPromptShown()) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        } else {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (!AppState.enabled) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        } else {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        ExecutorHolder2.prepare();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item shows the exit dialog and logs the event; every other item gets
        // the default handling.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        CollectionUtils.showExitDialog(this, this, this.exitDialog);
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DangerousAppItem item = this.permissionItem;
        if (item != null) {
            Function1<BaseItem<?>, Unit> callback = this.removeAndRefreshCallback;
            // BlockListManager is enabled according to item.hasNoItems().
            BlockListManager.instance.setEnabled(item.hasNoItems());
            // A clicked item is dismissed with its own onDismiss hook; otherwise
            // removeAndRefreshCallback removes it and starts another fix pass.
            item.animateDismiss(item.clicked ? item.onDismiss : callback);
        }
    }
    
    /**
     * Works in two stages: first it clears the result items that are not flagged dangerous, then
     * after a delay it hands over to FixAllAction for the virus items.
     */
    public final void startFixing() {
        LinkedList<BaseItem<?>> linkedList = this.items;
        ArrayList<AntivirusResultItem> arrayList = new ArrayList<>();
        Iterator<BaseItem<?>> it = linkedList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof AntivirusResultItem) {
                arrayList.add((AntivirusResultItem) next);
            }
        }
        // Only non-dangerous result items are handled here; dangerous ones stay in the list.
        List<AntivirusResultItem> arrayList2 = new ArrayList<>();
        Iterator<AntivirusResultItem> it2 = arrayList.iterator();
        while (it2.hasNext()) {
            AntivirusResultItem next = it2.next();
            if (!next.dangerous) {
                arrayList2.add(next);
            }
        }
        List<AntivirusResultItem> list = arrayList2;
        Function0<Unit> function0 = new FixAllAction();
        // With nothing to clear, the virus stage starts at once instead of after the delay.
        if (list.isEmpty()) {
            function0.invoke();
            return;
        }
        for (AntivirusResultItem antivirusResultItem : list) {
            String actionType = antivirusResultItem.actionType;
            // Matching action types record that the prompt was shown or that consent was given
            // before the item animates away; any other type only animates.
            if (Preconditions.areEqual(actionType, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                AppSettings.setPromptShown(true);
            } else if (Preconditions.areEqual(actionType, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                AppSettings.setConsentGiven(true);
            }
            antivirusResultItem.animateOut();
        }
        // FixAllAction runs 1200 ms after the out animations start.
        this.handler.postDelayed(() -> runAction(function0), 1200L);
    }

    public static final void triggerAnimateOut(AntiVirusDetailActivity antiVirusDetailActivity) {
        antiVirusDetailActivity.animateOutItems();
    }

    public static final void runAction(Function0 function0) {
        function0.invoke();
    }

    public static final void onFixClicked(AntiVirusDetailActivity antiVirusDetailActivity, View view) {
        antiVirusDetailActivity.startFixing();
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void startFixingFromActivity(AntiVirusDetailActivity antiVirusDetailActivity) {
        antiVirusDetailActivity.startFixing();
    }

    /**
     * Blends the two colors at the animator's current fraction; at fraction 0.5 the root view and
     * the toolbar both get the midpoint color. Each view is checked for null because the lookup
     * may fail.
     */
    public static final void updateBackgroundColor(ArgbEvaluator argbEvaluator, int i, int i2, AntiVirusDetailActivity antiVirusDetailActivity, ValueAnimator valueAnimator) {
        Object evaluate = argbEvaluator.evaluate(valueAnimator.getAnimatedFraction(), Integer.valueOf(i), Integer.valueOf(i2));
        int color = (Integer) evaluate;
        OverScrollLayout layout = (OverScrollLayout) antiVirusDetailActivity.findCachedView(R.id.antivirusDetailRootView);
        if (layout != null) {
            layout.setBackgroundColor(color);
        }
        Toolbar toolbar = (Toolbar) antiVirusDetailActivity.findCachedView(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    /**
     * Runs from a post on the root view in onCreate: the button container moves to translationY 0
     * and full opacity over 180 ms, the list moves to translationY 0 over 160 ms, and the button
     * starts flashing.
     */
    public static final void animateInViews(AntiVirusDetailActivity antiVirusDetailActivity) {
        ((FrameLayout) antiVirusDetailActivity.findCachedView(R.id.fixButtonButtonContainer)).animate().translationY(0.0f).alpha(1.0f).setDuration(180).start();
        ((RecyclerView) antiVirusDetailActivity.findCachedView(R.id.recyclerView)).animate().translationY(0.0f).setDuration(160).start();
        ((FlashButton) antiVirusDetailActivity.findCachedView(R.id.fixButton)).startFlash();
    }

    @Override
    public boolean isRescanRequested() {
        return this.rescanRequested;
    }

    @Override
    public void setRescanRequested(boolean z) {
        this.rescanRequested = z;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it shows the same exit dialog as the up
        // button.
        CollectionUtils.showExitDialog(this, this, this.exitDialog);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Collects the virus items so that each one opened during a fix pass can be settled when
        // the user returns.
        List<VirusItem> destination = new ArrayList<>();
        for (Object next : items) {
            if (((BaseItem) next) instanceof VirusItem) {
                destination.add((VirusItem) next);
            }
        }
        for (VirusItem virusItem : destination) {
            if (virusItem.trustRequested) {
                // Items without a bound holder cannot animate, so for them only the flag is
                // cleared.
                if (virusItem.holder != null) {
                    // An item with no dismiss hook whose app is no longer installed just animates
                    // out.
                    if (virusItem.onDismiss == null && !virusItem.isInstalled()) {
                        virusItem.animateOut(virusItem.holder, (Function0<Unit>) null);
                    }
                    Function0<Unit> function0 = virusItem.onDismiss;
                    // With a hook, an uninstalled app animates out with the hook passed along,
                    // while an app that is still installed skips the animation and runs the hook
                    // at once, so the chain moves on either way.
                    if (function0 != null) {
                        if (!virusItem.isInstalled()) {
                            virusItem.animateOut(virusItem.holder, function0);
                        } else {
                            function0.invoke();
                        }
                    }
                }
                // Cleared so that a later restart does not handle the same item again.
                virusItem.trustRequested = false;
            }
        }
        AntivirusDangerousItem antivirusDangerousItem = this.securityDialogItem;
        Function1<BaseItem<?>, Unit> callback = this.removeAndRefreshCallback;
        // The security item is left alone once it is scanned or while its dialog is showing; a
        // clicked item animates in with its own onDone, an unclicked but dismissed one uses
        // removeAndRefreshCallback, and any other state returns early.
        if (!antivirusDangerousItem.scanned) {
            Dialog dialog = antivirusDangerousItem.dialog;
            if (!(dialog != null && dialog.isShowing())) {
                if (antivirusDangerousItem.clicked) {
                    callback = antivirusDangerousItem.onDone;
                } else if (!antivirusDangerousItem.dismissed) {
                    return;
                }
                antivirusDangerousItem.animateIn(callback);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        CollectionUtils.unregister(this, this);
    }

    /**
     * Returns null without caching when the id is not in the current layout, so a failed lookup is
     * tried again on the next call; found views are stored in viewCache.
     */
    public View findCachedView(int i) {
        Map map = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        View view = (View)map.get(valueOf);
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(valueOf, findViewById);
            view = findViewById;
        }
        return view;
    }

    /**
     * Places items by type: virus and permission items always go to the top, while security and
     * result items go to the bottom when scanned or dangerous and to the top otherwise. Any other
     * type is not added at all.
     */
    public final void insertItem(LinkedList<BaseItem<?>> linkedList, BaseItem<?> baseItem) {
        if (baseItem instanceof VirusItem ? true : baseItem instanceof DangerousAppItem) {
            linkedList.addFirst(baseItem);
        } else if (baseItem instanceof AntivirusDangerousItem) {
            if (((AntivirusDangerousItem)baseItem).scanned) {
                linkedList.addLast(baseItem);
            } else {
                linkedList.addFirst(baseItem);
            }
        } else if (baseItem instanceof AntivirusResultItem) {
            if (((AntivirusResultItem)baseItem).dangerous) {
                linkedList.addLast(baseItem);
            } else {
                linkedList.addFirst(baseItem);
            }
        }
    }

    /**
     * Fades the root view and the toolbar from the red to the green color resource over 380 ms,
     * slides each visible row off to the left, and calls saveScanTimestamp 860 ms later.
     */
    public final void animateOutItems() {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        int color2 = PermissionChecker.getColor(this, R.color.primary_red_top);
        int color3 = PermissionChecker.getColor(this, R.color.primary_green_top);
        ofFloat.setDuration(380);
        ofFloat.addUpdateListener(animation -> updateBackgroundColor(argbEvaluator, color2, color3, this, animation));
        ofFloat.start();
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) findCachedView(R.id.recyclerView)).getLayoutManager();
        if (layoutManager != null) {
            // Walks the children until getChildAt returns null past the last attached row.
            int i = 0;
            while (true) {
                View childView = layoutManager.getChildAt(i);
                if (childView == null) {
                    break;
                }
                int i2 = i + 1;
                // Each lower row gets a shorter duration and a longer start delay: row 0 runs 600
                // ms at once, row 1 runs 460 ms after 220 ms, row 3 runs 180 ms after 660 ms, and
                // row 4 would get 40 ms, so it is raised to 50 ms and starts after 880 ms.
                long j = 600 - 140L * i;
                long j2 = (long) i;
                ViewAnimatorWrapper animate = ViewTransitionCompat.animate(childView);
                animate.translationX(-((float) childView.getWidth())).setDuration(j > 100 ? j : 50);
                animate.setStartDelay(220 * j2);
                animate.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
                animate.start();
                i = i2;
            }
        }
        this.handler.postDelayed(() -> saveScanTimestamp(this), 860);
    }
}
