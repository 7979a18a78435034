/*
 * Shows the apps on the boost ignore list and lets the user remove them or open
 * BoostAddToIgnoreListActivity to add more. The list lives in the static
 * NotifySettingKeys.ignoreList. onCreate builds one IgnoreItem per entry, each holding the
 * onItemRemoved callback, and shows them in a RecyclerView. The callback removes the key from
 * ignoreList, saves it, drops the item from items and refreshes the adapter. onRestart runs when
 * the activity is shown again, as after returning from the add screen. It rebuilds items from
 * ignoreList so new entries appear, and creates the adapter if onCreate found the list empty.
 */
package com.oh.app.modules.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseActivity;
import kotlin.jvm.functions.Function2;
import nc.renaelcrepus.tna.clean.IgnoreItem;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.ItemDividerDecoration;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.NotifySettingKeys;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.CommonUtils;

public final class BoostIgnoreListActivity extends BaseActivity {
    /**
     * Stays null until a non-empty ignoreList is first shown, either in onCreate or in onRestart.
     */
    public ItemAdapter<IgnoreItem> adapter;
    /**
     * Given to every IgnoreItem. It is invoked with an item and its key, and removes that entry
     * everywhere.
     */
    public final Function2<IgnoreItem, String, Unit> onItemRemoved;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * The same ArrayList is given to the adapter and to each updateDataSet call. It is cleared and
     * refilled in place, never replaced.
     */
    public ArrayList<IgnoreItem> items = new ArrayList<>();

    public BoostIgnoreListActivity() {
        // Removes an entry from the saved ignore list and from the shown items
        final class RemoveCallback extends Lambda implements Function2<IgnoreItem, String, Unit> {
            @Override
            public Unit invoke(IgnoreItem itemObj, String keyObj) {
                IgnoreItem ignoreItem = (IgnoreItem) itemObj;
                String str = (String) keyObj;
                Preconditions.checkNotNull(ignoreItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNull(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                NotifySettingKeys notifySettingKeys = NotifySettingKeys.INSTANCE;
                if (notifySettingKeys != null) {
                    // The key leaves the shared list and is saved before the row is removed, so
                    // storage matches memory before the screen changes.
                    NotifySettingKeys.ignoreList.remove(str);
                    NotifySettingKeys notifySettingKeys2 = NotifySettingKeys.INSTANCE;
                    if (notifySettingKeys2 != null) {
                        notifySettingKeys2.saveIgnoreList(NotifySettingKeys.ignoreList);
                        // After the item is removed, the adapter is refreshed with the shorter
                        // list. Going from 1 item to 0 hides the RecyclerView and shows the
                        // empty-list text.
                        BoostIgnoreListActivity.this.items.remove(ignoreItem);
                        ItemAdapter<IgnoreItem> itemAdapter = BoostIgnoreListActivity.this.adapter;
                        Preconditions.checkInitialized(itemAdapter);
                        itemAdapter.updateDataSet(BoostIgnoreListActivity.this.items, false);
                        if (BoostIgnoreListActivity.this.items.size() == 0) {
                            ((TextView) BoostIgnoreListActivity.this.findViewCached(R.id.ignoreEmptyDescTextView)).setVisibility(View.VISIBLE);
                            ((RecyclerView) BoostIgnoreListActivity.this.findViewCached(R.id.recyclerView)).setVisibility(View.GONE);
                        }
                        return Unit.INSTANCE;
                    }
                    throw null;
                }
                throw null;
            }

            public RemoveCallback() {
                super(2);
            }
        }
        this.onItemRemoved = new RemoveCallback();
    }

    public static final void openAddActivity(BoostIgnoreListActivity boostIgnoreListActivity, View view) {
        Preconditions.checkNotNull(boostIgnoreListActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Only starts the add screen. Entries added there show up here through onRestart, which
        // reads ignoreList again.
        boostIgnoreListActivity.startActivity(new Intent(boostIgnoreListActivity, BoostAddToIgnoreListActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_phone_boost_ignore_list);
        StatusBarTint create = StatusBarTint.Companion.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        StatusBarTint.StatusBarTintFactory companion = StatusBarTint.Companion;
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.rootView);
        StatusBarTint.StatusBarTintFactory companion2 = StatusBarTint.Companion;
        linearLayout.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        setToolbar((Toolbar) findViewCached(R.id.toolbar));
        NotifySettingKeys notifySettingKeys = NotifySettingKeys.INSTANCE;
        if (notifySettingKeys != null) {
            // With an empty ignoreList nothing is built here: visibility is not changed and
            // adapter stays null.
            if (NotifySettingKeys.ignoreList.size() != 0) {
                ((TextView) findViewCached(R.id.ignoreEmptyDescTextView)).setVisibility(View.GONE);
                ((RecyclerView) findViewCached(R.id.recyclerView)).setVisibility(View.VISIBLE);
                NotifySettingKeys notifySettingKeys2 = NotifySettingKeys.INSTANCE;
                if (notifySettingKeys2 != null) {
                    Iterator it = NotifySettingKeys.ignoreList.iterator();
                    while (it.hasNext()) {
                        // Each entry becomes an IgnoreItem tied to onItemRemoved, in ignoreList's
                        // iteration order.
                        this.items.add(new IgnoreItem(this, (String) it.next(), this.onItemRemoved));
                    }
                    ((RecyclerView) findViewCached(R.id.recyclerView)).setLayoutManager(new SmoothScrollLinearLayoutManager(this));
                    this.adapter = new ItemAdapter<>(this.items, null);
                    ((RecyclerView) findViewCached(R.id.recyclerView)).setAdapter(this.adapter);
                    ((RecyclerView) findViewCached(R.id.recyclerView)).addItemDecoration(new ItemDividerDecoration());
                } else {
                    throw null;
                }
            }
            ((Button) findViewCached(R.id.addButton)).setOnClickListener(clicked -> openAddActivity(this, clicked));
            return;
        }
        throw null;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        NotifySettingKeys notifySettingKeys = NotifySettingKeys.INSTANCE;
        if (notifySettingKeys != null) {
            if (NotifySettingKeys.ignoreList.size() != 0) {
                ((TextView) findViewCached(R.id.ignoreEmptyDescTextView)).setVisibility(View.GONE);
                ((RecyclerView) findViewCached(R.id.recyclerView)).setVisibility(View.VISIBLE);
                // Clearing first stops entries shown earlier from appearing twice. items is then
                // rebuilt from ignoreList in full.
                this.items.clear();
                NotifySettingKeys notifySettingKeys2 = NotifySettingKeys.INSTANCE;
                if (notifySettingKeys2 != null) {
                    Iterator it = NotifySettingKeys.ignoreList.iterator();
                    while (it.hasNext()) {
                        this.items.add(new IgnoreItem(this, (String) it.next(), this.onItemRemoved));
                    }
                    // This covers the case where onCreate skipped setup because ignoreList was
                    // empty at that time.
                    if (this.adapter == null) {
                        this.adapter = new ItemAdapter<>(this.items, null);
                        ((RecyclerView) findViewCached(R.id.recyclerView)).setLayoutManager(new SmoothScrollLinearLayoutManager(this));
                        ((RecyclerView) findViewCached(R.id.recyclerView)).setAdapter(this.adapter);
                    }
                    ItemAdapter<IgnoreItem> itemAdapter = this.adapter;
                    Preconditions.checkInitialized(itemAdapter);
                    // Pushes the rebuilt items, including anything added on the other screen, into
                    // the adapter.
                    itemAdapter.updateDataSet(this.items, false);
                    return;
                }
                throw null;
            }
        } else {
            throw null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Closes the screen when applyMenuTitle returns this id. super still receives the item
        // afterwards.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        // A cached view returns at once. A view that is not found returns null and is not cached,
        // so the next call searches again.
        if (view != null) {
            return view;
        }
        View findViewById2 = findViewById(i);
        if (findViewById2 == null) {
            return null;
        }
        map.put(Integer.valueOf(i), findViewById2);
        return findViewById2;
    }
}
