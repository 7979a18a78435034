package com.oh.app.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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
import nc.renaelcrepus.tna.clean.HotToolTitleItem;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.JunkCleanManager;
import nc.renaelcrepus.tna.clean.MainTopItem;
import nc.renaelcrepus.tna.clean.ShortcutRouter;
import nc.renaelcrepus.tna.clean.StatusBarTint;

/** The home screen: junk-scan header, module grid and hot tools, with the navigation drawer. */
public final class MainActivity extends BaseActivity {

    /** The hot-tool card types FragmentHost shows, in list order. */
    private static final int FIRST_HOT_TOOL = 1;
    private static final int LAST_HOT_TOOL = 11;

    private DrawerLayout drawerLayout;
    private JunkView junkView;
    private ItemAdapter<BaseItem> adapter;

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

        ShortcutRouter.handleShortcut(this, getIntent());
        new EnterActivityLauncher(this);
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
