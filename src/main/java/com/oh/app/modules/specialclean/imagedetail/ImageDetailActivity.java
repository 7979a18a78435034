/*
 * Shows the detail screen for a special cleanup category. onCreate takes the junk entries waiting
 * in JunkCache, sorts them by name into up to three lists, and gives each list to a
 * SpecialCleanDetailFragment shown as a ViewPager page with a matching TabLayout tab. The
 * fragments SparseArray, keyed by tab position, is the shared state: the pager adapter,
 * updateDeleteButton and showDeleteDialog all read the fragment at the current page from it. Page
 * changes, fragment onChanged callbacks and the post-delete action all end in updateDeleteButton,
 * which keeps the bottom button's label and state in step with the checked items on the visible
 * tab. The bottom button opens a delete confirmation dialog whose buttons are handled by the
 * current fragment.
 */
package com.oh.app.modules.specialclean.imagedetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oh.app.view.BottomButtonLayout;
import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nc.renaelcrepus.tna.clean.AlertDialogBuilder;
import nc.renaelcrepus.tna.clean.AppUtils;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseFragment;
import nc.renaelcrepus.tna.clean.BitmapConverter;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ContextColors;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.ExpandableCheckGroup;
import nc.renaelcrepus.tna.clean.JunkCache;
import nc.renaelcrepus.tna.clean.JunkItem;
import nc.renaelcrepus.tna.clean.JunkListener;
import nc.renaelcrepus.tna.clean.NullChecks;
import nc.renaelcrepus.tna.clean.SpecialCleanDetailFragment;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Implements JunkListener so each fragment, whose listener field is set to this activity, can
 * report selection changes through onChanged.
 */
public final class ImageDetailActivity extends BaseActivity implements JunkListener {
    /**
     * Intent extra key for the integer file type; when the extra is missing, onCreate reads -1 and
     * closes the screen.
     */
    public static final String EXTRA_TYPE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Intent extra key for the toolbar title; with no extra, the title is set to null.
     */
    public static final String EXTRA_TITLE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Intent extra key for the path that is stored in path and logged when the user leaves by back
     * or up.
     */
    public static final String EXTRA_PATH = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Set in onCreate; every later read checks for null and throws through
     * NullChecks.throwUninitialized instead of continuing.
     */
    public ViewPager viewPager;

    public TabLayout tabLayout;
    public BottomButtonLayout bottomButtonLayout;
    /**
     * Maps tab position to its fragment. Positions 0 and 1 are always filled and position 2 only
     * when fileType is not 6, so the keys are contiguous and size() equals the page count.
     */
    public final SparseArray<SpecialCleanDetailFragment> fragments = new SparseArray<>();
    /**
     * Read from the intent. It selects the tab titles, decides whether a third tab exists (not for
     * 6), and changes where one name key is sorted (7).
     */
    public int fileType;
    /**
     * Backing list of tab 0; videoItems backs tab 1 and otherItems backs tab 2. Tab titles depend
     * on fileType, so the list names do not always match the shown titles.
     */
    public final List<AppJunkInfo> pictureItems = new ArrayList<>();
    public final List<AppJunkInfo> videoItems = new ArrayList<>();
    public final List<AppJunkInfo> otherItems = new ArrayList<>();
    /**
     * Defaults to the empty string when the extra is absent, so the requireNonNull checks before
     * logging do not fail.
     */
    public String path = "";

    public ImageDetailActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logs path after the default back handling has run, using the same call as the up button
        // in onOptionsItemSelected.
        ExecutorHolder2.logMessage(NullChecks.requireNonNull(path, XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
    }

    /**
     * Recomputes the bottom button for the visible tab only. For example, a tab with one group
     * whose children have checkState 0 and sizes 3 MB and 2 MB, plus a 5 MB child in another
     * state, gives size 5 MB, so the button is set positive and its label shows the formatted 5
     * MB.
     */
    public final void updateDeleteButton() {
        ViewPager pager = viewPager;
        if (pager == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Returns null when the current position has no fragment, and the method then leaves the
        // button unchanged.
        SpecialCleanDetailFragment fragment = fragments.get(pager.getCurrentItem());
        if (fragment == null) {
            return;
        }
        // Sum the sizes of all checked items in the current tab
        long size = 0;
        for (ExpandableCheckGroup expandableCheckGroup : fragment.groups) {
            long groupSize = 0;
            for (JunkItem junkItem : expandableCheckGroup.children) {
                // Only children whose checkState equals 0 add their info.size; a group with no
                // such child adds 0.
                if (junkItem.checkState == 0) {
                    groupSize += junkItem.info.size;
                }
            }
            size += groupSize;
        }
        BottomButtonLayout layout = bottomButtonLayout;
        if (layout == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Zero selected bytes puts the button in its non-positive state; any selected byte makes
        // it positive.
        layout.setPositive(size > 0);
        BottomButtonLayout layout1 = bottomButtonLayout;
        if (layout1 == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The formatted total is inserted into the delete button string; the second format
        // argument is passed as true.
        layout1.getFlashButton().setText(getString(com.oh.app.R.string.wx_clean_detail_delete_size_button_title, ByteSizeFormatter.instance.format(size, true)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.oh.app.R.layout.activity_special_clean_image_detail);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.tintStatusBar(ContextColors.getColor(this, com.oh.app.R.color.primary_green));
        statusBarTint.dim();
        // The header is padded by the status bar height so its content sits below the transparent
        // status bar set just above.
        View header = findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n);
        header.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        View toolbarView = findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h);
        NullChecks.checkNotNullExpressionValue(toolbarView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Toolbar toolbar = (Toolbar) toolbarView;
        // The toolbar must be installed before getSupportActionBar is read, otherwise there is no
        // action bar to enable the home-as-up arrow on; that arrow is the home item handled in
        // onOptionsItemSelected.
        setToolbar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent titleIntent = getIntent();
        toolbar.setTitle(titleIntent == null ? null : titleIntent.getStringExtra(EXTRA_TITLE));
        View buttonView = findViewById(com.oh.app.R.id.bottom_button_layout);
        NullChecks.checkNotNullExpressionValue(buttonView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        bottomButtonLayout = (BottomButtonLayout) buttonView;
        Intent pathIntent = getIntent();
        String pathExtra = pathIntent != null ? pathIntent.getStringExtra(EXTRA_PATH) : null;
        path = pathExtra != null ? pathExtra : "";
        Intent typeIntent = getIntent();
        // Missing type extra gives -1; the activity then finishes and returns before any list,
        // fragment, pager or tab is set up.
        fileType = typeIntent != null ? typeIntent.getIntExtra(EXTRA_TYPE, -1) : -1;
        if (fileType == -1) {
            finish();
            return;
        }
        // The cached entries are copied and the shared cache is cleared, so each batch is consumed
        // once; opening the screen again without refilling JunkCache gives empty lists.
        List list = new ArrayList<>(JunkCache.items);
        JunkCache.items.clear();
        // Sort the cached junk into the three tab lists by its category key
        for (Object element : new ArrayList<>(list)) {
            AppJunkInfo junkInfo = (AppJunkInfo) element;
            String name = junkInfo.name;
            List<AppJunkInfo> target;
            switch (name.hashCode()) {
                case -2115508002:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case -2083081217:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = otherItems;
                    break;
                case -2008381255:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case -1688539568:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = otherItems;
                    break;
                case -1234168218:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = pictureItems;
                    break;
                case -1202749732:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = pictureItems;
                    break;
                case -679540765:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = pictureItems;
                    break;
                case -435987745:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case -262550850:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    // The only key whose target depends on fileType: with fileType 7 it goes to
                    // otherItems, with any other type to videoItems.
                    target = fileType == 7 ? otherItems : videoItems;
                    break;
                case 689461592:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = pictureItems;
                    break;
                case 888289212:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = otherItems;
                    break;
                case 1477720034:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case 1780786337:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case 1794956104:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = videoItems;
                    break;
                case 1854748366:
                    if (!name.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        continue;
                    }
                    target = pictureItems;
                    break;
                default:
                    continue;
            }
            // Entries keep their cache order within each list.
            target.add(junkInfo);
        }
        FragmentManager manager = getSupportFragmentManager();
        NullChecks.checkNotNullExpressionValue(manager, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // A fragment already held by the FragmentManager under this tag, such as one restored
        // after recreation, is reused; otherwise a new one is made. In both cases the listener and
        // items are set again.
        SpecialCleanDetailFragment f1 = (SpecialCleanDetailFragment) manager.findFragmentByTag(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (f1 == null) {
            f1 = new SpecialCleanDetailFragment();
        }
        f1.listener = this;
        f1.setJunkInfos(fileType, pictureItems);
        fragments.put(0, f1);
        SpecialCleanDetailFragment f2 = (SpecialCleanDetailFragment) manager.findFragmentByTag(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (f2 == null) {
            f2 = new SpecialCleanDetailFragment();
        }
        f2.listener = this;
        f2.setJunkInfos(fileType, videoItems);
        fragments.put(1, f2);
        // With fileType 6 only two pages exist, so entries sorted into otherItems are not shown.
        if (fileType != 6) {
            SpecialCleanDetailFragment f3 = (SpecialCleanDetailFragment) manager.findFragmentByTag(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (f3 == null) {
                f3 = new SpecialCleanDetailFragment();
            }
            f3.listener = this;
            f3.setJunkInfos(fileType, otherItems);
            fragments.put(2, f3);
        }
        View pagerView = findViewById(com.oh.minitools.R.id.view_pager);
        NullChecks.checkNotNullExpressionValue(pagerView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ViewPager pager = viewPager = (ViewPager) pagerView;
        FragmentManager adapterManager = getSupportFragmentManager();
        // Flag 1 is FragmentPagerAdapter's resume-only-current-fragment behavior. getItem reads
        // fragments directly and getCount returns its size, giving two or three pages.
        pager.setAdapter(new FragmentPagerAdapter(adapterManager, 1) {
            @Override
            public BaseFragment getItem(int position) {
                SpecialCleanDetailFragment fragment = fragments.get(position);
                NullChecks.checkNotNullExpressionValue(fragment, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        ViewPager pager1 = viewPager;
        if (pager1 == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Refreshes the button both when a page is selected and on every scroll callback, so the
        // label follows the page during swipes.
        pager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshState(ImageDetailActivity.this);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                refreshState(ImageDetailActivity.this);
            }
        });
        ViewPager pager2 = viewPager;
        if (pager2 == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // A limit of 2 keeps every page, at most three, alive, so each fragment keeps its groups
        // while another tab is shown.
        pager2.setOffscreenPageLimit(2);
        View tabView = findViewById(com.oh.minitools.R.id.tab_layout);
        NullChecks.checkNotNullExpressionValue(tabView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        (tabLayout = (TabLayout) tabView).setTabTextColors(ContextColors.getColor(this, com.oh.app.R.color.white_72_transparent), ContextColors.getColor(this, com.oh.app.R.color.white_color));
        TabLayout layout = tabLayout;
        if (layout == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        ViewPager pager3 = viewPager;
        if (pager3 == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        layout.setupWithViewPager(pager3);
        TabLayout layout1 = tabLayout;
        if (layout1 == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        layout1.setSelectedTabIndicatorColor(ContextColors.getColor(this, com.oh.app.R.color.white_color));
        TabLayout layout2 = tabLayout;
        if (layout2 == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        ViewPager pager4 = viewPager;
        if (pager4 == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page titles, so
        // the titles must be set after its last call, as the loop below does.
        layout2.setupWithViewPager(pager4);
        TabLayout layout3 = tabLayout;
        if (layout3 == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Matches the adapter's page count, so i runs over 0..1 or 0..2.
        int tabCount = layout3.getTabCount();
        // Tab titles depend on the file type and the tab position
        for (int i = 0; i < tabCount; i++) {
            TabLayout tabs = tabLayout;
            if (tabs == null) {
                NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                int titleRes;
                // Picks the string resource for this type and position. For fileType 6 with two
                // tabs, tab 0 gets chat_video_2 and tab 1 gets chat_video_3. Types other than 1,
                // 3, 5, 6 and 7, or positions above 2, yield 0 and leave the tab text unset.
                switch (fileType) {
                    case 1:
                        titleRes = i == 0 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_video_1 : i == 1 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_video_2 : i == 2 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_video_3 : 0;
                        break;
                    case 3:
                        titleRes = i == 0 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_picture_1 : i == 1 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_picture_2 : i == 2 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_picture_3 : 0;
                        break;
                    case 5:
                        titleRes = i == 0 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_emoji_download : i == 1 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_emoji_collect : i == 2 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_emoji_browse : 0;
                        break;
                    case 6:
                        titleRes = i == 0 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_video_2 : i == 1 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_video_3 : i == 2 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_video_4 : 0;
                        break;
                    case 7:
                        titleRes = i == 0 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_video_2 : i == 1 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_video_4 : i == 2 ? com.oh.app.R.string.wx_clean_detail_tab_title_chat_video_3 : 0;
                        break;
                    default:
                        titleRes = 0;
                        break;
                }
                if (titleRes != 0) {
                    tab.setText(titleRes);
                }
            }
        }
        TabLayout layout4 = tabLayout;
        if (layout4 == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> tabSelectedListener = new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                ViewPager currentPager = viewPager;
                if (currentPager == null) {
                    NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                // Moves the pager to the tapped tab's position, which in turn fires the page
                // listener and refreshes the button.
                currentPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        layout4.addOnTabSelectedListener(tabSelectedListener);
        // Runs once after setup so the button reflects any items already checked when the screen
        // opens.
        updateDeleteButton();
        BottomButtonLayout buttonLayout = bottomButtonLayout;
        if (buttonLayout == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        buttonLayout.getFlashButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(ImageDetailActivity.this, view);
            }
        });
    }

    /**
     * Opens the delete confirmation for the fragment on the current page; with no fragment there,
     * no dialog is built. The dialog's two buttons call the fragment's static handlers, and the
     * delete handler receives an action that refreshes this activity's button afterwards.
     */
    public static final void showDeleteDialog(ImageDetailActivity activity, View view) {
        NullChecks.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        SparseArray<SpecialCleanDetailFragment> fragments = activity.fragments;
        ViewPager pager = activity.viewPager;
        if (pager == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        final SpecialCleanDetailFragment f = fragments.get(pager.getCurrentItem());
        if (f == null) {
            return;
        }

        // Reference to refreshState, run after the selected items were deleted
        final class RefreshStateReference extends FunctionReferenceImpl implements Function0 {
            RefreshStateReference(Object receiver) {
                super(0, receiver, ImageDetailActivity.class, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0);
            }

            @Override
            public Unit invoke() {
                refreshState((ImageDetailActivity) receiver);
                return Unit.INSTANCE;
            }
        }
        // Binds the activity as the receiver, so invoking the action calls refreshState on it.
        final Function0<Unit> action = new RefreshStateReference(activity);
        NullChecks.checkNotNullParameter(action, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The fragment's host activity is the inflation context; when it is null,
        // throwUninitialized is called and null is thrown.
        BaseActivity inflaterHost = f.activity;
        if (inflaterHost == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        View dialogView = LayoutInflater.from(inflaterHost).inflate(com.oh.app.R.layout.dialog_delete_photos, null);
        // The view with id fn is wired to onBackClick and the view with id xo to onDeleteClick,
        // which also gets the refresh action.
        dialogView.findViewById(com.clean.iandroidh.scts.hawk.R.id.fn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                SpecialCleanDetailFragment.onBackClick(f, it);
            }
        });
        dialogView.findViewById(com.clean.iandroidh.scts.hawk.R.id.xo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                SpecialCleanDetailFragment.onDeleteClick(f, action, it);
            }
        });
        BaseActivity builderHost = f.activity;
        if (builderHost == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(builderHost, com.oh.app.R.style.custom_dialog);
        AlertDialogBuilder.Params params = builder.params;
        // Uses the inflated view as the whole dialog content, with no layout resource and no
        // custom spacing, and keeps the dialog cancelable.
        params.mView = dialogView;
        params.mViewLayoutResId = 0;
        params.mViewSpacingSpecified = false;
        params.mCancelable = true;
        Dialog dialog = builder.create();
        NullChecks.checkNotNullExpressionValue(dialog, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        BaseActivity dialogHost = f.activity;
        if (dialogHost == null) {
            NullChecks.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The dialog goes to addDialog on the fragment's host activity; its window is sized only
        // after that call.
        dialogHost.addDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // Width is the screen width less dpToPx(48) and height is dpToPx(216). If dpToPx(48)
            // gives 144 px on a 1080 px wide screen, the window is 936 px wide.
            window.setLayout(BitmapConverter.getScreenWidth() - AppUtils.dpToPx(48), AppUtils.dpToPx(216));
        }
    }

    /**
     * Shared entry point for the page listener and the post-delete action; it only recomputes the
     * bottom button.
     */
    public static final void refreshState(ImageDetailActivity activity) {
        activity.updateDeleteButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the value CommonUtils.applyMenuTitle returns for the item equals android.R.id.home,
        // the screen finishes and path is logged as in onBackPressed; the item is still passed to
        // super in every case.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
            ExecutorHolder2.logMessage(NullChecks.requireNonNull(path, XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onChanged() {
        updateDeleteButton();
    }
}
