/*
 * Lets the user pick apps to add to the boost ignore list. onCreate takes the names from
 * AppInfoCache and drops those already in NotifySettingKeys.ignoreList. It wraps each remaining
 * name in a CheckableItem and shows them in a RecyclerView through an ApkAdapter. Tapping the add
 * button runs addSelectedToIgnoreList, which appends the keys of checked items to the shared
 * static ignoreList, saves it and closes the screen. BoostIgnoreListActivity reads that same list
 * again in its onRestart.
 */
package com.oh.app.modules.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CheckableItem;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ApkAdapter;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.ItemDividerDecoration;
import nc.renaelcrepus.tna.clean.NotifySettingKeys;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class BoostAddToIgnoreListActivity extends BaseActivity {
    public ItemAdapter<CheckableItem> adapter;
    /**
     * Backs findViewCached: views found by resource id are kept here so each id is looked up in
     * the layout only once.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Filled once in onCreate and handed to the adapter. addSelectedToIgnoreList scans the same
     * item objects for their checked flag.
     */
    public final List<CheckableItem> selectableItems = new ArrayList();

    public static final void addSelectedToIgnoreList(BoostAddToIgnoreListActivity boostAddToIgnoreListActivity, View view) {
        Preconditions.checkNotNull(boostAddToIgnoreListActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Iterable iterable = boostAddToIgnoreListActivity.selectableItems;
        // First pass keeps only checked items. With nothing checked, no key is added, but the list
        // is still saved and the screen still finishes.
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((CheckableItem) obj).checked) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            NotifySettingKeys notifySettingKeys = NotifySettingKeys.INSTANCE;
            if (notifySettingKeys != null) {
                NotifySettingKeys.ignoreList.add(((CheckableItem) it.next()).key);
            } else {
                throw null;
            }
        }
        NotifySettingKeys notifySettingKeys2 = NotifySettingKeys.INSTANCE;
        if (notifySettingKeys2 != null) {
            // One save after all additions covers every selected app. finish runs only after the
            // save call returns.
            notifySettingKeys2.saveIgnoreList(NotifySettingKeys.ignoreList);
            boostAddToIgnoreListActivity.finish();
            return;
        }
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_to_boost_ignore_list);
        StatusBarTint create = StatusBarTint.Companion.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        StatusBarTint.StatusBarTintFactory companion = StatusBarTint.Companion;
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.rootView);
        StatusBarTint.StatusBarTintFactory companion2 = StatusBarTint.Companion;
        // Top padding equal to the status bar height keeps the content below the transparent
        // status bar.
        linearLayout.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        setToolbar((Toolbar) findViewCached(R.id.toolbar));
        Iterable packageNames = AppInfoCache.INSTANCE.getPackageNames();
        ArrayList arrayList = new ArrayList();
        for (Object obj : packageNames) {
            String str = (String) obj;
            NotifySettingKeys notifySettingKeys = NotifySettingKeys.INSTANCE;
            if (notifySettingKeys != null) {
                // Names already ignored when the screen opens are never offered, so the add button
                // does not re-add them.
                if (!NotifySettingKeys.ignoreList.contains(str)) {
                    arrayList.add(obj);
                }
            } else {
                throw null;
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            this.selectableItems.add(new CheckableItem(this, (String) it.next()));
        }
        // The adapter wraps selectableItems itself, so the rows and addSelectedToIgnoreList work
        // on the same objects.
        this.adapter = new ApkAdapter<>(this.selectableItems, null);
        ((RecyclerView) findViewCached(R.id.recyclerView)).setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
        ItemAdapter<CheckableItem> itemAdapter = this.adapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView.setAdapter(itemAdapter);
        ((RecyclerView) findViewCached(R.id.recyclerView)).addItemDecoration(new ItemDividerDecoration());
        ((Button) findViewCached(R.id.addButton)).setOnClickListener(clicked -> addSelectedToIgnoreList(this, clicked));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Iterator<CheckableItem> it = this.selectableItems.iterator();
        while (it.hasNext()) {
            it.next().iconLoaded = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // When applyMenuTitle returns this id the screen closes. The item is passed to super in
        // every case.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        // A cached view returns at once. A view that is not found returns null and is not stored,
        // so a later call for that id searches the layout again.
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
