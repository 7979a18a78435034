/*
 * Shows a list of installed packages from AppInfoCache, each wrapped in a GameItem flagged by
 * whether it is in the list from CommandRunner.loadItems. The same list drives GameSortComparator,
 * so the row order and the flags come from one source. Views are looked up through a small
 * per-activity cache.
 */
package com.oh.app.modules.gameboost;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommandRunner;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.GameItem;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.ListUtils;
import nc.renaelcrepus.tna.clean.StatusBarTint;

public final class GameBoostAddGameActivity extends BaseActivity {

    /**
     * Cache for findCachedView, keyed by view id; it holds only views that were found.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_game_boost_add_game);
        Toolbar findViewById = (Toolbar) this.findCachedView(R.id.toolbar);
        this.setToolbar(findViewById);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        ConstraintLayout rv = (ConstraintLayout) this.findCachedView(R.id.rootView);
        StatusBarTint.StatusBarTintFactory factory = StatusBarTint.factory;
        rv.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        // Loaded once here and shared by the comparator and the per-item flag below, so both see
        // the same selection.
        List loadItems = CommandRunner.INSTANCE.loadItems();
        Iterable list = ListUtils.sortedCopy(AppInfoCache.INSTANCE.getCachedPackageNames(), new GameSortComparator<String>(loadItems));
        // The result of sizeOrDefault is used only as the initial capacity, so it affects
        // allocation but not the list contents.
        ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(list, 10));
        for (String pkg : (Iterable<String>) list) {
            // The boolean is true when the package is in the loaded list.
            arrayList.add(new GameItem(pkg, loadItems.contains(pkg)));
        }
        ((RecyclerView) this.findCachedView(R.id.recyclerView)).setAdapter((new ItemAdapter<>(arrayList, null)));
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerView);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * A miss isn't cached, so a later call for an id that was absent retries findViewById.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.views;
        View view = map.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }
}
