/*
 * Scans the device's download folders for files, sorts them into an "all" page plus per-type
 * pages, and lets the user select and delete files. onCreate either asks for the missing storage
 * permissions or starts scanDownloadFiles. That method lists and classifies files on a shared
 * executor, then calls setupPages on the UI thread, which builds one page per tab through
 * createFileSection. Each DownloadDetailItem holds a callback that refreshes the affected lists
 * and the delete button. The delete button opens a confirm dialog whose OK path removes the files
 * and opens a done page. When any started activity returns, the pages are cleared and the scan
 * runs again.
 */
package com.oh.app.modules.downloadcleaner;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.BottomButtonLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import nc.renaelcrepus.tna.clean.AlertDialogBuilder;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BitmapConverter;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.DownloadDetailItem;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.FileClassifier;
import nc.renaelcrepus.tna.clean.FileEntry;
import nc.renaelcrepus.tna.clean.Section;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.ApkAdapter;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.PermissionHelper;
import nc.renaelcrepus.tna.clean.PermissionRequester;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.SectionCallback;
import nc.renaelcrepus.tna.clean.SectionPagerAdapter;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.StringUtils;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class DownloadCleanerActivity extends BaseActivity {
    /**
     * Holds the list for the "all files" tab. It stays null when that tab has no files, because
     * createFileSection then returns null; the refresh callback checks for null before using it.
     */
    public RecyclerView allRecyclerView;
    // The other tabs, by FileClassifier's types: 5/6 audio and video, 2 archive, 1 apk, 4 document.
    public RecyclerView mediaRecyclerView;
    public RecyclerView archiveRecyclerView;
    public RecyclerView apkRecyclerView;
    public RecyclerView documentRecyclerView;
    /**
     * Holds views already found by findCachedViewById, keyed by view id, so repeated lookups skip
     * findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Holds the pager's pages in the order setupPages creates them: all, apk, archive, media,
     * document. createFileSection only appends to this list, so it must be cleared before a rescan
     * builds the pages again.
     */
    public final ArrayList<View> sectionViews = new ArrayList<>();
    /**
     * Holds the current scan result. It is replaced as a whole by collectDownloadFiles and read by
     * the button, dialog and page code. Each item's selected flag is the selection state those
     * methods sum and filter.
     */
    public List<DownloadDetailItem> fileItems = new ArrayList<>();

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadcleaner);
        // The toolbar is set as the action bar, so onOptionsItemSelected receives the home button
        // press.
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        StatusBarTint.StatusBarTintFactory statusBarTintFactory = StatusBarTint.factory;
        ViewGroup rootView = (ConstraintLayout) findCachedViewById(R.id.rootView);
        StatusBarTint.StatusBarTintFactory statusBarTintFactory2 = StatusBarTint.factory;
        // Pushes the content below the status bar by its height, because the status bar was just
        // made transparent and would otherwise cover the top of the layout.
        rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);

        ((BottomButtonLayout) findCachedViewById(R.id.deleteButtonLayout))
                .getFlashButton().setOnClickListener(view -> DownloadCleanerActivity.showDeleteConfirm(DownloadCleanerActivity.this, view));

        // When any storage permission is still denied, it is requested with request code 0 and the
        // scan waits for onRequestPermissionsResult. Otherwise the scan starts at once.
        String[] deniedPermissions = FileClassifier.INSTANCE.getDeniedPermissions(this);
        if (deniedPermissions.length != 0) {
            PermissionRequester.requestPermissions(this, deniedPermissions, 0);
        } else {
            scanDownloadFiles();
        }
    }

    /**
     * 扫描下载目录中的所有文件
     */
    public final void scanDownloadFiles() {
        // Starts the scan on the shared thread pool so that file listing stays off the UI thread.
        // The callback built here is later attached to every scanned item.
        ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        // Callback given to each DownloadDetailItem. It receives the item that changed, refreshes
        // the "all" list, then refreshes only the one tab list whose category matches, using the
        // same mapping as setupPages. Last, it recomputes the delete button. Every list is
        // null-checked, because a tab with no files has no RecyclerView.
        final class RefreshAdapterAction extends Lambda implements Function1<DownloadDetailItem, Unit> {
            @Override
            public Unit invoke(DownloadDetailItem downloadDetailItem) {
                final DownloadDetailItem detailItem = downloadDetailItem;
                Preconditions.checkNotNull(detailItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                RecyclerView allRecyclerView = DownloadCleanerActivity.this.allRecyclerView;
                if (allRecyclerView != null) {
                    RecyclerView.Adapter adapter = allRecyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // A category outside 1, 2, 4, 5 and 6 matches no case, so only the "all" list is
                // refreshed.
                switch (detailItem.entry.category) {
                    case 1: {
                        RecyclerView apkRecyclerView = DownloadCleanerActivity.this.apkRecyclerView;
                        if (apkRecyclerView != null) {
                            RecyclerView.Adapter adapter2 = apkRecyclerView.getAdapter();
                            if (adapter2 != null) {
                                adapter2.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    }
                    case 2: {
                        RecyclerView archiveRecyclerView = DownloadCleanerActivity.this.archiveRecyclerView;
                        if (archiveRecyclerView != null) {
                            RecyclerView.Adapter adapter3 = archiveRecyclerView.getAdapter();
                            if (adapter3 != null) {
                                adapter3.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    }
                    case 4: {
                        RecyclerView documentRecyclerView = DownloadCleanerActivity.this.documentRecyclerView;
                        if (documentRecyclerView != null) {
                            RecyclerView.Adapter adapter4 = documentRecyclerView.getAdapter();
                            if (adapter4 != null) {
                                adapter4.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    }
                    case 5:
                    case 6: {
                        RecyclerView mediaRecyclerView = DownloadCleanerActivity.this.mediaRecyclerView;
                        if (mediaRecyclerView != null) {
                            RecyclerView.Adapter adapter5 = mediaRecyclerView.getAdapter();
                            if (adapter5 != null) {
                                adapter5.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    }
                }
                // Runs after the list refreshes, so the button total reflects the item's new
                // selected state.
                DownloadCleanerActivity.updateDeleteButton(DownloadCleanerActivity.this);
                return Unit.INSTANCE;
            }

            public RefreshAdapterAction() {
                // The 1 passed to the parent constructor matches the single argument that invoke
                // takes.
                super(1);
            }
        }
        RefreshAdapterAction refreshTask = new RefreshAdapterAction();
        threadPoolExecutor.execute(() -> collectDownloadFiles(refreshTask));
    }

    /** Lists and classifies the download folders' files (on the executor), then shows them on the UI thread. */
    private void collectDownloadFiles(Function1<DownloadDetailItem, Unit> refreshTask) {
        FileClassifier fileClassifier = FileClassifier.INSTANCE;
        ArrayList fileEntries = new ArrayList();
        // For each storage root, only the root's direct children and, for child folders, their
        // direct files are examined. Deeper subfolders are never visited.
        for (String storageRootPath : FileClassifier.storageRoots) {
            File storageRoot = new File(storageRootPath);
            if (storageRoot.exists() && storageRoot.isDirectory()) {
                File[] listFiles = storageRoot.listFiles();
                // listFiles returns null when the directory cannot be read, so that root is
                // skipped rather than failing.
                if (listFiles == null) {
                    continue;
                }
                ArrayList folders = new ArrayList();
                for (File folder : listFiles) {
                    String name = folder.getName();
                    Preconditions.checkNotNullExpressionValue(
                            name,
                            XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // Children whose names contain the decoded string are excluded. The comparison
                    // flag is false, and 2 is passed as the last argument.
                    if (!StringUtils.contains(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false, 2)) {
                        folders.add(folder);
                    }
                }
                Iterator iterator2 = folders.iterator();
                ArrayList nestedFiles;
                while (iterator2.hasNext()) {
                    File folder = (File) iterator2.next();
                    // A child folder adds its own direct files. A plain file at the root level is
                    // classified as it is.
                    if (folder.isDirectory()) {
                        File[] listFiles2 = folder.listFiles();
                        if (listFiles2 == null) {
                            nestedFiles = null;
                        } else {
                            ArrayList listFiles_Filtered = new ArrayList();
                            for (File file : listFiles2) {
                                // Inside a folder, subdirectories are dropped and the same name
                                // filter is applied to the remaining files.
                                boolean accepted = file.isFile();
                                if (accepted) {
                                    String name2 = file.getName();
                                    Preconditions.checkNotNullExpressionValue(name2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                    accepted = !StringUtils.contains(name2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false, 2);
                                }
                                if (accepted) {
                                    listFiles_Filtered.add(file);
                                }
                            }
                            nestedFiles = listFiles_Filtered;
                        }
                        // An unreadable folder gives null here and adds nothing.
                        if (nestedFiles == null) {
                            continue;
                        }
                        for (File file2 : (Iterable<? extends File>) nestedFiles) {
                            // classifyFile appends to fileEntries. Which files it keeps, and with
                            // what category, is decided by FileClassifier.
                            fileClassifier.classifyFile(file2, fileEntries);
                        }
                    } else {
                        fileClassifier.classifyFile(folder, fileEntries);
                    }
                }
            }
        }
        ArrayList detailItems = new ArrayList(CollectionUtils.capacity(fileEntries, 10));
        Iterator iterator3 = fileEntries.iterator();
        while (iterator3.hasNext()) {
            FileEntry fileEntry = (FileEntry) iterator3.next();
            // Each entry gets the same refresh callback, so any item's change refreshes the lists
            // through RefreshAdapterAction.
            detailItems.add(new DownloadDetailItem(fileEntry, refreshTask));
        }
        // The list is assigned before the UI-thread post, so setupPages and the button code read
        // the new scan result.
        fileItems = detailItems;
        runOnUiThread(() -> DownloadCleanerActivity.setupPages(DownloadCleanerActivity.this));
    }

    /**
     * Builds one tab page from a list of items and appends it to sectionViews. An empty list
     * appends an empty-state view and returns null, so the caller's RecyclerView field for that
     * tab stays null. Otherwise the items are split into four expanded sections by age, shown
     * through an ApkAdapter in a vertical list, and the list is returned.
     */
    public static final RecyclerView createFileSection(final DownloadCleanerActivity downloadCleanerActivity, Function0<Unit> function0, List<DownloadDetailItem> list) {
        if (list.isEmpty()) {
            downloadCleanerActivity.sectionViews.add(
                    downloadCleanerActivity.getLayoutInflater()
                            .inflate(R.layout.layout_download_cleaner_empty, (ViewPager) downloadCleanerActivity.findCachedViewById(R.id.viewPager), false));
            return null;
        }
        // Sections are added in fixed order, newest first: within a week, within a month, within
        // half a year, older.
        ArrayList sections = new ArrayList();
        String download_cleaner_within_a_week = downloadCleanerActivity.getString(R.string.wx_clean_detail_within_a_week);
        Preconditions.checkNotNullExpressionValue(download_cleaner_within_a_week, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Section<DownloadDetailItem> fileSection = new Section<>(download_cleaner_within_a_week, function0);
        fileSection.expanded = true;
        String download_cleaner_within_a_month = downloadCleanerActivity.getString(R.string.wx_clean_detail_within_a_month);
        Preconditions.checkNotNullExpressionValue(download_cleaner_within_a_month, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Section<DownloadDetailItem> fileSection2 = new Section<>(download_cleaner_within_a_month, function0);
        fileSection2.expanded = true;
        String download_cleaner_within_half_a_year = downloadCleanerActivity.getString(R.string.wx_clean_detail_within_half_a_year);
        Preconditions.checkNotNullExpressionValue(download_cleaner_within_half_a_year, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Section<DownloadDetailItem> fileSection3 = new Section<>(download_cleaner_within_half_a_year, function0);
        fileSection3.expanded = true;
        String download_cleaner_half_a_year_ago = downloadCleanerActivity.getString(R.string.wx_clean_detail_half_a_year_ago);
        Preconditions.checkNotNullExpressionValue(download_cleaner_half_a_year_ago, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Section<DownloadDetailItem> fileSection4 = new Section<>(download_cleaner_half_a_year_ago, function0);
        fileSection4.expanded = true;
        sections.add(fileSection);
        sections.add(fileSection2);
        sections.add(fileSection3);
        sections.add(fileSection4);
        for (DownloadDetailItem downloadDetailItem : list) {
            // Age is the current time minus the modification time, in milliseconds, then cut to
            // whole seconds. The limits are 7, 30 and 182 days in seconds. For example, a file
            // modified 10 days ago is 864000 s old, which is over 604800 and at most 2592000, so
            // it goes into the month section. A modification time in the future gives a negative
            // age and lands in the week section.
            long currentTimeMillis = System.currentTimeMillis() - downloadDetailItem.entry.modifiedTime;
            long millisPerSecond = 1000;
            long ageSeconds = currentTimeMillis / millisPerSecond;
            if (ageSeconds <= 604800) {
                fileSection.addItem(downloadDetailItem);
            } else if (ageSeconds <= 2592000) {
                fileSection2.addItem(downloadDetailItem);
            } else if (ageSeconds <= 15724800) {
                fileSection3.addItem(downloadDetailItem);
            } else {
                fileSection4.addItem(downloadDetailItem);
            }
        }

        RecyclerView recyclerView = new RecyclerView(downloadCleanerActivity, null);
        ItemAdapter itemAdapter = new ApkAdapter(sections, null);
        // The adapter is refreshed over the filled sections before it is attached to the list.
        itemAdapter.refresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(downloadCleanerActivity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(itemAdapter);
        downloadCleanerActivity.sectionViews.add(recyclerView);
        return recyclerView;
    }

    /**
     * 更新底部的大按钮，已选中的“已选择的删除文件”，每更改一次选择就更新一次。
     */
    public static final void updateDeleteButton(final DownloadCleanerActivity downloadCleanerActivity) {
        long totalSize = 0;
        for (DownloadDetailItem downloadDetailItem : downloadCleanerActivity.fileItems) {
            if (downloadDetailItem.selected) {
                totalSize += downloadDetailItem.entry.size;
            }
        }
        ((BottomButtonLayout) downloadCleanerActivity.findCachedViewById(R.id.deleteButtonLayout)).setPositive(totalSize > 0);
        ((BottomButtonLayout) downloadCleanerActivity.findCachedViewById(R.id.deleteButtonLayout)).getFlashButton().setText(
                downloadCleanerActivity.getString(R.string.download_cleaner_clean, ByteSizeFormatter.instance.format(totalSize, true)));
    }

    /**
     * Takes a snapshot of the items selected at the moment of the click; the OK button later
     * deletes exactly this snapshot. The dialog title shows the count of selected items. A span is
     * applied from character 2 to 2 plus the count's digit length; for example, 12 items gives the
     * range 2 to 4.
     */
    public static final void showDeleteConfirm(DownloadCleanerActivity activity, View view) {
        DownloadCleanerActivity downloadCleanerActivity = activity;
        Preconditions.checkNotNull(downloadCleanerActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        List<DownloadDetailItem> items = downloadCleanerActivity.fileItems;
        final List<DownloadDetailItem> checkedItems = new ArrayList<>();
        for (DownloadDetailItem downloadDetailItem : items) {
            if (downloadDetailItem.selected) {
                checkedItems.add(downloadDetailItem);
            }
        }
        View inflate = LayoutInflater.from(downloadCleanerActivity).inflate(R.layout.dialog_download_cleaner_delete, (ViewGroup) null);
        TextView textView = (TextView) inflate.findViewById(R.id.titleLabel);
        SpannableString spannableString = new SpannableString(downloadCleanerActivity.getString(R.string.download_cleaner_delete_file, new Object[]{checkedItems.size()}));
        CollectionUtils.setSpan(spannableString, 2, String.valueOf(checkedItems.size()).length() + 2);
        textView.setText(spannableString);
        ((Button) inflate.findViewById(R.id.okButton)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       DownloadCleanerActivity.deleteSelectedFiles(checkedItems, downloadCleanerActivity, view);
                    }
                });
        ((Button) inflate.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadCleanerActivity.onCancelClick(downloadCleanerActivity, view);
            }
        });
        Preconditions.checkNotNullExpressionValue(inflate, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        // showCustomDialog shows the dialog, and onCancelClick or deleteSelectedFiles later
        // dismiss it through dismissDialog.
        downloadCleanerActivity.showCustomDialog(inflate);
        EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void onCancelClick(DownloadCleanerActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        activity.dismissDialog();
    }

    /**
     * The freed total adds each item's recorded size, whether or not its file still exists and
     * whatever delete returns. After the loop the dialog is closed and a done page is started,
     * with the title, subtitle and total set on DoneParam.
     */
    public static final void deleteSelectedFiles(List list, DownloadCleanerActivity downloadCleanerActivity, View view) {
        Preconditions.checkNotNull(list, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(downloadCleanerActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        long totalSize = 0;
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            DownloadDetailItem downloadDetailItem = (DownloadDetailItem) it.next();
            totalSize += downloadDetailItem.entry.size;
            File file = new File(downloadDetailItem.entry.path);
            // A file already gone is skipped, but its size still counts toward the total.
            if (file.exists()) {
                file.delete();
            }
        }
        downloadCleanerActivity.dismissDialog();
        DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
        String string = downloadCleanerActivity.getString(R.string.download_cleaner_title);
        Preconditions.checkNotNullExpressionValue(string, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        doneParam.setTitle(string);
        // The byte total of the deleted items is passed to the done page in this field.
        doneParam.sessionId = totalSize;
        String string2 = downloadCleanerActivity.getString(R.string.download_cleaner_cleaned);
        Preconditions.checkNotNullExpressionValue(string2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        doneParam.setSubtitle(string2);
        DonePageUtils.INSTANCE.startPreActivity(downloadCleanerActivity, doneParam, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), true, 0);
        EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the five pages in a fixed order: all, apk (1), archive (2), media (5 and 6), document
     * (4). Each filtered list comes from fileItems by category. The same SectionCallback is shared
     * by all sections. The pager then takes sectionViews, so the tab at each index matches the
     * page created in that position.
     */
    public static final void setupPages(DownloadCleanerActivity activity) {
        Preconditions.checkNotNull(activity,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        SectionCallback sectionCallback = new SectionCallback(activity);
        // createFileSection appends to sectionViews as a side effect. The order of these five
        // calls is the order of the pages and tabs.
        activity.allRecyclerView = createFileSection(activity, sectionCallback, activity.fileItems);
        List<DownloadDetailItem> list = activity.fileItems;
        ArrayList apkItemList = new ArrayList();
        for (Object obj : list) {
            FileEntry fileEntry = ((DownloadDetailItem) obj).entry;
            if (fileEntry.category == 1) {
                apkItemList.add(obj);
            }
        }
        List apkItems = (List<DownloadDetailItem>) apkItemList;
        activity.apkRecyclerView = createFileSection(activity, sectionCallback, apkItems);
        List<DownloadDetailItem> list2 = activity.fileItems;
        ArrayList archiveItems = new ArrayList();
        for (Object obj : list2) {
            FileEntry fileEntry2 = ((DownloadDetailItem) obj).entry;
            if (fileEntry2.category == 2) {
                archiveItems.add(obj);
            }
        }
        List archiveItems2 = (List<DownloadDetailItem>) archiveItems;
        activity.archiveRecyclerView = createFileSection(activity, sectionCallback, archiveItems2);
        List<DownloadDetailItem> list3 = activity.fileItems;
        ArrayList mediaItems = new ArrayList();
        for (Object obj : list3) {
            FileEntry fileEntry3 = ((DownloadDetailItem) obj).entry;
            int category = fileEntry3.category;
            if (category == 6 || category == 5) {
                mediaItems.add(obj);
            }
        }
        List mediaItems2 = (List<DownloadDetailItem>) mediaItems;
        activity.mediaRecyclerView = createFileSection(activity, sectionCallback, mediaItems2);
        List<DownloadDetailItem> list4 = activity.fileItems;
        ArrayList documentItems = new ArrayList();
        for (Object obj : list4) {
            FileEntry fileEntry4 = ((DownloadDetailItem) obj).entry;
            if (fileEntry4.category == 4) {
                documentItems.add(obj);
            }
        }
        List documentItems2 = (List<DownloadDetailItem>) documentItems;
        activity.documentRecyclerView = createFileSection(activity, sectionCallback, documentItems2);
        SectionPagerAdapter sectionPagerAdapter = new SectionPagerAdapter(activity.sectionViews);
        final ViewPager viewPager = (ViewPager) activity.findCachedViewById(R.id.viewPager);
        viewPager.setAdapter(sectionPagerAdapter);
        final TabLayout tabLayout = (TabLayout) activity.findCachedViewById(R.id.tabLayout);
        tabLayout.setTabTextColors(PermissionChecker.getColor(tabLayout.getContext(), R.color.white_72_transparent), PermissionChecker.getColor(tabLayout.getContext(), R.color.white_color));
        // setupWithViewPager creates one tab per pager page. The loop below then replaces each
        // tab's text by index.
        tabLayout.setupWithViewPager((ViewPager) activity.findCachedViewById(R.id.viewPager));
        tabLayout.setSelectedTabIndicatorColor(PermissionChecker.getColor(tabLayout.getContext(), R.color.white_color));
        int tabCount = tabLayout.getTabCount();
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
            if (tab != null) {
                String str;
                switch (tabIndex) {
                    case 0:
                        str = XorDecoder.decodeXor(new byte[]{}, new byte[]{}); break;
                    case 1:
                        str = XorDecoder.decodeXor(new byte[]{}, new byte[]{}); break;
                    case 2:
                        str = XorDecoder.decodeXor(new byte[]{}, new byte[]{}); break;
                    case 3:
                        str = XorDecoder.decodeXor(new byte[]{}, new byte[]{}); break;
                    case 4: {
                        str = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        break;
                    }
                    // Only indexes 0 to 4 get a label. Any extra tab keeps the text the pager gave
                    // it.
                    default:
                        continue;
                }
                tab.setText(str);
            }
        }
    }

    /**
     * Wraps the given view in a cancelable dialog with the custom_dialog style and shows it
     * through showDialog. After showing, the window layout is set from a default dimension and -2,
     * Android's WRAP_CONTENT value.
     */
    public final void showCustomDialog(final View customView) {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this, R.style.custom_dialog);
        AlertDialogBuilder.Params alertParams = builder.params;
        alertParams.mView = customView;
        alertParams.mViewLayoutResId = 0;
        alertParams.mViewSpacingSpecified = false;
        alertParams.mCancelable = true;
        Dialog dialog = builder.create();
        Preconditions.checkNotNullExpressionValue(dialog, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        // The window is adjusted only after showDialog, and is skipped when the dialog has no
        // window.
        showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            int defaultDimension = BitmapConverter.getDefaultDimension();
            int wRAP_CONTENT = -2;
            CommonUtils.setWindowLayout(48, defaultDimension, window, wRAP_CONTENT);
        }
    }

    /**
     * Exit path of the permission dialog: closes the dialog, then ends the activity.
     */
    public static final void onExitClick(DownloadCleanerActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        activity.dismissDialog();
        activity.finish();
    }

    @SuppressLint("InflateParams")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkNotNull(permissions, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(grantResults, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denied permissions are checked again here instead of being read from grantResults. If
        // any are still missing, a dialog offers retry or exit, and the current denied list is
        // kept for the retry handler. Otherwise the scan starts.
        final String[] deniedPermissions = FileClassifier.INSTANCE.getDeniedPermissions(this);
        if (deniedPermissions.length != 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_download_cleaner_request_permission, (ViewGroup) null);
            ((Button) view.findViewById(R.id.okButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPermissionRetryClick(DownloadCleanerActivity.this, deniedPermissions, view);
                }
            });
            ((Button) view.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onExitClick(DownloadCleanerActivity.this, view);
                }
            });
            Preconditions.checkNotNullExpressionValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            showCustomDialog(view);
        } else {
            scanDownloadFiles();
        }
    }

    /**
     * The permission may have been granted in the meantime (for example in system settings), so it
     * is checked again first. When still denied and the rationale check for the first permission
     * returns false, app settings are opened and the method returns early, leaving the dialog
     * open. When the check returns true, the request is made again. Either the new request or a
     * successful scan then dismisses the dialog.
     */
    public static final void onPermissionRetryClick(DownloadCleanerActivity activity, String[] strArr, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(strArr, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (FileClassifier.INSTANCE.getDeniedPermissions(activity).length != 0) {
            if (!PermissionRequester.shouldShowRationale(activity, strArr[0])) {
                PermissionHelper.openAppSettings(activity);
                return;
            } else {
                PermissionRequester.requestPermissions(activity, strArr, 0);
            }
        } else {
            activity.scanDownloadFiles();
        }
        activity.dismissDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Clears the old pages before scanning again. Without this, setupPages would append five
        // new pages after the previous five.
        sectionViews.clear();
        scanDownloadFiles();
        EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a cached view or looks it up and caches it. A missing id returns null and is not
     * cached, so a later call tries findViewById again.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> sparseChildCount = viewCache;
        View view = (View) sparseChildCount.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        if (findViewById != null) {
            sparseChildCount.put(i, findViewById);
            return findViewById;
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // When the result of applyMenuTitle equals the home id, the activity finishes. The
        // superclass handler still runs for every item.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
