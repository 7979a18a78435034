/*
 * Hosts the call assistant home screen: a two-tab ViewPager, an add button, and a link to the
 * block history screen. The first page is an AddNumberFragment and the second a BlockModeFragment.
 * onCreate fills the fragments SparseArray at keys 0 and 1 before attaching
 * CallAssistantPagerAdapter, which reads its count and pages from that array. A page change
 * listener shows the add button's container only while page 0 is settled, and hides it during
 * dragging or on page 1. The add button forwards to the first page's fragment, which opens its add
 * dialog.
 */
package com.oh.app.modules.callassistant.home;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;
import com.oh.app.modules.callassistant.blocked.BlockHistoryActivity;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.AddNumberFragment;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseFragment;
import nc.renaelcrepus.tna.clean.BlockModeFragment;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class CallAssistantActivity extends BaseActivity {

    /**
     * Holds the add button; set in onCreate and switched between VISIBLE and INVISIBLE by the page
     * listener, so it must be assigned before that listener is attached.
     */
    public ViewGroup addContainer;
    public Button addButton;
    public View adArea;
    public ViewGroup adContainer;
    /**
     * Page fragments keyed by tab position. Keys must stay contiguous from 0, because the pager
     * adapter uses size() as the page count and get(position) for each page.
     */
    public final SparseArray<BaseFragment> fragments;

    public CallAssistantActivity() {
        new LinkedHashMap<>();
        fragments = new SparseArray<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_assistant_home);
        StatusBarTint create = StatusBarTint.factory.create(this);
        create.makeStatusBarTransparent();
        create.tintStatusBar(PermissionChecker.getColor(this, R.color.primary_green));
        create.dim();
        View view = findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n);
        // Pads the root by the status bar height, since the bar was made transparent just above.
        view.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        setToolbar((Toolbar) findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        View findViewById = findViewById(R.id.add_container);
        // Each lookup is checked right away, so a layout that lacks one of these ids fails here in
        // onCreate rather than later inside a listener.
        Preconditions.checkExpressionNotNull(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.addContainer = (ViewGroup) findViewById;

        View findViewById2 = findViewById(R.id.add_button);
        Preconditions.checkExpressionNotNull(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.addButton = (Button) findViewById2;
        View findViewById3 = findViewById(R.id.ad_area);
        Preconditions.checkExpressionNotNull(findViewById3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.adArea = findViewById3;
        View findViewById4 = findViewById(R.id.ad_container);
        Preconditions.checkExpressionNotNull(findViewById4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.adContainer = (ViewGroup) findViewById4;
        View findViewById5 = findViewById(com.oh.minitools.R.id.view_pager);
        Preconditions.checkExpressionNotNull(findViewById5, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        final ViewPager viewPager = (ViewPager) findViewById5;
        View findViewById6 = findViewById(com.oh.minitools.R.id.tab_layout);
        Preconditions.checkExpressionNotNull(findViewById6, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        TabLayout tabLayout = (TabLayout) findViewById6;
        FragmentManager fragmentManager = getHostFragmentManager();
        Preconditions.checkExpressionNotNull(fragmentManager, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // After the activity is recreated, the fragment manager may already hold restored
        // fragments. Reusing the one found by tag avoids creating a second AddNumberFragment; a
        // new one is made only when none is found.
        AddNumberFragment addNumberFragment = (AddNumberFragment) fragmentManager.findFragmentByTag(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (addNumberFragment == null) {
            addNumberFragment = new AddNumberFragment();
        }
        this.fragments.put(0, addNumberFragment);
        BlockModeFragment blockModeFragment = (BlockModeFragment) fragmentManager.findFragmentByTag(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.fragments.put(1, blockModeFragment == null ? new BlockModeFragment() : blockModeFragment);
        // The adapter reads the fragments array when it is asked for pages, so both puts above
        // must happen before the adapter is set.
        viewPager.setAdapter(new CallAssistantPagerAdapter(fragmentManager, this));
        // With only two pages, an offscreen limit of 1 keeps the other page's fragment alive
        // whichever page is shown.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setTabTextColors(PermissionChecker.getColor(this, R.color.black_54_transparent), PermissionChecker.getColor(this, R.color.primary_green));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.primary_color));
        // setupWithViewPager builds one tab per adapter page, so the loop below can label the tabs
        // by index afterwards.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                ViewGroup viewGroup;
                int i2;
                // Only the first page uses the add button. Other pages get INVISIBLE (4), which
                // hides the container but keeps its layout space, so the pager does not shift.
                if (i == 0) {
                    ViewGroup viewGroup2 = CallAssistantActivity.this.addContainer;
                    if (viewGroup2 != null) {
                        viewGroup2.setVisibility(View.VISIBLE);
                        return;
                    }
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                } else {
                    viewGroup = CallAssistantActivity.this.addContainer;
                    if (viewGroup != null) {
                        i2 = 4;
                    } else {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                }
                viewGroup.setVisibility(i2);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                ViewGroup viewGroup;
                int i2;
                // State 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING; SETTLING (2) leaves
                // visibility alone. Example: dragging page 0 partway and letting it snap back
                // hides the container when the drag starts and shows it again once idle.
                if (i == 0) {
                    if (viewPager.getCurrentItem() == 0) {
                        viewGroup = CallAssistantActivity.this.addContainer;
                        if (viewGroup != null) {
                            i2 = 0;
                        } else {
                            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        // Idle on any page other than 0 changes nothing, because onPageSelected
                        // has already hidden the container.
                        return;
                    }
                } else if (i == 1) {
                    viewGroup = CallAssistantActivity.this.addContainer;
                    if (viewGroup != null) {
                        i2 = 4;
                    } else {
                        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    return;
                }
                viewGroup.setVisibility(i2);
            }
        });
        // Index 0 is labelled as the block list and index 1 as the blocking strategy; any other
        // index keeps the label it already had.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                if (i == 0) {
                    tab.setText(R.string.call_assistant_black_list);
                } else if (i == 1) {
                    tab.setText(R.string.call_assistant_block_strategy);
                }
            }
        }
        Button button = this.addButton;
        if (button == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Effectively final copy for the click listener, which captures the same fragment that was
        // put at key 0.
        final AddNumberFragment addFragment = addNumberFragment;
        button.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                CallAssistantActivity.onAddButtonClick(addFragment, view);
            }
        });
        findViewById(R.id.block_history_label).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                CallAssistantActivity.onBlockHistoryClick(CallAssistantActivity.this, view);
            }
        });
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void onBlockHistoryClick(CallAssistantActivity callAssistantActivity, View view) {
        Preconditions.checkNotNull(callAssistantActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(callAssistantActivity, BlockHistoryActivity.class);
        // The same CLEAR_TOP | SINGLE_TOP pair (603979776) brings an existing BlockHistoryActivity
        // forward instead of stacking a duplicate. This activity does not finish, so Back returns
        // here.
        intent.addFlags(603979776);
        callAssistantActivity.startActivity(intent);
    }

    public static final void onAddButtonClick(AddNumberFragment addNumberFragment, View view) {
        Preconditions.checkNotNull(addNumberFragment, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkExpressionNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // contentView is null until the fragment has built its view, and in that case the click
        // does nothing. Posting to that view runs showAddDialog on the main thread after the
        // current click handling returns.
        if (addNumberFragment.contentView != null) {
            addNumberFragment.contentView.post(() -> AddNumberFragment.showAddDialog(addNumberFragment, view));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the Up arrow enabled in onCreate; choosing it finishes
        // this screen.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
