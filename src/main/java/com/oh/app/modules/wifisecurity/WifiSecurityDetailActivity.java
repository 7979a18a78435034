/*
 * Builds a Wi-Fi security detail screen. onCreate sets up the toolbar and status-bar padding, then
 * assembles a mixed item list for a WheelListAdapter in a RecyclerView: a speed header, a device
 * section, a four-child arrow header and, when location is enabled, a block of label/value
 * connection details. Every view lookup goes through findCachedView, which memoizes findViewById
 * results in the views map. While the ad container holds children, back fades the container and
 * dismissAdAnimated then empties it and restores the main content's horizontal scale; home does
 * not finish in that state.
 */
package com.oh.app.modules.wifisecurity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.Architecture;
import nc.renaelcrepus.tna.clean.ArrowHeaderItem;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.NetworkInfoUtil;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.QuadString;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.UsageTracker;
import nc.renaelcrepus.tna.clean.ViewAnimator;
import nc.renaelcrepus.tna.clean.ViewPropertyAnimator2;
import nc.renaelcrepus.tna.clean.WayHeader;
import nc.renaelcrepus.tna.clean.WheelListAdapter;
import nc.renaelcrepus.tna.clean.WifiSecurityDeviceItem;
import nc.renaelcrepus.tna.clean.WifiSecurityHeaderItem;
import nc.renaelcrepus.tna.clean.WifiSecurityItem;
import nc.renaelcrepus.tna.clean.WifiTypeBean;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class WifiSecurityDetailActivity extends BaseActivity {
    /**
     * Cache from view id to view, filled lazily by findCachedView. Only non-null lookups are
     * stored, so an id missing from the layout is queried again on every call.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call; earlier, findViewById finds
        // nothing and nothing is cached.
        setContentView(R.layout.activity_wifi_security_detail);
        setupToolbar((Toolbar) findCachedView(R.id.toolbar));

        // The status bar is made transparent and dimmed, so content would otherwise sit under it;
        // the two setPadding calls below push mainContentView and toolbarContainer down by
        // statusBarHeight to compensate.
        StatusBarTint instance = StatusBarTint.factory.create(this);
        instance.makeStatusBarTransparent();
        instance.dim();

        StatusBarTint.StatusBarTintFactory instance2 = StatusBarTint.factory;
        CoordinatorLayout mainContentView = (CoordinatorLayout) findCachedView(R.id.mainContentView);
        StatusBarTint.StatusBarTintFactory instance3 = StatusBarTint.factory;
        mainContentView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);

        FrameLayout toolbarContainer = (FrameLayout) findCachedView(R.id.toolbarContainer);
        StatusBarTint.StatusBarTintFactory instance5 = StatusBarTint.factory;
        toolbarContainer.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        // The SSID label is filled only when Wi-Fi is connected; otherwise the layout's own text
        // stays.
        if (NetworkInfoUtil.INSTANCE.isWifiConnected()) {
            ((TextView) findCachedView(R.id.wifiNameLabel)).setText(getString(R.string.wifi_security_wifi_name, NetworkInfoUtil.INSTANCE.getSsid()));
        }
        // Raw list because it holds unrelated item types (header, device section, arrow header,
        // detail bean).
        List items = new ArrayList();
        items.add(new WayHeader(NetworkInfoUtil.averageSpeedText));
        // The count passed is the number of scan entries plus one for this device, matching the
        // rows added below: 3 scan entries give 4.
        WifiSecurityHeaderItem networkSection = new WifiSecurityHeaderItem(NetworkInfoUtil.scanEntries.size() + 1);
        List<WifiSecurityDeviceItem> list = networkSection.items;
        String str = Build.MODEL;
        byte[] bArr = new byte[0];
        byte[] bArr2 = new byte[0];
        Preconditions.checkNotNull(str, XorDecoder.decodeXor(bArr, bArr2));
        // This device comes first, with priority 0, its model name, its own IP address and the
        // flag true; scanned entries get false.
        list.add(new WifiSecurityDeviceItem(0, str, NetworkInfoUtil.INSTANCE.getIpAddress(), true));
        for (QuadString quadString : NetworkInfoUtil.scanEntries) {
            List<WifiSecurityDeviceItem> list2 = networkSection.items;
            NetworkInfoUtil networkInfoUtil2 = NetworkInfoUtil.INSTANCE;
            Preconditions.checkNotNull(quadString, XorDecoder.decodeXor(new byte[0], new byte[0]));
            // Each scan entry supplies its priority and display name, and its first field goes
            // where this device's row takes its IP address.
            list2.add(new WifiSecurityDeviceItem(networkInfoUtil2.getPriority(quadString), NetworkInfoUtil.INSTANCE.getDisplayName(quadString), quadString.first, false));
        }
        items.add(networkSection);
        // Arrow header with exactly four fixed child rows added below.
        ArrowHeaderItem wifiAddItem = new ArrowHeaderItem();
        List<WifiSecurityItem> list3 = wifiAddItem.children;
        byte[] bArr3 = new byte[0];
        byte[] bArr4 = new byte[0];
        list3.add(new WifiSecurityItem(XorDecoder.decodeXor(bArr3, bArr4)));
        List<WifiSecurityItem> list4 = wifiAddItem.children;
        byte[] bArr5 = new byte[0];
        byte[] bArr6 = new byte[0];
        list4.add(new WifiSecurityItem(XorDecoder.decodeXor(bArr5, bArr6)));
        List<WifiSecurityItem> list5 = wifiAddItem.children;
        byte[] bArr7 = new byte[0];
        byte[] bArr8 = new byte[0];
        list5.add(new WifiSecurityItem(XorDecoder.decodeXor(bArr7, bArr8)));
        List<WifiSecurityItem> list6 = wifiAddItem.children;
        byte[] bArr9 = new byte[0];
        byte[] bArr10 = new byte[0];
        list6.add(new WifiSecurityItem(XorDecoder.decodeXor(bArr9, bArr10)));
        items.add(wifiAddItem);
        // The detail block is added only when location is enabled. It holds six label/value pairs
        // in a fixed order: SSID, signal level as a percentage (72 becomes "72%"), security type,
        // link speed, IP address and MAC address.
        if (NetworkInfoUtil.INSTANCE.isLocationEnabled()) {
            TextView textView = (TextView) findCachedView(R.id.wifiNameLabel);
            Preconditions.checkNotNull(textView, XorDecoder.decodeXor(new byte[0], new byte[0]));
            textView.setVisibility(View.VISIBLE);
            WifiTypeBean wifiTypeBean = new WifiTypeBean();
            List<Architecture> list7 = wifiTypeBean.m_wabList;
            String str10 = XorDecoder.decodeXor(new byte[0], new byte[0]);
            String ssid = NetworkInfoUtil.INSTANCE.getSsid();
            list7.add(new Architecture(str10, ssid));
            List<Architecture> list8 = wifiTypeBean.m_wabList;
            String str11 = XorDecoder.decodeXor(new byte[0], new byte[0]);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(NetworkInfoUtil.INSTANCE.getSignalLevel());
            sb2.append('%');
            list8.add(new Architecture(str11, sb2.toString()));
            List<Architecture> list9 = wifiTypeBean.m_wabList;
            String str12 = XorDecoder.decodeXor(new byte[0], new byte[0]);
            String securityType = NetworkInfoUtil.INSTANCE.getSecurityType();
            list9.add(new Architecture(str12, securityType));
            List<Architecture> list10 = wifiTypeBean.m_wabList;
            String str13 = XorDecoder.decodeXor(new byte[0], new byte[0]);
            String linkSpeed = NetworkInfoUtil.INSTANCE.getLinkSpeed2();
            list10.add(new Architecture(str13, linkSpeed));
            List<Architecture> list11 = wifiTypeBean.m_wabList;
            String str14 = XorDecoder.decodeXor(new byte[0], new byte[0]);
            String ipAddress = NetworkInfoUtil.INSTANCE.getIpAddress();
            list11.add(new Architecture(str14, ipAddress));
            List<Architecture> list12 = wifiTypeBean.m_wabList;
            String str15 = XorDecoder.decodeXor(new byte[0], new byte[0]);
            String macAddress = NetworkInfoUtil.INSTANCE.getMacAddress();
            list12.add(new Architecture(str15, macAddress));
            items.add(wifiTypeBean);
        }
        // All sections are in place before the adapter is built; prepareItems runs before the
        // adapter is attached to the RecyclerView.
        WheelListAdapter baseAdapter = new WheelListAdapter(items, null);
        baseAdapter.prepareItems();
        ((RecyclerView) findCachedView(R.id.recyclerView)).setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        ((RecyclerView) findCachedView(R.id.recyclerView)).setAdapter(baseAdapter);
        // Records the current wall-clock time with UsageTracker each time this screen is created.
        UsageTracker.INSTANCE.record(System.currentTimeMillis());
        // Same count as the device section header: scan entries plus this device. The branches
        // split it into 0–5, 6–10, 11–50, 51–100 and above; for example, 7 lands in the second
        // branch.
        int size = NetworkInfoUtil.scanEntries.size() + 1;
        if (size >= 0 && size < 6) {
            XorDecoder.decodeXor(new byte[0], new byte[0]);
        } else if (6 <= size && size < 11) {
            XorDecoder.decodeXor(new byte[0], new byte[0]);
        } else if (11 <= size && size < 51) {
            XorDecoder.decodeXor(new byte[0], new byte[0]);
        } else if (51 <= size && size < 101) {
            XorDecoder.decodeXor(new byte[0], new byte[0]);
        } else {
            XorDecoder.decodeXor(new byte[0], new byte[0]);
        }
        // Average speed ranges, upper bounds inclusive: up to 1048576 (1024×1024), then up to
        // twice, five times and fifty times that. Each lower bound is the previous bound plus one,
        // so 1048577 falls in the second range; a negative value reaches the final else.
        long j = NetworkInfoUtil.averageSpeed;
        long j2 = 1048576;
        if (0 <= j && j <= j2) {
            XorDecoder.decodeXor(new byte[0], new byte[0]);
        } else {
            long j3 = 2097152;
            if (j2 + 1 <= j && j <= j3) {
                XorDecoder.decodeXor(new byte[0], new byte[0]);
            } else {
                long j4 = 5242880;
                if (j3 + 1 <= j && j <= j4) {
                    XorDecoder.decodeXor(new byte[0], new byte[0]);
                } else {
                    long j5 = 52428800;
                    if (j4 + 1 <= j && j <= j5) {
                        XorDecoder.decodeXor(new byte[0], new byte[0]);
                    } else {
                        XorDecoder.decodeXor(new byte[0], new byte[0]);
                    }
                }
            }
        }
        XorDecoder.decodeXor(new byte[0], new byte[0]);
        XorDecoder.decodeXor(new byte[0], new byte[0]);
        XorDecoder.decodeXor(new byte[0], new byte[0]);
        ExecutorHolder2.prepare();
    }

    @Override
    public void onBackPressed() {
        // A non-empty ad container captures the first back press: it fades to alpha 0 over 300 ms
        // and is then cleared, so only a later press with an empty container reaches
        // super.onBackPressed.
        if (((FrameLayout) findCachedView(R.id.adContainerLayout)).getChildCount() > 0) {
            ViewPropertyAnimator2 withEndAction = ViewAnimator.animate((FrameLayout) findCachedView(R.id.adContainerLayout));
            withEndAction.alpha(0.0F);
            withEndAction.setDuration(300L);
            withEndAction.withEndAction(() -> dismissAdAnimated(this));
            withEndAction.start();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs as the fade's end action. Removing all ad views empties the container that
     * onBackPressed and onOptionsItemSelected test, and the 160 ms animation brings
     * mainContentView's horizontal scale back to 1.
     */
    public static final void dismissAdAnimated(WifiSecurityDetailActivity wifiSecurityDetailActivity) {
        Preconditions.checkParameter(wifiSecurityDetailActivity, XorDecoder.decodeXor(new byte[0], new byte[0]));
        ((FrameLayout) wifiSecurityDetailActivity.findCachedView(R.id.adContainerLayout)).removeAllViews();
        ViewPropertyAnimator2 animator = ViewAnimator.animate((CoordinatorLayout) wifiSecurityDetailActivity.findCachedView(R.id.mainContentView));
        animator.scaleX(1.0F);
        animator.setDuration(160L);
        animator.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        byte[] bArr = new byte[0];
        byte[] bArr2 = new byte[0];
        // The id obtained through CommonUtils.applyMenuTitle is compared with the platform home
        // id.
        if (CommonUtils.applyMenuTitle(bArr, bArr2, menuItem) == android.R.id.home) {
            // Home finishes the activity only when no ad is showing. Either way, super's result is
            // returned, so the item is never reported as handled here.
            if (((FrameLayout) findCachedView(R.id.adContainerLayout)).getChildCount() == 0) {
                finish();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * A cache hit returns at once. On a miss, findViewById is called and only a found view is
     * stored. An absent id returns null, so the casting callers above would throw when they
     * dereference it.
     */
    public View findCachedView(int i) {
        View view;
        Map<Integer, View> map = this.views;
        View view2 = map.get(Integer.valueOf(i));
        if (view2 == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                view = null;
            } else {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            }
        } else {
            view = view2;
        }
        return view;
    }
}
