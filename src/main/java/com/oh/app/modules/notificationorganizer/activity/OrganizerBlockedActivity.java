/*
 * Shows the notifications stored by the blocked-notification content provider as a checkable,
 * swipeable list and lets the user clear the checked rows. Loading runs on ExecutorHolder.executor
 * in loadBlockedList, which posts rebuildBlockedItems to the main-thread handler; onResume and a
 * ContentObserver on the provider URI both start that reload. Each BlockedItem carries its own
 * check state, and saveBlockedState persists the ids of the unchecked rows, which
 * rebuildBlockedItems reads back so that any row not listed starts checked. Clearing removes rows
 * from the adapter in runs, deletes the matching provider rows off the main thread, then opens a
 * done page and finishes. A tip overlay shown after start-up is hidden by a touch, its action
 * button or Back.
 */
package com.oh.app.modules.notificationorganizer.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.notificationorganizer.NotificationOrganizerBarProvider;
import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;
import com.oh.app.view.RobotoMediumTextView;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.BlockedAppsManager;
import nc.renaelcrepus.tna.clean.BlockedItem;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.ItemComparator;
import nc.renaelcrepus.tna.clean.ListChangeType;
import nc.renaelcrepus.tna.clean.ListItem;
import nc.renaelcrepus.tna.clean.NotificationItem;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.PrefsManager;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringDecoder;

public class OrganizerBlockedActivity extends BaseActivity {
    public final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final long animDuration = 200L;

    public final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created during field initialisation, so it posts to the looper of the thread that builds the
     * activity; rebuildBlockedItems and the delayed tasks rely on it to reach the UI thread.
     */
    public final Handler handler = new Handler();
    public ItemAdapter<BaseItem<?>> adapter;
    public ViewGroup headerView;
    public TextView headerText;
    public CheckBox selectAllBox;
    public View adArea;
    public ViewGroup adContainer;

    public View tipContainer;

    public View emptyView;
    public Button cleanButton;
    public ImageView clearButtonBackground;
    /**
     * Set when a clean starts and never cleared. The activity finishes soon afterwards, so
     * provider changes caused by the delete do not rebuild the list while its rows animate away.
     */
    public boolean isCleaning;

    public final ContentObserver blockedObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Skipped while cleaning or finishing, so a reload cannot overwrite rows that are
            // being removed or touch views that are going away.
            if (isCleaning || OrganizerBlockedActivity.this.isFinishing()) return;

            // The query runs on the shared executor, and loadBlockedList posts the result back
            // through handler.
            ExecutorHolder.executor.execute(() -> loadBlockedList(OrganizerBlockedActivity.this));
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_block);
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        ViewGroup rootView = (ConstraintLayout) findCachedViewById(R.id.rootView);
        // Because the status bar is made transparent, the root is padded by the status bar height
        // to keep the content below it.
        rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        RelativeLayout organizer_list_empty_container = (RelativeLayout) findCachedViewById(R.id.notification_block_empty);
        emptyView = organizer_list_empty_container;
        cleanButton = (Button) findCachedViewById(R.id.cleanButton);
        clearButtonBackground = (AppCompatImageView) findCachedViewById(R.id.clear_button_background);
        headerView = (RelativeLayout) findCachedViewById(R.id.header_view);
        headerText = (RobotoMediumTextView) findCachedViewById(R.id.organizer_list_content_text_view);
        selectAllBox = (CheckBox) findCachedViewById(R.id.organizer_list_check_box);
        // Starts with the header hidden. The real count and check state arrive later from
        // rebuildBlockedItems.
        updateHeader(0, false);

        adArea = findViewById(R.id.ad_area);
        adContainer = (ViewGroup) findViewById(R.id.ad_container);

        AppBarLayout appbarLayout = (AppBarLayout) findCachedViewById(R.id.appbar);
        appbarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The toolbar gets a 4 dp shadow only once the app bar has scrolled its full range,
            // which is when the list slides under it, and loses it at any smaller offset.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                ((Toolbar) findCachedViewById(R.id.toolbar)).setElevation(CommonUtils.dpToPx(4));
            } else {
                ((Toolbar) findCachedViewById(R.id.toolbar)).setElevation(0.0F);
            }
        });

        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        // The adapter starts with no items. Rows are filled later by rebuildBlockedItems, and
        // BlockedItemListener receives the adapter's click and swipe callbacks.
        adapter = new ItemAdapter<>(null, new BlockedItemListener());
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setAdapter(getAdapter());
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setHasFixedSize(true);
        // Enables swipe-to-dismiss and drag on the adapter's touch helper. The swipe is what
        // reaches BlockedItemListener.onItemSwiped.
        ItemAdapter<BaseItem<?>> swipeAdapter = getAdapter();
        swipeAdapter.initItemTouchHelper();
        swipeAdapter.touchHelperCallback.swipeEnabled = true;
        ItemAdapter<BaseItem<?>> dragAdapter = getAdapter();
        dragAdapter.initItemTouchHelper();
        dragAdapter.touchHelperCallback.dragEnabled = true;
        ItemAdapter<BaseItem<?>> selectionAdapter = getAdapter();
        // Selection is switched on if it is off and then switched off on the next line, so the
        // adapter always ends with selection disabled.
        if (!selectionAdapter.selectionEnabled) {
            selectionAdapter.setSelectionEnabled(true);
        }
        getAdapter().setSelectionEnabled(false);
        // All four animation kinds share animDuration. The done page delay of animDuration * 2
        // relies on this value.
        RecyclerView.ItemAnimator animator = new SlideItemAnimator();
        animator.setAddDuration(animDuration);
        animator.setRemoveDuration(animDuration);
        animator.setMoveDuration(animDuration);
        animator.setChangeDuration(animDuration);
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setItemAnimator(animator);
        cleanButton.setOnClickListener(view -> {
            // Adapter rows are about to be removed, so the loop below works on the current adapter
            // contents.
            if (getAdapter().isEmpty()) return;

            cleanButton.setClickable(false);
            isCleaning = true;
            List<Integer> positions = new ArrayList<>();
            List<Long> ids = new ArrayList<>();
            int blocked = 0;
            for (int i = 0, n = getAdapter().getItemCount(); i < n; i++) {
                BaseItem<?> item = getAdapter().getItem(i);
                // Rows that are not BlockedItem are neither counted nor removed.
                if (!(item instanceof BlockedItem)) continue;

                BlockedItem blockedItem = (BlockedItem) item;
                if (blockedItem.checked) {
                    positions.add(i);
                    ids.add(blockedItem.notification.id);
                }
                blocked++;
            }
            // True when every blocked row is checked, including a list with no BlockedItem at all
            // (0 == 0). The whole table is then deleted instead of listing ids.
            if (positions.size() == blocked) {
                removeBlockedAsync(true, new ArrayList<>());

                headerText.setText(BaseApplication.appContext.getString(R.string.notification_block_header_view_total, 0));
                selectAllBox.setOnCheckedChangeListener(null);
                selectAllBox.setChecked(false);
            } else {
                removeBlockedAsync(false, ids);
                // The header shows the rows that survive: with 5 blocked rows and 3 checked, it
                // shows 2.
                updateHeader(blocked - positions.size(), false);
            }

            // Remove the checked positions from the highest down, notifying each run of adjacent positions at once
            ItemAdapter<BaseItem<?>> itemAdapter = getAdapter();
            ListChangeType payload = ListChangeType.REM_SUB_ITEM;
            if (!positions.isEmpty()) {
                if (positions.size() > 1) {
                    Collections.sort(positions, new ItemComparator(itemAdapter));
                }
                // Example with the positions ordered 7, 6, 5, 2. The first three extend one run
                // because 7-0, 7-1 and 7-2 match them, leaving positionStart 5 and itemCount 3.
                // Then 2 does not equal 7-3, so removeRange(5, 3) is issued and a new run starts
                // at 2. The final check after the loop removes (2, 1). Grouping only works when
                // the positions come in descending order.
                int lastPosition = positions.get(0);
                // multiRange is set for the batch of discardItem and removeRange calls and reset
                // once the loop ends.
                itemAdapter.multiRange = true;
                Iterator<Integer> iterator = positions.iterator();
                int itemCount = 0;
                int positionStart = 0;
                while (iterator.hasNext()) {
                    Integer position = iterator.next();
                    if (lastPosition - itemCount == position) {
                        itemCount++;
                        positionStart = position;
                    } else {
                        if (itemCount > 0) {
                            itemAdapter.removeRange(positionStart, itemCount, payload);
                        }
                        lastPosition = position;
                        positionStart = lastPosition;
                        itemCount = 1;
                    }
                    itemAdapter.discardItem(position);
                }
                itemAdapter.multiRange = false;
                if (itemCount > 0) {
                    itemAdapter.removeRange(positionStart, itemCount, payload);
                }
            }
            // The done page opens after twice the animation duration (400 ms), which leaves the
            // 200 ms remove animation time to finish before the activity closes.
            handler.postDelayed(() -> openDonePage(this), animDuration * 2L);

            // Resets the stored unchecked ids. Long.parseLong("") throws and that part is skipped,
            // so the next rebuild treats every row as checked.
            PrefsManager.factory.getPrefs(storeName).putString(storeKey, "");
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String.valueOf(positions.size());
            EventLogger.log();
        });

        // Registered with notifyForDescendants true, so changes on child URIs of the provider also
        // trigger a reload. It is unregistered in onDestroy.
        getContentResolver().registerContentObserver(BlockedNotificationProvider.uriFactory.buildUri(this), true, blockedObserver);

        // The tip overlay is scheduled 500 ms after creation, and only when this switch is on. The
        // switch counts as on when it has never been written.
        boolean blockEnabled = BlockedAppsManager.prefs.getBoolean(BlockedAppsManager.switchKey, true);
        if (blockEnabled) {
            handler.postDelayed(() -> showTipViews(this), 500L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BlockedAppsManager.prefs.putBoolean(BlockedAppsManager.countKey, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is shown only with notification-listener access and the blocking feature
        // enabled. Otherwise the guide activity is brought to the front and this one finishes, so
        // the check runs again on every return.
        if (PermissionChecker.hasNotificationAccess(this) && BlockedAppsManager.isEnabled()) {
            ExecutorHolder.executor.execute(() -> loadBlockedList(this));
            BlockedAppsManager.prefs.putBoolean(BlockedAppsManager.countKey, false);
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = new Intent(this, OrganizerGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public final void removeBlockedAsync(boolean allCleared, List<Long> ids) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + allCleared
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ids;
        // Nothing is checked, so no delete runs. This guard also means deleteBlockedNotifications
        // always gets at least one id when allCleared is false.
        if (!allCleared && ids.isEmpty()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }

        ExecutorHolder.executor.execute(() -> deleteBlockedNotifications(allCleared, this, ids));
    }

    /**
     * Runs on the executor. Every delete failure is caught and only formatted into a string, so
     * the rows simply stay in the provider and the UI is not told.
     */
    public static final void deleteBlockedNotifications(boolean allCleared, OrganizerBlockedActivity activity, List<Long> ids) {
        if (allCleared) {
            try {
                // A null selection deletes every row the provider exposes at this URI.
                int deleted = BaseApplication.appContext.getContentResolver().delete(BlockedNotificationProvider.uriFactory.buildUri(activity), null, null);
                Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), deleted);
            } catch (Exception e) {
                Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }

        } else {
            // Builds the selection by joining the ids with decoded fragments. ids.get(0) needs a
            // non-empty list, which removeBlockedAsync guarantees.
            StringBuilder wherePhrase = new StringBuilder(Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), ids.get(0)));
            for (int i = 1, n = ids.size(); i < n; ++i) {
                wherePhrase.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                wherePhrase.append(ids.get(i));
            }
            wherePhrase.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), wherePhrase);
            try {
                int deleted = BaseApplication.appContext.getContentResolver().delete(BlockedNotificationProvider.uriFactory.buildUri(activity),
                            Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), wherePhrase), null);
                Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), deleted);
            } catch (Exception e) {
                Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }
    }

    public final void updateCleanButton() {
        // The empty view counts every adapter row, not only BlockedItem rows.
        emptyView.setVisibility(getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);

        boolean checked = false;
        for (int i = 0, n = getAdapter().getItemCount(); i < n; i++) {
            BaseItem<?> item = getAdapter().getItem(i);
            if (item instanceof BlockedItem) {
                // The button is enabled when at least one BlockedItem is checked. With no blocked
                // rows it stays disabled.
                checked |= ((BlockedItem) item).checked;
            }
        }
        cleanButton.setClickable(checked);
        if (checked) {
            cleanButton.setBackgroundResource(R.drawable.button_custom);
            clearButtonBackground.setVisibility(View.VISIBLE);
        } else {
            cleanButton.setBackgroundResource(R.drawable.shape_notification_organizer_clear_empty);
            clearButtonBackground.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_list, menu);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(blockedObserver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // CommonUtils.getItemId resolves the menu item id. Home closes the screen, the settings
        // item opens OrganizerSettingActivity on top, and any other id goes to the superclass.
        switch (CommonUtils.getItemId(new byte[]{}, new byte[]{}, item)) {
            case android.R.id.home:
                finish();
                break;
            case R.id.notification_setting:
                Intent intent = new Intent(this, OrganizerSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // While the tip is visible, Back only hides it and resets the all-blocked flag, just as a
        // touch on the overlay or the tip button does.
        if (tipContainer != null && tipContainer.getVisibility() == View.VISIBLE) {
            if (tipContainer != null) {
                tipContainer.setVisibility(View.GONE);
            }
            BlockedAppsManager.setAllBlocked(false);
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) return;

        // A broadcast is sent only when the new intent carries this boolean extra set to true.
        if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Caches views that were found and does not cache misses, so a view added later (such as one
     * from an inflated stub) can still be found on a later call.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> view = viewCache;
        View h;
        if ((h = view.get(i)) == null) {
            if ((h = this.findViewById(i)) != null) {
                view.put(i, h);
            } else {
                h = null;
            }
        }
        return h;
    }

    /**
     * Filled during field initialisation, before onCreate runs, so findCachedViewById can use it
     * from the first call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * size 0 hides the header without touching the checkbox. Otherwise the listener is detached
     * while the box is set, so this programmatic change does not run selectAllListener and rewrite
     * every row, and is then reattached.
     */
    public final void updateHeader(int size, boolean allChecked) {
        if (size == 0) {
            headerView.setVisibility(View.GONE);
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        headerText.setText(BaseApplication.appContext.getString(R.string.notification_block_header_view_total, size));
        selectAllBox.setOnCheckedChangeListener(null);
        selectAllBox.setChecked(allChecked);
        selectAllBox.setOnCheckedChangeListener(selectAllListener);
    }

    public final CompoundButton.OnCheckedChangeListener itemCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked_) {
            if (getAdapter().isEmpty()) return;

            boolean allChecked = true;
            // The header box can be checked only when this row became checked and no other
            // BlockedItem is still unchecked. An unchecking row always clears it.
            if (checked_) {
                for (int i = 0, n = getAdapter().getItemCount(); i < n; i++) {
                    BaseItem<?> item = getAdapter().getItem(i);
                    if (!(item instanceof BlockedItem)) continue;

                    if (!((BlockedItem) item).checked) {
                        allChecked = false;
                        break;
                    }
                }
            } else {
                allChecked = false;
            }

            // The count passed is the adapter's full item count, including any rows that are not
            // BlockedItem.
            updateHeader(getAdapter().getItemCount(), allChecked);
            updateCleanButton();
            saveBlockedState(OrganizerBlockedActivity.this);
        }
    };

    public final CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked_) {
            // Sets every BlockedItem to the box's state, then redraws all rows because no per-row
            // change is reported.
            if (getAdapter().isEmpty()) return;

                if (checked_) {
                    for (int i = 0, n = getAdapter().getItemCount(); i < n; i++) {
                        BaseItem<?> item = getAdapter().getItem(i);
                        if (!(item instanceof BlockedItem)) continue;
                        BlockedItem blockedItem = (BlockedItem) item;
                        if (!blockedItem.checked) {
                            blockedItem.checked = true;
                        }
                    }
                } else {
                    for (int i = 0, n = getAdapter().getItemCount(); i < n; i++) {
                        BaseItem<?> item = getAdapter().getItem(i);

                        if (!(item instanceof BlockedItem)) continue;
                        BlockedItem blockedItem = (BlockedItem) item;
                        if (blockedItem.checked) {
                            blockedItem.checked = false;
                        }
                    }
                }
                getAdapter().notifyDataSetChanged();
            updateCleanButton();
            saveBlockedState(OrganizerBlockedActivity.this);
        }
    };

    public final class BlockedItemListener implements ItemAdapter.ItemClickListener, ItemAdapter.ItemSwipeListener {
        public BlockedItemListener() {
            super();
        }

        @Override
        public void onItemStateChanged(RecyclerView.ViewHolder holder, int p1) {
        }

        @Override
        public boolean onItemClick(View view, int position) {
            String tag = logTag;
            Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            // Positions outside the adapter are ignored. Every path returns false.
            if (position < 0 || position >= getAdapter().getItemCount()) return false;

                BaseItem<?> item = getAdapter().getItem(position);
                if (!(item instanceof BlockedItem)) return false;

                OrganizerBlockedActivity activity;
                NotificationItem sbn = ((BlockedItem) item).notification;
                PendingIntent pi = sbn.contentIntent;
                // The notification's own content intent is tried first. If it is cancelled or
                // missing, the app is launched instead, with the item's text passed as the package
                // name.
                if (pi != null) {
                    try {
                        pi.send();
                        return false;
                    } catch (PendingIntent.CanceledException ex) {
                        activity = OrganizerBlockedActivity.this;
                    }
                } else {
                    activity = OrganizerBlockedActivity.this;
                }
                launchAppByPackage(activity, sbn.text);
            return false;
        }

        @Override
        public void onItemSwiped(int position, int p2) {
            String tag = logTag;
            Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            if (position < 0 || position >= getAdapter().getItemCount()) return;

            ListItem item0 = getAdapter().getItem(position);
            BlockedItem item = item0 instanceof BlockedItem ? (BlockedItem) item0 : null;
            if (item == null) return;
            // The row leaves the adapter and the saved check state at once, while the provider
            // delete runs later on the executor. The observer reload that follows finds the row
            // already gone.
            getAdapter().removeItem(position);
            emptyView.setVisibility(getAdapter().isEmpty() ? View.VISIBLE : View.GONE);

            updateCleanButton();
            saveBlockedState(OrganizerBlockedActivity.this);
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            executor.execute(() -> deleteNotification(item, OrganizerBlockedActivity.this));
        }
    }

    /**
     * The id is passed as a selection argument rather than written into the selection. Exceptions
     * are not caught here.
     */
    public static final void deleteNotification(BaseItem<?> item, OrganizerBlockedActivity activity) {
        BlockedItem blocked = (BlockedItem) item;
        int deleted = activity.getContentResolver().delete(BlockedNotificationProvider.uriFactory.buildUri(activity),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new String[]{
                                String.valueOf(blocked.notification.id)});
                Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), deleted);
    }

    public static final void launchAppByPackage(OrganizerBlockedActivity activity, String pkg) {
        // A null launch intent (the package has no launcher entry or is not installed) does
        // nothing. Launch failures are printed and ignored.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            intent.addFlags(268435456);
            try {
                // Starts from the application context, which is why the intent flag above is
                // added.
                activity.getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the executor so the provider query stays off the main thread. The rebuild is posted
     * to handler because it touches views and the adapter.
     */
    public static final void loadBlockedList(OrganizerBlockedActivity activity) {
        ArrayList<NotificationItem> notifications = BlockedAppsManager.queryBlockedNotifications(true);
        Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), notifications.size());
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!notifications.isEmpty()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        EventLogger.log();
        activity.handler.post(() -> rebuildBlockedItems(notifications, activity));
    }

    public static final void rebuildBlockedItems(ArrayList<NotificationItem> notifications, OrganizerBlockedActivity activity) {
        if (notifications.isEmpty()) {
            // An empty result clears the adapter, hides the header and refreshes the empty view
            // and button.
            activity.getAdapter().setItems(null, false);
            activity.updateHeader(0, false);
            activity.updateCleanButton();
            return;
        }

        List<NotificationItem> newItems = new ArrayList<>();
        newItems.addAll(notifications);

        // Nothing to rebuild when the list already shows the same notifications in order
        if (activity.getAdapter().getItemCount() == newItems.size()) {
            boolean ready = true;
            for (int i = 0, n = newItems.size(); i < n; i++) {
                BaseItem<?> dataItem = activity.getAdapter().getItem(i);
                if (!(dataItem instanceof BlockedItem) || ((BlockedItem) dataItem).notification.id != newItems.get(i).id) {
                    ready = false;
                    break;
                }
            }
            if (ready) return;
        }

        List<BaseItem<?>> items = new ArrayList<>();
        List<Long> uncheckedIds = new ArrayList<>();
        PrefsManager prefs = PrefsManager.factory.getPrefs(activity.storeName);
        CharSequence checked_ = "";
        CharSequence stored = prefs.getString(activity.storeKey, "");
        if (stored != null) {
            checked_ = stored;
        }
        // Split on the separator, keeping trailing empty parts
        Pattern pattern = Pattern.compile(activity.separator);
        Matcher matcher = pattern.matcher(checked_);
        List<String> parts;
        if (!matcher.find()) {
            parts = Collections.singletonList(checked_.toString());
        } else {
            ArrayList<String> found = new ArrayList<>(10);
            int start = 0;
            do {
                found.add(checked_.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            found.add(checked_.subSequence(start, checked_.length()).toString());
            parts = found;
        }
        String[] tempIds = parts.toArray(new String[0]);

        for (String item : tempIds) {
            long notificationId;
            try {
                // Parts that are not numbers, including empty parts, are skipped.
                notificationId = Long.parseLong(item);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            uncheckedIds.add(notificationId);
        }

        boolean allChecked = true;
        for (NotificationItem sbn : newItems) {
            // Rows are checked unless their id was saved as unchecked. For example, with stored
            // ids 12 and 40 and notifications 12, 33, 40, only 33 is checked and allChecked ends
            // false. Notifications that arrive later start checked.
            boolean checked = !uncheckedIds.contains(sbn.id);
            if (allChecked && !checked) {
                allChecked = false;
            }
            BlockedItem item = new BlockedItem(sbn, checked);
            item.checkListener = activity.itemCheckListener;
            items.add(item);
        }
        // The header is set before the items, and updateCleanButton runs after setItems because it
        // reads the new adapter contents.
        activity.updateHeader(newItems.size(), allChecked);
        activity.getAdapter().setItems(items, false);
        activity.updateCleanButton();
    }

    /**
     * Stores the unchecked ids rather than the checked ones, so anything not listed defaults to
     * checked on the next rebuild. Called after every check change and swipe.
     */
    public static final void saveBlockedState(OrganizerBlockedActivity activity) {
        List<Long> uncheckedIds = new ArrayList<>();
        for (int i = 0, n = activity.getAdapter().getItemCount(); i < n; i++) {
            BaseItem<?> item = activity.getAdapter().getItem(i);
            if (item instanceof BlockedItem && !((BlockedItem) item).checked) {
                uncheckedIds.add(((BlockedItem) item).notification.id);
            }
        }
        PrefsManager prefs = PrefsManager.factory.getPrefs(activity.storeName);
        String calculateParam = TextUtils.join(activity.separator, uncheckedIds);
        prefs.putString(activity.storeKey, calculateParam);
    }

    public static final boolean hideTipOnTouch(OrganizerBlockedActivity activity, View actionBar, View ignored, MotionEvent event) {
        View tipContainer = activity.tipContainer;
        if (tipContainer != null) {
            tipContainer.setVisibility(View.GONE);
        }
        BlockedAppsManager.setAllBlocked(false);
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Touches outside the menu view's bounds are consumed. Touches inside it fall through, so
        // the menu stays usable while the overlay hides.
        return x < actionBar.getLeft() || x > actionBar.getRight() || y < actionBar.getTop() || y > actionBar.getBottom();
    }

    public static final boolean consumeTouch(View view, MotionEvent event) {
        // Consumes every touch on the inflated tip view so that views beneath it do not receive
        // it.
        return true;
    }

    /**
     * Looks up a system service and a class by name, then calls a no-argument method on the
     * service through reflection. Any failure there is printed and ignored before the provider
     * call below runs.
     */
    public static final void invokeServiceMethod(OrganizerBlockedActivity blockedActivity) {
        try {
            Object service = blockedActivity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationOrganizerBarProvider.UpdateHelper updateHelper = NotificationOrganizerBarProvider.HELPER;
        Context context = BaseApplication.appContext;
        Uri uri = updateHelper.getContentUri(context);
        // Throws if the helper returns no URI. Only a NullPointerException from navigate is
        // caught.
        Preconditions.checkNotNull(uri);
        try {
            CollectionUtils.navigate(uri, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
        } catch (NullPointerException e) {
            // the uri has no authority (its hidden parts are empty)
            e.printStackTrace();
        }
    }

    public static final void showTipViews(OrganizerBlockedActivity blockedActivity) {
        // Runs 500 ms after onCreate, so it checks again that the activity is not finishing before
        // touching views.
        if (!blockedActivity.isFinishing()) {
            StatusBarTint.factory.create(blockedActivity).tintStatusBar(ContextCompat.getColor(blockedActivity, R.color.notification_block_list_tip_statue_bg));
            BlockedAppsManager.setAllBlocked(false);
            blockedActivity.tipContainer = blockedActivity.findViewById(R.id.notification_block_tip_container);
            if (blockedActivity.tipContainer != null) {
                blockedActivity.tipContainer.setVisibility(View.VISIBLE);
            }
            if (blockedActivity.tipContainer != null) {
                blockedActivity.tipContainer.setBackgroundColor(ContextCompat.getColor(blockedActivity, R.color.notification_block_list_tip_bg));
            }
            View actionBar = blockedActivity.findViewById(R.id.block_list_menu);
            if (blockedActivity.tipContainer != null) {
                blockedActivity.tipContainer.setOnTouchListener((View v, MotionEvent event) -> hideTipOnTouch(blockedActivity, actionBar, v, event));
            }
            ((ViewStub) blockedActivity.findViewById(R.id.block_list_tip_view)).inflate().setOnTouchListener(OrganizerBlockedActivity::consumeTouch);
            TextView textView = blockedActivity.findViewById(R.id.notification_block_list_tip_action);
            textView.setOnClickListener(v -> {
                    dismissTip(blockedActivity, v);
            });
            // The service call is scheduled one second after the tip appears.
            blockedActivity.handler.postDelayed(() -> invokeServiceMethod(blockedActivity), 1000L);
        }
    }

    public static final void openDonePage(OrganizerBlockedActivity activity) {
        // The delayed post can arrive after the user has already left, so a finishing activity
        // neither starts the done page nor finishes again.
        if(activity.isFinishing())
            return;
        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
        param.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        param.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        DonePageUtils.INSTANCE.startPreActivityWithoutResult(activity, param, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.finish();
    }

    public static final void dismissTip(OrganizerBlockedActivity activity, View view) {
        View tipContainer = activity.tipContainer;
        if (tipContainer != null) {
            tipContainer.setVisibility(View.GONE);
        }
        BlockedAppsManager.setAllBlocked(false);
    }

    public final ItemAdapter<BaseItem<?>> getAdapter() {
        return this.adapter;
    }

}
