/*
 * Shows a settings screen that lists installed apps, each with a notification state the user
 * changes by tapping its row. onCreate reads the stored package list from BlockedAppsManager,
 * builds one AppItem per app from AppInfoCache, sorts the items and hands them to SettingsAdapter,
 * which puts a header row first. A tap flips the item's flag, redraws that row and writes the
 * change back to BlockedAppsManager at once. onResume runs after onCreate. When the permission
 * check or the enabled flag fails, it opens OrganizerGuideActivity and closes this screen.
 */
package com.oh.app.modules.notificationorganizer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BlockedAppsManager;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ClickHandler2;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class OrganizerSettingActivity extends BaseActivity {
    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    public OrganizerSettingActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_setting);

        // 设置 Toolbar
        Toolbar toolbar = findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h);
        setToolbar(toolbar);

        // 状态栏透明处理
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();

        // 设置顶部内边距，避开状态栏
        ViewGroup mainView = findViewById(R.id.main_view);
        // The top padding equals the status bar height because the bar was made transparent above,
        // so the content would otherwise draw under it.
        mainView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);

        // 加载屏蔽应用列表
        List<String> blockedPackages = new ArrayList<>();
        // The packages are added to a new local list, which is used only for the contains checks
        // below.
        blockedPackages.addAll(BlockedAppsManager.copyBlockedPackages());

        List<AppItem> items = new ArrayList<>();
        for (String packageName : AppInfoCache.INSTANCE.getPackageNames()) {
            // The app's own package is left out, so it never appears in the list.
            if (TextUtils.equals(packageName, getPackageName())) continue;

            String label = AppInfoCache.INSTANCE.getAppLabel(packageName);
            // Apps with a null or empty label are skipped, so every row has a name to show and to
            // sort by.
            if (label == null || label.length() == 0) continue;

            AppItem appItem = new AppItem();
            appItem.label = label;
            appItem.packageName = packageName;
            // the stored list holds the allowed apps (NotificationBlocker lets its packages through)
            appItem.unblocked = blockedPackages.contains(packageName);
            items.add(appItem);
        }

        // 排序
        Collections.sort(items, new AppItemComparator());

        // 设置 RecyclerView
        SettingsAdapter adapter = new SettingsAdapter(items);
        RecyclerView recyclerView = findViewById(R.id.notification_setting_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The screen finishes only when the id returned by applyMenuTitle equals the home id; the
        // superclass handler runs in every case.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 检查通知监听与功能开关
        if (!ClickHandler2.hasPrimaryPermission(this) || !BlockedAppsManager.isEnabled()) {
            Intent intent = new Intent(this, OrganizerGuideActivity.class);
            intent.addFlags(603979776);
            startActivity(intent);
            // finish removes this screen from the back stack, so pressing back in the guide does
            // not come back here.
            finish();
        }
    }

    // RecyclerView Adapter
    public static final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Position 0 always holds the single HeaderItem; the other entries are the AppItem objects
         * in the order given.
         */
        public final List<ListItem> items = new ArrayList<>();

        public SettingsAdapter(List<? extends ListItem> appItems) {
            this.items.add(new HeaderItem());
            this.items.addAll(appItems);
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 0 for the header and 1 for an app; onCreateViewHolder and onBindViewHolder
            // branch on these values.
            return items.get(position).getItemType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than 0 gets an app row.
            if (viewType == 0) { // 头部
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_view, parent, false);
                return new HeaderViewHolder(headerView);
            } else { // 应用项
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_block_notification_setting_app, parent, false);
                return new AppViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header row has nothing to bind.
            if (items.get(position).getItemType() == 0) return;

            AppViewHolder appViewHolder = (AppViewHolder) holder;
            AppItem appItem = (AppItem) items.get(position);

            appViewHolder.icon.setImageDrawable(AppInfoCache.INSTANCE.getAppIcon(appItem.packageName));
            appViewHolder.nameText.setText(appItem.label);
            appViewHolder.stateText.setText(appItem.unblocked
                    ? XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                    : XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            appViewHolder.stateIcon.setImageResource(appItem.unblocked ? R.drawable.svg_organizer_setting_unblocked_state : R.drawable.svg_organizer_setting_blocked_state);
            // The listener is set on every bind, so a recycled holder always toggles the item it
            // shows now.
            appViewHolder.itemView.setOnClickListener(v -> toggleState(appItem, appViewHolder, v));
        }

        /**
         * Updates the row's views directly, without telling the adapter and without sorting again,
         * so the row keeps its place until the screen is built again.
         */
        public static final void toggleState(AppItem appItem, AppViewHolder holder, android.view.View view) {
            appItem.unblocked = !appItem.isUnblocked();
            holder.stateText.setText(appItem.isUnblocked()
                    ? XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                    : XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            holder.stateIcon.setImageResource(appItem.isUnblocked() ? R.drawable.svg_organizer_setting_unblocked_state : R.drawable.svg_organizer_setting_blocked_state);

            // unblocked true adds the package to the stored list and false removes it; onCreate
            // reads this same membership back as unblocked.
            if (appItem.isUnblocked()) {
                BlockedAppsManager.addBlockedPackage(appItem.packageName);
            } else {
                BlockedAppsManager.removeBlockedPackage(appItem.packageName);
            }
        }
    }

    // ViewHolder
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView stateText;
        public AppCompatImageView stateIcon;

        /**
         * Each lookup throws NullPointerException when the inflated layout lacks the id, so a
         * wrong layout fails when the holder is created rather than at bind.
         */
        public AppViewHolder(View view) {
            super(view);
            View iconView = view.findViewById(R.id.app_icon_image);
            if (iconView == null) throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            icon = (ImageView) iconView;

            View nameView = view.findViewById(R.id.app_name_text);
            if (nameView == null) throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            nameText = (TextView) nameView;

            View stateTextView = view.findViewById(R.id.app_block_text);
            if (stateTextView == null) throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            stateText = (TextView) stateTextView;

            View stateIconView = view.findViewById(R.id.block_state_view);
            if (stateIconView == null) throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            stateIcon = (AppCompatImageView) stateIconView;
        }
    }

    // 列表项基类
    public static abstract class ListItem {
        public abstract int getItemType();
    }

    // 头部项
    public static final class HeaderItem extends ListItem {
        @Override
        public int getItemType() {
            return 0;
        }
    }

    // 应用项
    public static final class AppItem extends ListItem {
        /**
         * These are empty by default; onCreate sets both before the item is added to the list.
         */
        public String packageName = "";
        public String label = "";
        /**
         * The default is false, which sorts first and shows the blocked state.
         */
        public boolean unblocked;

        public final String getLabel() {
            return this.label;
        }

        public final boolean isUnblocked() {
            return this.unblocked;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
