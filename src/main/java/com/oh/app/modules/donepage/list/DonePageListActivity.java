/*
 * Shows a result screen after a task finishes, with a header built from the launching intent's
 * parameters above a list of follow-up cards taken from a remote configuration list. onCreate
 * reads the intent extras, picks one of three header views and wires the RecyclerView to an
 * adapter backed by the shared items list. onResume rebuilds that list each time the screen
 * returns, keeping only the configured names whose conditions hold, and hands it to the adapter.
 * The content panel starts hidden and shifted down, and onWindowFocusChanged plays a slide-in the
 * first time the window gains focus.
 */
package com.oh.app.modules.donepage.list;

import androidx.appcompat.app.ActionBar;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.BitmapUtil;
import nc.renaelcrepus.tna.clean.DonePageItem;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.ExpiryTracker;
import nc.renaelcrepus.tna.clean.FeatureFlags;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.JunkCleanCache;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.NetworkDoneView;
import nc.renaelcrepus.tna.clean.RemoteConfig;
import nc.renaelcrepus.tna.clean.SizeDoneView;
import nc.renaelcrepus.tna.clean.SpacingItemDecoration;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.TimeDoneView;
import nc.renaelcrepus.tna.clean.ViewAnimator;
import nc.renaelcrepus.tna.clean.ViewPropertyAnimator2;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class DonePageListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ViewGroup appBarLayout;
    /**
     * Holds the launch parameters and is never null after onCreate, because a default instance
     * replaces a missing extra.
     */
    public DonePageUtils.DoneParam doneParam;
    public ItemAdapter<DonePageItem> adapter;
    /**
     * Keeps the entrance animation to the first focus change, so regaining focus later does not
     * replay it.
     */
    public boolean hasAnimated;
    public ViewGroup contentContainer;
    /**
     * Holds the source label from the intent, with an absent extra stored as an empty string.
     */
    public String source = "";
    /**
     * Shared with the adapter; onResume clears and refills it, and whether it is empty before
     * clearing marks the load as initial.
     */
    public final ArrayList<DonePageItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_done_page_list);

        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        // Pads the status bar view by the system status bar height, so the toolbar sits below the
        // now transparent bar.
        findViewById(com.clean.iandroidh.scts.hawk.R.id.status_bar).setPadding(0, StatusBarTint.statusBarHeight, 0, 0);

        Toolbar toolbar = (Toolbar) findViewById(com.clean.iandroidh.scts.hawk.R.id.other_donePage);
        setupToolbar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        contentContainer = (ViewGroup) findViewById(R.id.content_container);
        appBarLayout = (ViewGroup) findViewById(R.id.app_bar_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // A missing extra falls back to a default DoneParam, so the field reads below never meet
        // null.
        doneParam = getIntent().getParcelableExtra(XorDecoder.decode(new byte[]{}, new byte[]{}));
        if (doneParam == null) {
            doneParam = new DonePageUtils.DoneParam();
        }

        String source = getIntent().getStringExtra(XorDecoder.decode(new byte[]{}, new byte[]{}));
        if (source == null) {
            source = "";
        }
        this.source = source;

        toolbar.setTitle(doneParam.title);

        // The content starts invisible and shifted down, and onWindowFocusChanged animates it back
        // to full opacity and zero offset.
        contentContainer.setAlpha(0.0F);
        // Screen density is read once and cached; -1 marks it as not read yet
        if (BitmapUtil.density == -1.0F) {
            BitmapUtil.density = Resources.getSystem().getDisplayMetrics().density;
        }
        // Converts 44 dp to pixels; at density 3.0 the offset is 44 * 3.0 = 132 px.
        contentContainer.setTranslationY(44.0F * BitmapUtil.density);

        RelativeLayout header;
        // The checks run in order: a positive startTime selects the time view, otherwise a
        // positive sourceId selects the network view with three values, and otherwise the size
        // view is used, so a param with both values positive shows only the time header.
        if (doneParam.startTime > 0L) {
            TimeDoneView timeDoneView = new TimeDoneView(this);
            header = timeDoneView;
            timeDoneView.setTitle(doneParam.subtitle);
            timeDoneView.setTime(doneParam.startTime);
        } else if (doneParam.sourceId > 0L) {
            NetworkDoneView networkDoneView = new NetworkDoneView(this);
            header = networkDoneView;
            networkDoneView.setNetDelayTime(doneParam.createdTime);
            networkDoneView.setNetDownloadSpeed(doneParam.sourceId);
            networkDoneView.setNetUploadSpeed(doneParam.rank);
        } else {
            SizeDoneView sizeDoneView = new SizeDoneView(this);
            header = sizeDoneView;
            sizeDoneView.setSize(doneParam.sessionId);
            sizeDoneView.setDegree(doneParam.pageType);
            sizeDoneView.setDesc(doneParam.subtitle);
        }
        appBarLayout.addView(header);

        // The adapter gets the same list object that onResume later clears and refills in place.
        adapter = new ItemAdapter<>(items, null);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration());

        XorDecoder.decode(new byte[]{}, new byte[]{});
        XorDecoder.decode(new byte[]{}, new byte[]{});
        XorDecoder.decode(new byte[]{}, new byte[]{});
        XorDecoder.decode(new byte[]{}, new byte[]{});
        ExecutorHolder2.useCachedThread();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read before clear(), this is true on the first resume after onCreate and also whenever
        // the previous resume added no items.
        boolean isInitData = items.isEmpty();
        items.clear();

        List<?> strings = RemoteConfig.getStringList(null,
                XorDecoder.decode(new byte[]{}, new byte[]{}),
                XorDecoder.decode(new byte[]{}, new byte[]{}),
                XorDecoder.decode(new byte[]{}, new byte[]{}),
                XorDecoder.decode(new byte[]{}, new byte[]{}));
        XorDecoder.decode(new byte[]{}, new byte[]{});
        XorDecoder.decode(new byte[]{}, new byte[]{});
        // With a null config list the items stay empty, and updateItems still runs with that empty
        // list.
        if (strings != null) {
            for (Object string : strings) {
                // Entries that are not strings are skipped without adding a card.
                if (!(string instanceof String)) {
                    continue;
                }
                String name = (String) string;
                int type;
                // Configured entries are matched by hash code first, then by value
                switch (name.hashCode()) {
                    case -1822989053:
                        // Each case confirms the name with equals because different strings can
                        // share a hash code; a mismatch or an unknown hash skips the entry.
                        if (!name.equals(XorDecoder.decode(new byte[]{}, new byte[]{}))) {
                            continue;
                        }
                        type = 5;
                        break;
                    case -1537940312:
                        if (!name.equals(XorDecoder.decode(new byte[]{}, new byte[]{}))
                                || !FeatureFlags.isEnabled()) {
                            continue;
                        }
                        type = 2;
                        break;
                    case -890866744:
                        // Type 0 needs the package names held by AppInfoCache to contain a given
                        // name.
                        if (!name.equals(XorDecoder.decode(new byte[]{}, new byte[]{}))
                                || !AppInfoCache.INSTANCE.getPackageNames()
                                .contains(XorDecoder.decode(new byte[]{}, new byte[]{}))) {
                            continue;
                        }
                        type = 0;
                        break;
                    case -887595327:
                        if (!name.equals(XorDecoder.decode(new byte[]{}, new byte[]{}))
                                || JunkCleanCache.INSTANCE.isScanCacheValid()) {
                            continue;
                        }
                        type = 1;
                        break;
                    case -431309474:
                        if (!name.equals(XorDecoder.decode(new byte[]{}, new byte[]{}))) {
                            continue;
                        }
                        // Type 4 stays when either ExpiryTracker check passes and is dropped only
                        // when isNotBlocked and isExpired both return false.
                        if (!ExpiryTracker.isNotBlocked() && !ExpiryTracker.isExpired()) {
                            continue;
                        }
                        type = 4;
                        break;
                    case 1013767008:
                        if (!name.equals(XorDecoder.decode(new byte[]{}, new byte[]{}))) {
                            continue;
                        }
                        type = 3;
                        break;
                    default:
                        continue;
                }
                // Cards follow the order of the configured list, and a name listed twice adds two
                // cards of the same type.
                items.add(new DonePageItem(this, type));
            }
        }
        // Passes the rebuilt list together with the flag captured before clearing, so the adapter
        // can tell the first fill from a refresh.
        adapter.updateItems(items, isInitData);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!hasAnimated) {
            hasAnimated = true;
            ViewPropertyAnimator2 animator = ViewAnimator.animate(contentContainer);
            animator.alpha(1.0F);
            animator.translationY(0.0F);
            // Uses a cubic Bezier easing with control points (0,0) and (0.2,1), which starts fast
            // and settles gently over the 160 ms run.
            animator.setInterpolator(new BezierInterpolator(0.0F, 0.0F, 0.2F, 1.0F));
            animator.setDuration(160L);
            animator.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The activity finishes when the value returned for the item equals the home id, and every
        // item is still passed to the superclass, whose result is returned.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
