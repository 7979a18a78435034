package com.oh.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.main.home.view.JunkView;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.EnterActivityLauncher;
import nc.renaelcrepus.tna.clean.FragmentHost;
import nc.renaelcrepus.tna.clean.HostFragment;
import nc.renaelcrepus.tna.clean.HotToolTitleItem;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.JunkCleanManager;
import nc.renaelcrepus.tna.clean.MainTopItem;
import nc.renaelcrepus.tna.clean.ShortcutRouter;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.TabItemView;
import nc.renaelcrepus.tna.clean.ToolsEntryView;
import nc.renaelcrepus.tna.clean.UpdateFragment;

/**
 * The home screen: junk-scan header, module grid and hot tools, with the navigation drawer; its tab bar also
 * shows the mini tools, the sleep card and the "today in history" card.
 */
public final class MainActivity extends BaseActivity {

    /** The hot-tool card types FragmentHost shows, in list order. */
    private static final int FIRST_HOT_TOOL = 1;
    private static final int LAST_HOT_TOOL = 11;

    /** The tab bar's pages, in order: home, mini tools, sleep card, today in history. */
    private static final int[] TAB_TITLES = {R.string.area01_tab_home, R.string.area01_tab_tools,
            R.string.area01_tab_sleep, R.string.area01_tab_history};

    private DrawerLayout drawerLayout;
    private JunkView junkView;
    private ItemAdapter<BaseItem> adapter;
    private final List<TabItemView> tabs = new ArrayList<>();

    private final JunkCleanManager.CleanListener scanListener = new JunkCleanManager.CleanListener() {
        @Override
        public void onProgress(long totalBytes) {
            junkView.setTotalSize(totalBytes);
        }

        @Override
        public void onScanDone(int scanType) {
        }

        @Override
        public void onComplete(long totalBytes) {
            showScanResult(totalBytes);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarTint.factory.create(this).makeStatusBarTransparent();
        ConstraintLayout rootView = findViewById(R.id.rootView);
        rootView.setPadding(0, StatusBarTint.factory.getStatusBarHeight(), 0, 0);

        drawerLayout = findViewById(R.id.drawerLayout);
        junkView = findViewById(R.id.junkView);
        junkView.setCleanButtonOnClickListener(() -> {
            ShortcutRouter.openJunkClean(this);
            return Unit.INSTANCE;
        });
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> {
            int range = bar.getTotalScrollRange();
            junkView.setBackgroundAlpha(range == 0 ? 1f : 1f + offset / (float) range);
        });

        List<BaseItem> items = new ArrayList<>();
        items.add(new MainTopItem(this));
        items.add(new HotToolTitleItem());
        for (int type = FIRST_HOT_TOOL; type <= LAST_HOT_TOOL; type++) {
            items.add(new FragmentHost(this, type));
        }
        adapter = new ItemAdapter<>(items, null);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        LinearLayout tabBar = findViewById(R.id.tabBar);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabItemView tab = new TabItemView(this, null, 0, 6);
            tab.setTitle(getString(TAB_TITLES[i]));
            tab.setTabIconRes(R.drawable.primary_button_gray);
            tab.setSelectedTabIconRes(R.drawable.primary_button_green);
            int page = i;
            tab.setOnClickListener(v -> selectTab(page));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        selectTab(0);

        ShortcutRouter.handleShortcut(this, getIntent());
        new EnterActivityLauncher(this);
    }

    /** Shows the page of tab index: the home list, or the tools grid / sleep card / history card in its place. */
    private void selectTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setUserSelected(i == index);
        }
        findViewById(R.id.coordinatorLayout).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        FrameLayout pageContainer = findViewById(R.id.pageContainer);
        pageContainer.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.pageContainer);
        if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        }
        pageContainer.removeAllViews();
        if (index == 1) {
            pageContainer.addView(new ToolsEntryView(this));
        } else if (index > 1) {
            Fragment page = index == 2 ? new HostFragment() : new UpdateFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.pageContainer, page).commitNow();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ShortcutRouter.handleShortcut(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        JunkCleanManager.INSTANCE.addListener(scanListener);
        // (re)scan on every return; a still valid scan is only reloaded and reported at once
        if (!JunkCleanManager.INSTANCE.isScanning()) {
            junkView.isFinished = false;
            junkView.startScanAnimation();
            JunkCleanManager.INSTANCE.startScan();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the list items recompute their badges and texts when bound
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopHeader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopHeader();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /** The scan found totalBytes: the header shows the total and its junk / no-junk state. */
    private void showScanResult(long totalBytes) {
        junkView.setScanState(totalBytes > 0 ? 1 : 2);
    }

    private void stopHeader() {
        JunkCleanManager.INSTANCE.removeListener(scanListener);
        junkView.animator.cancel();
        junkView.stopScanAnimation();
    }
}
