/*
 * Lists installed apps that are neither system apps nor this app's own package, shows them in a
 * RecyclerView, and lets the user sort by name or size and step through uninstalling the selected
 * ones. Sizes and size sorting depend on usage-stats permission. When it is granted, a
 * StorageInfoListener is connected through uiExecutor. Otherwise the list is sorted by name, and
 * tapping the size header offers a dialog that routes to usage access and starts a 300 ms polling
 * timer. Uninstalling goes one app at a time: onFlashClicked sets uninstallRequested,
 * updateSelection opens the first selected app through openAppDetails, and each onResume deselects
 * that app, drops packages no longer installed and calls updateSelection again until nothing is
 * selected.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.appmanager.AppManagerActivity;
import com.oh.app.view.BottomButtonLayout;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

// Fragment that lists installed apps in a RecyclerView with size/name sorting,
// flash (uninstall) selection and app info dialogs shown through BaseActivity.
public final class AppManagerFragment extends BaseFragment implements ChangeListener {
    /**
     * Keeps the bottom button's enabled state and size total in step with any change reported to
     * this listener.
     */
    @Override
    public void onChanged() {
        updateFlashButton();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Set in onAttach; onCreateView and every handler dereference it, so the fragment must be
     * attached before they run.
     */
    public BaseActivity activity;
    /**
     * Bound to the main looper; connect() starts the storage-info listener and onDestroyView
     * cancels it.
     */
    public final CleanServiceClient uiExecutor = new CleanServiceClient(new Handler(Looper.getMainLooper()));
    /**
     * Created in onCreateView; onResume, updateFlashButton and onDestroyView read its items, so
     * they need the view to exist.
     */
    public ItemAdapter<AppItem> adapter;
    /**
     * Backing list for the adapter; sorts reorder it and push it with updateItems, and onResume
     * removes gone apps from both so they stay in step.
     */
    public final ArrayList<AppItem> appList = new ArrayList<>();
    public BottomButtonLayout bottomButtonLayout;
    public TextView headerTitleLabel;
    public TextView sizeHeaderLabel;
    public TextView nameHeaderLabel;
    /**
     * Holds at most one polling timer, started in startUsageAccessPolling and cancelled and
     * cleared in onResume.
     */
    public final RefreshTimerHolder refreshTimerHolder = new RefreshTimerHolder();
    /**
     * One-shot action run at the next onResume and then cleared.
     */
    public Runnable pendingTask;
    /**
     * True from a flash-button click until updateSelection finds no selected item.
     */
    public boolean uninstallRequested;
    /**
     * App whose screen was last opened in the uninstall sequence; onResume deselects it so the
     * sequence moves on.
     */
    public AppItem selectedApp;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 将 Fragment 的布局填充到容器中
        View rootView = inflater.inflate(R.layout.fragment_app_manager_app, container, false);
        PackageManager packageManager = activity.getPackageManager();
        List<ApplicationInfo> applications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        // appList is a field that outlives the view, so a recreated view would otherwise add every
        // app a second time.
        appList.clear();
        for (ApplicationInfo applicationInfo : applications) {
            // 过滤系统应用和自身
            boolean isSystem = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // FLAG_SYSTEM is a bit in flags, so any nonzero AND result marks a system app; such
            // apps and this app's own package are skipped.
            if (isSystem || TextUtils.equals(applicationInfo.packageName, activity.getPackageName())) {
                continue;
            }
            String packageName = applicationInfo.packageName;
            String label = AppInfoCache.INSTANCE.getAppLabel(packageName);
            // A missing cached label becomes an empty string, so every item carries a non-null
            // label for NameComparator.
            if (label == null){
                label = "";
            }
            // Size starts at 0, so until sizes are supplied the button shows the no-size text and
            // size sorting has nothing to order.
            AppItem appItem = new AppItem(activity, packageName, label, 0L);
            appItem.fragment = this;
            appList.add(appItem);
        }

        // 配置 RecyclerView
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this.activity));
        adapter = new ItemAdapter<>(appList,null);
        adapter.setListener(new ItemListener(this));
        ItemAdapter<AppItem> appManagerItemAdapter = adapter;
        recyclerView.setAdapter(appManagerItemAdapter);

        View bottomButtonLayoutView = rootView.findViewById(R.id.bottom_button_layout);
        bottomButtonLayout = (BottomButtonLayout)bottomButtonLayoutView;
        // Starts the one-at-a-time uninstall sequence.
        bottomButtonLayout.getFlashButton().setOnClickListener(either-> onFlashClicked(this, either) );


        // Header
        View headerTitleLabelView = rootView.findViewById(R.id.header_title_label);
        headerTitleLabel = (TextView)headerTitleLabelView;
        // The count is taken after filtering, so it matches the listed apps.
        headerTitleLabel.setText(activity.getString(R.string.app_manager_tab_app_header_title, appList.size()));

        View sizeHeaderLabelView = rootView.findViewById(R.id.header_size_label);
        sizeHeaderLabel = (TextView)sizeHeaderLabelView;
        sizeHeaderLabel.setOnClickListener(either-> onSizeHeaderClicked(this, either) );

        View nameHeaderLabelView = rootView.findViewById(R.id.header_name_label);
        nameHeaderLabel = (TextView)nameHeaderLabelView;
        nameHeaderLabel.setOnClickListener(either-> onNameHeaderClicked(this, either) );

        // Initial header colours; sortByName and sortBySize swap green and grey to mark the active
        // sort.
        sizeHeaderLabel.setTextColor(ContextHelper.getColor(activity, R.color.primary_green));
        nameHeaderLabel.setTextColor(ContextHelper.getColor(activity, R.color.black_54_transparent));

        // With permission, only the storage listener is connected here and no sort runs; without
        // it, the list is ordered by name right away.
        if (PermissionHelper.checkUsageStatsPermission()) {
            uiExecutor.connect(new StorageInfoListener(this));
        } else {
            // 没有权限，按名字排序
            sortByName();
        }

        // Sets the button from whatever selection the fresh items carry.
        updateFlashButton();
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) context;
    }

    // Back from the system screens: re-check usage access, drop uninstalled apps and go on with the next uninstall.
    @Override
    public void onResume() {
        super.onResume();
        // Runs the task left by startUsageAccessPolling once, then clears it so a later resume
        // does not repeat it.
        Runnable localRunnable = pendingTask;
        if (localRunnable != null) {
            localRunnable.run();
        }
        pendingTask = null;
        // Polling stops as soon as the fragment is visible again.
        RefreshTimerHolder holder = refreshTimerHolder;
        Timer timer = holder.timer;
        if (timer != null) {
            timer.cancel();
        }
        holder.timer = null;
        // Clears the app just handled so updateSelection picks the next selected app rather than
        // reopening the same one; its status does not matter.
        if (uninstallRequested) {
            AppItem localAppItem = selectedApp;
            if (localAppItem != null) {
                localAppItem.selected = false;
            }

            ItemAdapter<AppItem> localItemAdapter = adapter;
            localItemAdapter.notifyDataSetChanged();
        }
        // Missing apps are gathered first and removed afterwards, so the adapter's items are not
        // changed while being iterated.
        ArrayList<AppItem> list = new ArrayList<>();
        for (AppItem item : adapter.getItems()) {
            // Items with an empty package name are kept and never checked.
            if (TextUtils.isEmpty(item.packageName)) {
                continue;
            }
            String packageName = item.packageName;
            boolean result = false;
            if (packageName != null) {
                try {
                    // Throws when the package is not installed; any exception counts as not
                    // installed.
                    BaseApplication.appContext.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    result = true;
                } catch (Exception ignored) {
                }
            }
            if (!result) {
                list.add(item);
            }
        }
        for (AppItem item : list) {
            int index = adapter.indexOf(item);
            // An item the adapter no longer holds (-1) is left in appList.
            if (index != -1) {
                adapter.removeItem(index);
                appList.remove(item);
            }
        }
        // Refreshes the total after removals, then continues or ends the uninstall sequence.
        updateFlashButton();
        updateSelection();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the storage-info work so no callback arrives after the view is gone, and flags
        // every item as detached.
        uiExecutor.cancel();
        for (AppItem item : adapter.getItems()) {
            item.detached = true;
        }
        viewCache.clear();
    }
    /**
     * Sums sizes of selected items; e.g. two selected apps of 10 MB and 5 MB give 15 MB and the
     * with-size text, while selected apps all at size 0 enable the button but show the no-size
     * text.
     */
    public final void updateFlashButton() {
        // 计算选中项的总大小
        long totalSize = 0L;
        boolean hasSelected = false;
        for (AppItem item : adapter.getItems()) {
            if (item.selected) {
                totalSize += item.size;
                hasSelected = true;
            }
        }
        // 更新底部按钮的启用状态和文本
        bottomButtonLayout.setPositive(hasSelected);
        if (totalSize > 0L) {
            // 如果总大小大于0，显示带有大小的文本
            bottomButtonLayout.getFlashButton().setText(activity.getString(R.string.app_manager_uninstall_size_title_with_size, ByteSizeFormatter.instance.format(totalSize, true)));
        } else {
            // 否则显示不带大小的文本
            bottomButtonLayout.getFlashButton().setText(activity.getString(R.string.app_manager_uninstall_size_title_no_size));
        }
    }

    /**
     * Takes selected items in current appList order, so after a size sort the largest selected app
     * is handled first; with no request or no selection it just resets the flag.
     */
    public final void updateSelection() {
        ArrayList<AppItem> changedItems = new ArrayList<>();
        for (AppItem item : appList) {
            if (item.selected) {
                changedItems.add(item);
            }
        }

        if (!uninstallRequested || changedItems.isEmpty()) {
            uninstallRequested = false;
            return;
        }
        AppItem firstChanged = changedItems.get(0);
        selectedApp = firstChanged;
        openAppDetails(((AppItem)changedItems.get(0)).packageName);
    }

    /**
     * The package name becomes the scheme-specific part of the Uri; any exception is printed and
     * swallowed, leaving uninstallRequested as it was.
     */
    public final void openAppDetails(String packageName) {
        try {
            Uri uri = Uri.fromParts(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), packageName, null);
            Intent intent = new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), uri);
            startActivitySafely(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorting is skipped for zero or one item, but the adapter is still refreshed with the list.
     */
    public final void sortByName() {
        nameHeaderLabel.setTextColor(ContextHelper.getColor(activity, R.color.primary_green));
        sizeHeaderLabel.setTextColor(ContextHelper.getColor(activity, R.color.black_54_transparent));
        if (appList.size() > 1) {
            CollectionUtils.sort(appList, new NameComparator<AppItem>());
        }
        adapter.updateItems(appList, false);
    }

    /**
     * Same steps as sortByName with SizeComparator and the header colours reversed.
     */
    public final void sortBySize() {
        sizeHeaderLabel.setTextColor(ContextHelper.getColor(activity, R.color.primary_green));
        nameHeaderLabel.setTextColor(ContextHelper.getColor(activity, R.color.black_54_transparent));
        if (appList.size() > 1) {
            CollectionUtils.sort(appList, new SizeComparator<AppItem>());
        }
        adapter.updateItems(appList, false);
    }

    /**
     * Static wrappers so callers holding only the fragment can trigger a resort.
     */
    public static final void resortByName(AppManagerFragment fragment) {
        fragment.sortByName();
    }
    public static final void resortBySize(AppManagerFragment fragment) {
        fragment.sortBySize();
    }

    /**
     * Closes the dialog, routes to usage access, queues refreshIfPermitted for the next onResume
     * and starts one timer at a 300 ms delay and period whose callback reopens AppManagerActivity;
     * a second call while a timer exists starts no new one.
     */
    public static final void startUsageAccessPolling(AppManagerFragment fragment, View view) {
        fragment.activity.dismissDialog();
        PermissionRouter.INSTANCE.navigate(fragment.activity, PermissionRouter.ItemType.USAGE_ACCESS, null);
        fragment.pendingTask = ()-> refreshIfPermitted(fragment);
        RefreshTimerHolder holder = fragment.refreshTimerHolder;
        // 只启动一个定时器，每 300 毫秒执行一次
        if (holder.timer == null) {
            (holder.timer = new Timer()).schedule(new PollingTask(holder, () -> {
                openAppManager(fragment);
                return Unit.INSTANCE;

            }), 300L, 300L);
        }
    }

    /**
     * Connects the storage listener only if permission is now granted; otherwise the list stays
     * sorted by name.
     */
    public static final void refreshIfPermitted(AppManagerFragment fragment) {
        if (PermissionHelper.checkUsageStatsPermission()) {
            fragment.uiExecutor.connect(new StorageInfoListener(fragment));
        }
    }


    /**
     * Brings AppManagerActivity forward with a fixed set of intent flags.
     */
    public static final void openAppManager(AppManagerFragment fragment) {
        Intent intent = new Intent(fragment.activity, AppManagerActivity.class);
        intent.addFlags(0x34000000);
        fragment.activity.startActivity(intent);
    }

    public static final void onCancelClicked(AppManagerFragment fragment, View view) {
        fragment.activity.dismissDialog();
    }
    /**
     * The flag must be set before updateSelection, which otherwise clears it and opens nothing.
     */
    public static final void onFlashClicked(AppManagerFragment fragment, View view) {
        fragment.uninstallRequested = true;
        fragment.updateSelection();
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

    }

    public static final void onNameHeaderClicked(AppManagerFragment fragment, View view) {
        fragment.sortByName();
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
    /**
     * The log call runs after either branch.
     */
    public static final void onSizeHeaderClicked(AppManagerFragment fragment, View view) {
        if (PermissionHelper.checkUsageStatsPermission()) {
            fragment.sortBySize();
        } else {
            // Without usage access, a dialog offers to route to the setting instead of sorting.
            View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.app_manager_request_usage_access_dialog, null);
            View cancelButton = dialogView.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener((v) -> onUsageCancelClicked(fragment, v));
            View okButton = dialogView.findViewById(R.id.ok_button);
            okButton.setOnClickListener((v) -> startUsageAccessPolling(fragment, v));
            AlertDialog dialog = (new AlertDialog.Builder(fragment.activity))
                    .setView(dialogView)
                    .setCancelable(true)
                    .create();
            fragment.activity.showDialog(dialog);
        }

        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

    }

    /**
     * Returns false on every path: bad position, package not found, or dialog shown.
     */
    public static final boolean onAppLongClicked(AppManagerFragment fragment, View view, int position) {
        List<AppItem> adapterItems = fragment.adapter.getItems();

        if (position < 0 || position >= adapterItems.size()) {
            return false;
        }
        Object item = adapterItems.get(position);
        AppItem appItem = (AppItem) item;
        View appInfoView = LayoutInflater.from(fragment.activity).inflate(R.layout.app_manager_app_info_dialog, null);

        View appInfoIconView = appInfoView.findViewById(R.id.icon_image_view);
        AppCompatImageView appInfoIcon = (AppCompatImageView)appInfoIconView;
        TextView appInfoTitle = (TextView)appInfoView.findViewById(R.id.title_label);
        TextView appInfoBody = (TextView)appInfoView.findViewById(R.id.body_label);
        try {
            Activity activity = fragment.activity;
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(appItem.packageName, PackageManager.GET_META_DATA);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            activity = fragment.activity;
            Drawable icon = applicationInfo.loadIcon(activity.getPackageManager());
            appInfoIcon.setImageDrawable(icon);
            activity = fragment.activity;
            applicationInfo = packageInfo.applicationInfo;
            CharSequence label = applicationInfo.loadLabel(activity.getPackageManager());
            appInfoTitle.setText(label);
            // The last-update time in milliseconds is shown in the default locale's date format.
            DateFormat datePattern = DateFormat.getDateInstance();
            String dateText = datePattern.format(new Date(packageInfo.lastUpdateTime));
            activity = fragment.activity;
            // The body is filled with version name, update date, formatted size and package name.
            String bodyText = activity.getString(R.string.app_manager_app_info_detail, packageInfo.versionName, dateText, ByteSizeFormatter.instance.format(appItem.size, true), packageInfo.packageName);
            appInfoBody.setText((CharSequence)bodyText);
        } catch (PackageManager.NameNotFoundException ignored) {
            // If the package vanished since listing, no dialog is shown.
            return false;
        }
        appInfoView.findViewById(R.id.cancel_label).setOnClickListener((v) -> onCancelClicked(fragment, v));
        // Opens this one app without setting uninstallRequested, so the next onResume does not
        // move on to other selected apps.
        appInfoView.findViewById(R.id.uninstall_label).setOnClickListener((v) -> onUninstallClicked(fragment, (AppItem)appItem, v));
        AlertDialog dialog = (new AlertDialog.Builder(fragment.activity)).setView(appInfoView).setCancelable(true).create();
        fragment.activity.showDialog(dialog);
        return false;
    }

    public static final void onUsageCancelClicked(AppManagerFragment fragment, View view) {
        fragment.activity.dismissDialog();
    }

    public static final void onUninstallClicked(AppManagerFragment fragment, AppItem appItem, View view) {
        fragment.activity.dismissDialog();
        fragment.openAppDetails(appItem.packageName);
    }
}
