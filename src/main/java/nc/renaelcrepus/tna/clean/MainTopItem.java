/*
 * Binds the main screen's top module grid. Each bind recomputes four badges from live state:
 * premium status, ExpiryTracker.isNotBlocked(), battery level against a RemoteConfig value, and a
 * count of open security settings. It also picks what the fifth module slot shows, and that slot's
 * text, icon and click target depend on whether a decoded package name is among the installed
 * packages read from AppInfoCache. ModuleViewHolder finds its views once and wires the five fixed
 * module click handlers; each handler starts an activity or delegates to a launcher using the
 * item's activity.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.appmanager.AppManagerActivity;
import com.oh.app.modules.phoneboost.PhoneBoostEmitActivity;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class MainTopItem extends BaseItem {

    /**
     * Used to read strings and to start every module screen from the click handlers.
     */
    public final Activity activity;

    public MainTopItem(Activity activity) {
        this.activity = activity;
    }

    /**
     * Identity equality: two items built from the same activity still compare unequal.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_top;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter itemAdapter) {
        // The holder is tied to this item instance, since ModuleViewHolder is a non-static inner
        // class.
        return new ModuleViewHolder(view, itemAdapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, final RecyclerView.ViewHolder holder, int pos, List payloads) {
        ModuleViewHolder moduleHolder = (ModuleViewHolder) holder;
        // Each badge is set to VISIBLE or GONE on every bind and never left as it was, because a
        // reused holder can carry its previous state. The phone boost badge shows only for
        // non-premium users.
        if (!PremiumState.INSTANCE.isPremium()) {
            moduleHolder.phoneBoostBadge.setVisibility(View.VISIBLE);
        } else {
            moduleHolder.phoneBoostBadge.setVisibility(View.GONE);
        }
        if (ExpiryTracker.isNotBlocked()) {
            TextView textView10 = moduleHolder.cpuCoolerBadge;
            String string = this.activity.getString(R.string.main_module_cpu_cooler_badge_text);
            // The badge number comes from EndlessRandom.DEFAULT.nextIntRange(50, 70) on each bind,
            // so it is not stored and can differ between binds. Arrays.copyOf only builds the
            // one-element varargs array.
            String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(EndlessRandom.DEFAULT.nextIntRange(50, 70))}, 1));
            textView10.setText(format);
            moduleHolder.cpuCoolerBadge.setVisibility(View.VISIBLE);
        } else {
            moduleHolder.cpuCoolerBadge.setVisibility(View.GONE);
        }
        // The battery saver badge needs both a battery level below an int read from RemoteConfig
        // and BatterySaverGate.isEnabled().
        boolean needCooling = RemoteBatteryClient.INSTANCE.getBatteryLevel() < RemoteConfig.getInt(0, CipherBridge.decodeXor(new byte[]{}, new byte[]{}), CipherBridge.decodeXor(new byte[]{}, new byte[]{}), CipherBridge.decodeXor(new byte[]{}, new byte[]{}), CipherBridge.decodeXor(new byte[]{}, new byte[]{}));
        boolean isBatterySaverOn = BatterySaverGate.isEnabled() && needCooling;
        if (isBatterySaverOn) {
            moduleHolder.batterySaverBadge.setVisibility(View.VISIBLE);
        } else {
            moduleHolder.batterySaverBadge.setVisibility(View.GONE);
        }
        // the security badge shows how many protection checks are still open
        boolean showSecurityBadge;
        // Until AppSettings.isIntervalElapsed() is true, the badge stays hidden no matter how many
        // checks are open.
        if (AppSettings.isIntervalElapsed()) {
            int issues = !AppSettings.isFirstRunDone() ? 1 : 0;
            if (!AppSettings.isConsentGiven()) {
                issues += 1;
            }
            if (!AppSettings.isPromptShown()) {
                issues += 1;
            }
            if (!RecentHistory.hasUsableState()) {
                issues += 1;
            }
            if (!BlockListManager.INSTANCE.isEnabled()) {
                issues += 1;
            }
            // Example: consent not given and the block list disabled, with the other three checks
            // satisfied, gives issues 2 and shows the badge.
            showSecurityBadge = issues != 0;
        } else {
            showSecurityBadge = false;
        }
        if (showSecurityBadge) {
            TextView textView11 = moduleHolder.securityBadge;
            String string = this.activity.getString(R.string.main_module_security_badge_text);
            // The five checks are evaluated again here because issues exists only inside the block
            // above; for the earlier example, the string is formatted with 2.
            String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(((!AppSettings.isFirstRunDone() ? 1 : 0) + (!AppSettings.isConsentGiven() ? 1 : 0) + (!AppSettings.isPromptShown() ? 1 : 0) + (!RecentHistory.hasUsableState() ? 1 : 0) + (!BlockListManager.INSTANCE.isEnabled() ? 1 : 0)))}, 1));
            textView11.setText(format);
            moduleHolder.securityBadge.setVisibility(View.VISIBLE);
        } else {
            moduleHolder.securityBadge.setVisibility(View.GONE);
        }
        AppInfoCache appInfoCache = AppInfoCache.INSTANCE;
        // A HashSet collapses duplicate package names to one entry and gives constant-time lookup
        // for the check below.
        HashSet<String> installedPackages = new HashSet<>();
        if (appInfoCache.isReady()) {
            // loading has finished, so the cached entries can be used
            installedPackages.addAll(AppInfoCache.appInfos.keySet());
        } else {
            // Otherwise the list from getInstalledApps() is used, taking only each entry's
            // packageName.
            for (ApplicationInfo info : appInfoCache.getInstalledApps()) {
                installedPackages.add(info.packageName);
            }
        }
        // If the decoded package is present, the slot is bound to the first module and the method
        // returns early. Otherwise it falls through to the app manager. Both paths set text, icon
        // and listener, so a reused holder keeps nothing from its last bind.
        if (installedPackages.contains(CipherBridge.decodeXor(new byte[]{}, new byte[]{}))) {
            moduleHolder.moduleText.setText(this.activity.getString(R.string.main_header_module_wx_clean));
            moduleHolder.moduleImage.setImageResource(R.drawable.svg_module_wechat_clean);
            moduleHolder.moduleLayout.setOnClickListener(v -> openWeChatClean(this, v));
            return;
        }
        moduleHolder.moduleText.setText(this.activity.getString(R.string.main_header_module_app_manager));
        moduleHolder.moduleImage.setImageResource(R.drawable.svg_module_app_manager);
        moduleHolder.moduleLayout.setOnClickListener(v -> openAppManager(this, v));
    }

    /**
     * Non-static so its click handlers can pass MainTopItem.this and reach the owning item's
     * activity. Views are looked up once here rather than on each bind.
     */
    public final class ModuleViewHolder extends BaseViewHolder {

        public final TextView batterySaverBadge;
        public final TextView cpuCoolerBadge;
        public final ConstraintLayout moduleLayout;
        public final AppCompatImageView moduleImage;
        public final TextView moduleText;
        public final TextView phoneBoostBadge;
        public final TextView securityBadge;

        public final TextView wifiSecurityBadge;

        public ModuleViewHolder(View viewHolderView, ItemAdapter<?> adapter) {
            super(viewHolderView, adapter, true);
            // Each cast assumes the id refers to the stated widget type; a mismatch throws
            // ClassCastException while the holder is being created.
            View findViewById = viewHolderView.findViewById(R.id.phoneBoostRedBadge);
            this.phoneBoostBadge = (TextView) findViewById;
            View findViewById2 = viewHolderView.findViewById(R.id.cpuCoolerRedBadge);
            this.cpuCoolerBadge = (TextView) findViewById2;
            View findViewById3 = viewHolderView.findViewById(R.id.batterySaverRedBadge);
            this.batterySaverBadge = (TextView) findViewById3;
            View findViewById4 = viewHolderView.findViewById(R.id.wifiSecurityRedBadge);
            this.wifiSecurityBadge = (TextView) findViewById4;
            View findViewById5 = viewHolderView.findViewById(R.id.securityRedBadge);
            this.securityBadge = (TextView) findViewById5;
            // The module5 views form the slot whose content onBindViewHolder switches. The five
            // fixed layouts get their listeners once below, since their targets do not change
            // between binds.
            View findViewById6 = viewHolderView.findViewById(R.id.module5Layout);
            this.moduleLayout = (ConstraintLayout) findViewById6;
            View findViewById7 = viewHolderView.findViewById(R.id.module5Image);
            this.moduleImage = (AppCompatImageView) findViewById7;
            View findViewById8 = viewHolderView.findViewById(R.id.module5Text);
            this.moduleText = (TextView) findViewById8;
            ((ConstraintLayout) viewHolderView.findViewById(R.id.phoneBoostLayout)).setOnClickListener(v -> openPhoneBoost(MainTopItem.this, v));
            ((ConstraintLayout) viewHolderView.findViewById(R.id.cpuCoolerLayout)).setOnClickListener(v -> openCpuCooler(MainTopItem.this, v));
            ((ConstraintLayout) viewHolderView.findViewById(R.id.batterySaverLayout)).setOnClickListener(v -> openBatterySaver(MainTopItem.this, v));
            ((ConstraintLayout) viewHolderView.findViewById(R.id.wifiSecurityLayout)).setOnClickListener(v -> openWifiSecurity(MainTopItem.this, v));
            ((ConstraintLayout) viewHolderView.findViewById(R.id.securityLayout)).setOnClickListener(v -> openAntiVirusScan(MainTopItem.this, v));
        }

        private void openPhoneBoost(MainTopItem item, View view) {
            Activity activity = item.activity;
            // Premium users go straight to the result page with a BoostResultInfo built from 0L
            // and alreadyDone set; everyone else starts PhoneBoostEmitActivity.
            if (PremiumState.INSTANCE.isPremium()) {
                ResultInfo info = new BoostResultInfo(0L);
                info.alreadyDone = true;
                ResultPageLauncher.show(activity, info);
            } else {
                // SINGLE_TOP with CLEAR_TOP reuses an instance already in the task and finishes
                // any activities above it, instead of stacking a second copy. The other screens
                // opened here use the same flags.
                Intent intent = new Intent(activity, PhoneBoostEmitActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // Passing 0, 0 turns off the enter and exit animations for this transition.
                activity.overridePendingTransition(0, 0);
            }
        }

        private void openCpuCooler(MainTopItem item, View it) {
            // Delegates to ModuleLauncher with the owning item's activity, as openBatterySaver
            // does.
            ModuleLauncher.INSTANCE.launchCpuCooler(item.activity);
        }

        private void openBatterySaver(MainTopItem item, View it) {
            ModuleLauncher.INSTANCE.launchBatterySaver(item.activity);
        }

        private void openWifiSecurity(MainTopItem item, View view) {
            Activity activity = item.activity;
            Intent intent = new Intent(activity, WifiSecurityScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Unlike the phone boost path, no pending transition is overridden, so the default
            // animation runs.
            activity.startActivity(intent);
        }

        private void openAntiVirusScan(MainTopItem item, View view) {
            Activity activity = item.activity;
            activity.startActivity(new Intent(activity, AntiVirusScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }


    /**
     * Static helpers take the item explicitly; they back the module5Layout listeners set in
     * onBindViewHolder.
     */
    private static void openWeChatClean(MainTopItem item, View view) {
        WeChatCleanLauncher.INSTANCE.launch(item.activity);
    }

    private static void openAppManager(MainTopItem item, View view) {
        Activity activity = item.activity;
        Intent intent = new Intent(activity, AppManagerActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
