/*
 * Shows a screen of special permissions, each with an icon, title, description and its own request
 * button, plus a bottom button that requests every still-denied type in turn. onCreate builds the
 * fixed list of entries and, on some ROMs, drops the overlay entry. onResume refreshes
 * PermissionManager, re-checks each entry, redraws the rows and counts denied types from the
 * shared PermissionItems list, closing the screen when that count is zero. Requesting a single row
 * relaunches this activity once the result arrives. The bulk button instead walks an iterator of
 * denied types through NextPermissionCallback.
 */
package com.oh.app.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.oh.app.common.R;
import com.oh.app.view.BottomButtonLayout;

import java.util.ArrayList;
import java.util.Iterator;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.ColorResolver;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.NextPermissionCallback;
import nc.renaelcrepus.tna.clean.PermissionItems;
import nc.renaelcrepus.tna.clean.PermissionManager;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.RomDetector;
import nc.renaelcrepus.tna.clean.ScanItem;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class PermissionRequestActivity extends BaseActivity {

    /**
     * Starts empty and is replaced in onCreate; the order set there matters because the ROM check
     * removes an entry by index.
     */
    public ArrayList<ScanItem> permissions = CommonUtils.newArrayList();

    /**
     * Stays null until onCreate assigns it; onResume fails fast if it is still null.
     */
    public ViewGroup permissionContainer;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission_request);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.secondary_orange));
        final View view = findViewById(R.id.ll_permissions);
        // The null check runs before the cast, so a layout without this view fails here rather
        // than as a later NullPointerException.
        Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.permissionContainer = (ViewGroup) view;
        final BottomButtonLayout bottomButtonLayout = (BottomButtonLayout) findViewById(R.id.btn_request_permission);
        bottomButtonLayout.getFlashButton().setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        bottomButtonLayout.setPositive(true);
        bottomButtonLayout.updateAppearance();
        // The clicked view is passed along, but requestPermissions does not use it.
        bottomButtonLayout.getFlashButton().setOnClickListener(v -> requestPermissions(this, v));

        // Every entry starts as DENIED, and onResume replaces that category before any row is
        // drawn. The overlay entry must stay at index 1 for the removal below.
        this.permissions = CollectionUtils.asList(
                new ScanItem(
                        PermissionManager.ItemType.BACKGROUND_START_ACTIVITY,
                        R.drawable.svg_permission_request_background_start_activity,
                        getResources().getString(R.string.permission_request_background_start_activity_title),
                        getResources().getString(R.string.permission_request_background_start_activity_desc),
                        PermissionManager.Category.DENIED,
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                ),
                new ScanItem(
                        PermissionManager.ItemType.SYSTEM_ALERT_WINDOW,
                        R.drawable.svg_permission_request_system_alert_window,
                        getResources().getString(R.string.permission_request_system_alert_window_title),
                        getResources().getString(R.string.permission_request_system_alert_window_desc),
                        PermissionManager.Category.DENIED,
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                ),
                new ScanItem(
                        PermissionManager.ItemType.USAGE_ACCESS,
                        R.drawable.svg_permission_request_usage_access,
                        getResources().getString(R.string.permission_request_usage_access_title),
                        getResources().getString(R.string.permission_request_usage_access_desc),
                        PermissionManager.Category.DENIED,
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                ),
                new ScanItem(
                        PermissionManager.ItemType.ACCESS_NOTIFICATIONS,
                        R.drawable.svg_permission_request_access_notifications,
                        getResources().getString(R.string.permission_request_access_notifications_title),
                        getResources().getString(R.string.permission_request_access_notifications_desc),
                        PermissionManager.Category.DENIED,
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                ),
                new ScanItem(
                        PermissionManager.ItemType.POST_NOTIFICATION,
                        R.drawable.svg_permission_request_post_notification,
                        getResources().getString(R.string.permission_request_post_notification_title),
                        getResources().getString(R.string.permission_request_post_notification_desc),
                        PermissionManager.Category.DENIED,
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                )
        );
        // On matching ROMs the second entry (system alert window) is dropped from both lists
        if (RomDetector.instance.isRomTwo() && RomDetector.instance.getRomName() != null) {
            final String name = RomDetector.instance.getRomName();
            Preconditions.checkNotNullValue(name);
            // Both removals are needed: the shared PermissionItems list drives the denied count
            // and the bulk request, while the local list drives the rows. remove(1) depends on the
            // entry order above.
            if (StringUtils.containsString(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false, 2)) {
                PermissionItems.getItems().remove(PermissionManager.ItemType.SYSTEM_ALERT_WINDOW);
                this.permissions.remove(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The refresh runs before the checks so the categories reflect changes made in system
        // settings while the user was away.
        PermissionManager.instance.refresh();

        for (ScanItem scanItem : this.permissions) {
            // Categories are updated in place on the same objects, so the row loop below reads the
            // fresh values.
            scanItem.setCategory(PermissionManager.checkPermission(PermissionManager.instance, this, scanItem.type, null, 4));
        }
        final ViewGroup viewGroup = this.permissionContainer;
        if (viewGroup == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // If fail returns instead of throwing, throw null still ends the method with a
            // NullPointerException.
            throw null;
        }
        // Clearing first keeps repeated resumes from stacking duplicate rows.
        viewGroup.removeAllViews();
        for (final ScanItem scanItem2 : this.permissions) {
            Preconditions.checkNotNull(scanItem2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // With a null parent, the item's root layout_ attributes are not applied when it is
            // added.
            final View inflate = getLayoutInflater().inflate(R.layout.item_permission_request, null);
            ((ImageView) inflate.findViewById(R.id.ivIcon)).setImageResource(scanItem2.priority);
            ((TextView) inflate.findViewById(R.id.tvPermissionTitle)).setText(scanItem2.name);
            ((TextView) inflate.findViewById(R.id.tvPermissionDesc)).setText(scanItem2.path);
            final View viewById3 = inflate.findViewById(R.id.btnRequestPermission);
            // Each listener captures its own entry, so a row always requests its own type.
            viewById3.setOnClickListener(v -> onPermissionItemClick(scanItem2, this, v));
            // Only GRANTED and AUTO_GRANTED count as done. For example, GRANTED shows the check
            // mark and hides the button (0 = VISIBLE, 8 = GONE), while DENIED or any other
            // category does the reverse.
            final boolean contains = CollectionUtils.contains(new PermissionManager.Category[]{PermissionManager.Category.GRANTED, PermissionManager.Category.AUTO_GRANTED}, scanItem2.category);
            inflate.findViewById(R.id.ivPermissionChecked).setVisibility(contains ? 0 : 8);
            viewById3.setVisibility(contains ? 8 : 0);
            final ViewGroup viewGroup2 = this.permissionContainer;
            if (viewGroup2 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            viewGroup2.addView(inflate);
        }

        // The count comes from PermissionItems.items, not from the displayed rows, so it can
        // differ from the number of rows with a visible button.
        final Iterable<PermissionManager.ItemType> items = PermissionItems.items;
        final ArrayList<PermissionManager.ItemType> list = new ArrayList<PermissionManager.ItemType>();
        for (final PermissionManager.ItemType itemType : items) {
            if (PermissionManager.checkPermission(PermissionManager.instance, this, itemType, null, 4) == PermissionManager.Category.DENIED) {
                list.add(itemType);
            }
        }
        ((TextView) findViewById(R.id.tv_permission_count)).setText(String.valueOf(list.size()));
        // An empty list also triggers this on the very first resume, so the screen closes at once
        // when nothing is denied.
        if (list.isEmpty()) {
            Toast.makeText(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Only the home/up item finishes the activity; the super call still runs for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Logs the entry's description, which must be non-empty, then requests that one type and
     * relaunches the activity when the callback fires.
     */
    public static final void onPermissionItemClick(ScanItem scanItem, PermissionRequestActivity permissionRequestActivity, View view) {
        Preconditions.checkParameterNotNull(scanItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(permissionRequestActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ExecutorHolder2.logMessage(Preconditions.requireNotEmpty(scanItem.description, XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
        PermissionManager.instance.request(permissionRequestActivity, scanItem.type, new PermissionManager.Callback() {
            @Override
            public void onResult(PermissionManager.ItemType itemType) {
                restartSelf(permissionRequestActivity);
            }
        });
    }

    /**
     * The two flags reuse an existing instance at the top of the task instead of stacking a second
     * copy. The resulting onResume redraws the rows with the new state.
     */
    public static final void restartSelf(PermissionRequestActivity permissionRequestActivity) {
        final Intent intent = new Intent(permissionRequestActivity, PermissionRequestActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(603979776);
        permissionRequestActivity.startActivity(intent);
    }

    /**
     * The caller must ensure the iterator has another element, or next() throws
     * NoSuchElementException. The same iterator goes to NextPermissionCallback, which continues
     * with the remaining types.
     */
    public static final void requestNextPermission(PermissionRequestActivity permissionRequestActivity, final Iterator iterator) {
        PermissionManager.instance.request(permissionRequestActivity, (PermissionManager.ItemType) iterator.next(), new NextPermissionCallback(iterator, permissionRequestActivity));
    }

    /**
     * Takes a snapshot of the denied types in PermissionItems order. For example, if usage access
     * and post notification are denied, the list is those two and usage access is requested first.
     * With no denied types, nothing is requested.
     */
    public static final void requestPermissions(PermissionRequestActivity permissionRequestActivity, final View ignored) {
        Preconditions.checkParameterNotNull(permissionRequestActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ArrayList newArrayList = new ArrayList<>();
        for (PermissionManager.ItemType request : PermissionItems.items) {
            if (PermissionManager.checkPermission(PermissionManager.instance, permissionRequestActivity, request, null, 4) == PermissionManager.Category.DENIED) {
                newArrayList.add(request);
            }
        }
        Iterator it = newArrayList.iterator();
        Preconditions.checkNotNull(it, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Guarding with hasNext keeps requestNextPermission from calling next() on an empty
        // iterator.
        if (it.hasNext()) {
            requestNextPermission(permissionRequestActivity, it);
        }
    }

}
