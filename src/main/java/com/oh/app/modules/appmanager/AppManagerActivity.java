/*
 * Shows a two-page screen that switches between an app list fragment and an APK fragment. onCreate
 * tints the status bar, pads the root layout below it and sets the toolbar with an up arrow. It
 * then fills the fragments array at keys 0 and 1, reusing any fragment the FragmentManager already
 * holds under its tag. AppPagerAdapter reads that array, so it must be filled before the adapter
 * is attached. A boolean intent extra opens the second page, PageChangeListener reports page
 * switches, and findCachedView remembers view lookups by id.
 */
package com.oh.app.modules.appmanager;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AppManagerApkFragment;
import nc.renaelcrepus.tna.clean.AppManagerFragment;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseFragment;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.NullChecks;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AppManagerActivity extends BaseActivity {

    /**
     * Intent extra key read in onCreate; a true value opens the page at index 1, and a missing
     * extra counts as false.
     */
    public static final String EXTRA_OPEN_SECOND_TAB = XorDecoder.decodeXor(new byte[] {},
            new byte[] {});
    /**
     * Page index to fragment; AppPagerAdapter reads it for both getItem and getCount, so its size
     * is the page count.
     */
    public final SparseArray<BaseFragment> fragments = new SparseArray<>();
    /**
     * Id-to-view store used only by findCachedView; entries live as long as the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        final StatusBarTint.StatusBarTintFactory factory = StatusBarTint.factory;
        final StatusBarTint statusBarTint = factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        ((RelativeLayout) findCachedView(R.id.root_view)).setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ViewPager viewPager = (ViewPager) findCachedView(R.id.view_pager);
        final TabLayout tabLayout = (TabLayout) findCachedView(R.id.tab_layout);
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Fails fast if there is no fragment manager, before any tag lookup.
        NullChecks.checkNotNull(supportFragmentManager, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        // Reuse fragments already held by the fragment manager, if any.
        SparseArray<BaseFragment> fragments = this.fragments;
        // After a configuration change the FragmentManager may still hold the earlier fragment
        // under this tag, and reusing it avoids a second instance; the cast throws if another
        // fragment type holds the tag.
        AppManagerFragment tryFindFragmentByTag = (AppManagerFragment) supportFragmentManager.findFragmentByTag(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        if (tryFindFragmentByTag == null) {
            tryFindFragmentByTag = new AppManagerFragment();
        }
        fragments.put(0, tryFindFragmentByTag);
        SparseArray<BaseFragment> fragments2 = this.fragments;
        // Same reuse-or-create step for page 1.
        AppManagerApkFragment item1 = (AppManagerApkFragment) supportFragmentManager.findFragmentByTag(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        if (item1 == null) {
            item1 = new AppManagerApkFragment();
        }
        fragments2.put(1, item1);
        // The adapter is attached only after both slots are filled, because getItem fails its null
        // check on an empty slot.
        viewPager.setAdapter(new AppPagerAdapter(supportFragmentManager, this));
        // With a limit of 1 and two pages, both fragments stay created while either one is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // Runs after the adapter is set, since the pager needs a page count before it can select
        // page 1.
        if (getIntent().getBooleanExtra(AppManagerActivity.EXTRA_OPEN_SECOND_TAB, false)) {
            viewPager.setCurrentItem(1);
        }
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.white_72_transparent), ContextCompat.getColor(this, R.color.white_color));
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set after it,
        // in the loop below.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white_color));
        // Only tabs 0 and 1 get a title; higher indexes are skipped and a null tab is left alone.
        for (int i = 0, tabCount = tabLayout.getTabCount(); i < tabCount; ++i) {
            final TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                if (i != 0) {
                    if (i != 1) {
                        continue;
                    }
                    tabAt.setText(R.string.app_manager_tab_apk_info_title);
                }
                else {
                    tabAt.setText(R.string.app_manager_tab_app_info_title);
                }
            }
        }
    }

    @Override public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Only the up arrow enabled above ends the activity; every item is still passed to the
        // superclass.
        if (CommonUtils.applyMenuTitle(new byte[] {}, new byte[] {}, menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Looks up a view by id, caching the result.
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        // A view is stored only when findViewById finds it, so an unknown id returns null and is
        // looked up again on the next call instead of being cached as null.
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
