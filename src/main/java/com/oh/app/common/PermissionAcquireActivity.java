/*
 * Guides the user through granting the permission types in PermissionItems. The open button
 * collects the types whose status is DENIED and starts requesting them one by one through an
 * iterator shared with PermissionRequestHandler; requestNextPermission and relaunch are the static
 * entry points for continuing that chain. Each resume rechecks the statuses and leaves once none
 * is DENIED. Leaving always goes through finishAndReturn, which hands a forwarded intent to
 * ShortcutRouter or else opens MainActivity.
 */
package com.oh.app.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.main.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.ScanItem;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.ShortcutRouter;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.PermissionRequestHandler;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.PermissionScanner;
import nc.renaelcrepus.tna.clean.PermissionItems;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.CommonUtils;

/**
 * Screen that walks the user through the permission requests of {@link PermissionItems}.
 */
public final class PermissionAcquireActivity extends BaseActivity {

    /**
     * Read from the launching intent's extras in onCreate; when it is null, finishAndReturn opens
     * MainActivity instead.
     */
    public Intent forwardIntent;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Each entry's category is rechecked on every resume.
     */
    public ArrayList<ScanItem> permissionItems = new ArrayList<ScanItem>();

    public PermissionAcquireActivity() {
    }

    public static final void onCloseClicked(final PermissionAcquireActivity activity,
            View view) {
        Preconditions.checkNotNullParam(activity, XorDecoder.decode(new byte[]{}, new byte[]{}));
        // Finishes and routes before the close event is logged.
        activity.finishAndReturn();
        EventLogger.logMessage(XorDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final void onOpenClicked(
            final PermissionAcquireActivity activity, View view) {
        Preconditions.checkNotNullParam(activity, XorDecoder.decode(new byte[]{}, new byte[]{}));
        // Despite its name, the list holds the types whose status is DENIED, in PermissionItems
        // order.
        final ArrayList<PermissionScanner.ItemType> grantedList = new ArrayList();
        Iterable<PermissionScanner.ItemType> items = PermissionItems.ITEMS;
        for (PermissionScanner.ItemType element : items) {
            PermissionScanner.ItemType it = element;
            if (PermissionScanner.checkStatus$default(PermissionScanner.INSTANCE, activity, it, null, 4) ==
                    PermissionScanner.Category.DENIED) {
                grantedList.add(it);
            }
        }
        Iterator iterator = grantedList.iterator();
        Preconditions.checkNotNull(iterator, XorDecoder.decode(new byte[]{}, new byte[]{}));
        final Iterator it = iterator;
        // Only the first request starts here; the handler receives the same iterator and the
        // activity, so any later requests continue from where this one left off.
        if (iterator.hasNext()) {
            PermissionScanner.INSTANCE.requestPermission(activity, (PermissionScanner.ItemType) it.next(), new PermissionRequestHandler(it, activity));
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_acquire);
        String forwardIntentKey = XorDecoder.decode(new byte[]{}, new byte[]{});
        // getParcelableExtra returns null when the extra is absent, and that null is what sends
        // finishAndReturn to MainActivity.
        forwardIntent = (Intent) getIntent().getParcelableExtra(forwardIntentKey);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        ViewGroup viewGroup =
                (ConstraintLayout) findCachedView(R.id.root_view);
        // The top padding equals the status bar height, so content starts below the
        // now-transparent status bar.
        viewGroup.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        ((AppCompatImageView) findCachedView(R.id.close_view)).setOnClickListener(view -> onCloseClicked(PermissionAcquireActivity.this, view));
        ((AppCompatButton) findCachedView(R.id.open_button)).setOnClickListener(view -> onOpenClicked(PermissionAcquireActivity.this, view));
    }

    @Override public void onResume() {
        super.onResume();
        // The scanner is reset before the statuses are rechecked, so every check on this resume is
        // made fresh.
        PermissionScanner.INSTANCE.reset();
        Iterator<ScanItem> itemIterator = this.permissionItems.iterator();
        ScanItem item;
        while (itemIterator.hasNext()) {
            item = itemIterator.next();
            item.setCategory(PermissionScanner.checkStatus$default(
                    PermissionScanner.INSTANCE, this, item.type, null, 4));
        }

        ArrayList<PermissionScanner.ItemType> grantedList = new ArrayList<>();
        Iterable<PermissionScanner.ItemType> items = PermissionItems.ITEMS;
        for (PermissionScanner.ItemType type : items) {
            if (PermissionScanner.checkStatus$default(PermissionScanner.INSTANCE, this, type, null, 4) ==
                    PermissionScanner.Category.DENIED) {
                grantedList.add(type);
            }
        }
        // With no DENIED type left the screen has nothing to ask for: a short toast (duration 0 is
        // LENGTH_SHORT) is shown and the screen leaves through finishAndReturn.
        if (grantedList.isEmpty()) {
            Toast.makeText(this, XorDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
            this.finishAndReturn();
        }
    }

    @Override public void onBackPressed() {
        this.finishAndReturn();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button leaves the same way as back and close, then the item still goes to
        // the superclass.
        if (CommonUtils.checkedItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            this.finishAndReturn();
        }

        return super.onOptionsItemSelected(item);
    }


    public final void finishAndReturn() {
        // This guard keeps the routing from running twice, for example when resume and a back
        // press both call this method.
        if (isFinishing()) {
            return;
        }
        if (this.forwardIntent != null) {
            // The forwarded intent is checked before ShortcutRouter handles it; the activity
            // finishes after routing and then sets the fade transition.
            Preconditions.validateIntent(this.forwardIntent);
            ShortcutRouter.handleShortcut(this, this.forwardIntent);
            this.finish();
            overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            String extraName = XorDecoder.decode(new byte[]{}, new byte[]{});
            // MainActivity is started with the decoded boolean extra set to true before this
            // screen finishes.
            intent.putExtra(extraName, true);
            this.startActivity(intent);
            overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
            this.finish();
        }


    }

    public static final void relaunch(PermissionAcquireActivity activity) {
        if (activity == null) {
            throw null;
        }
        Intent intent = new Intent(activity, PermissionAcquireActivity.class);
        // 603979776 is 0x24000000, FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP, so an
        // existing instance is brought to the front rather than a second one being stacked.
        intent.addFlags(603979776);
        activity.startActivity(intent);
    }

    public static final void requestNextPermission(PermissionAcquireActivity activity, final Iterator it) {
        if (activity == null) {
            throw null;
        }
        // The caller must make sure it has a next element; next() on an exhausted iterator throws
        // NoSuchElementException.
        PermissionScanner.INSTANCE.requestPermission(activity, (PermissionScanner.ItemType) it.next(), new PermissionRequestHandler(it, activity));
    }

    public View findCachedView(int i) {

        // Lookups go to the map first and fall back to findViewById only on a miss.
        Map mViewCache = viewCache;
        View cacheView = (View) mViewCache.get(i);
        if (cacheView == null) {
            View v = PermissionAcquireActivity.this.findViewById(i);
            // A missing view is not cached, so a later call for the same id searches the layout
            // again.
            if (v == null) {
                cacheView = null;
            } else {
                mViewCache.put(i, v);
                cacheView = v;
            }
        }
        return cacheView;
    }
}
