/*
 * Lists APK files found by a background scan in two sections, one for packages already installed
 * on the device and one for the rest, and lets the user install or delete the checked files.
 * onCreateView builds both ApkGroup sections and starts the ScanController. Each file it reports
 * is sorted into a section, then updateGroupVisibility rebuilds the shared groups list and the
 * adapter is refreshed from it. onResume moves items whose install state has changed and continues
 * a one-by-one install run flagged by cleanPending. Deletion goes through cleanSelected or the
 * long-press dialog, and may first wait for a permission result that runs pendingPermissionAction.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.clean.data.FileTypeInfo;
import com.oh.device.support.AppFileProvider;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppManagerApkFragment extends BaseFragment implements ChangeListener {

    /**
     * The scanner gets a Handler bound to the main looper; the result listener set up in
     * onCreateView changes views and the adapter directly.
     */
    public final ScanController apkScanner = new ScanController(new Handler(Looper.getMainLooper()));
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment;
     * cleanSelected uses it to delay the exit animation and the done page.
     */
    public final Handler uiHandler = new Handler();
    public final String tag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Nothing here reads this map; onDestroy only clears it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Set in onAttach; most methods throw through Preconditions.throwUninitialized when it is
     * still null.
     */
    public BaseActivity activity;
    public ItemAdapter<BaseItem<?>> adapter;
    public RecyclerView recyclerView;
    /**
     * Created in onCreateView and also registered as a ChangeListener target, so check changes
     * inside it call back into onChanged.
     */
    public ApkGroup installedGroup;
    public ApkGroup notInstalledGroup;
    /**
     * The list handed to adapter.update; updateGroupVisibility keeps it holding only sections that
     * have items, in the order they were added.
     */
    public final ArrayList<ApkGroup> groups = new ArrayList<>();
    public AppCompatButton cleanButton;
    public AppCompatButton installButton;
    public ViewGroup buttonContainer;
    public ViewGroup emptyViewGroup;
    /**
     * The item most recently passed to installApk during an install run; onResume unchecks it when
     * the user comes back so the next checked item is chosen.
     */
    public ApkItem selectedItem;
    /**
     * Run by onRequestPermissionsResult when the tracked permission is granted; each new
     * permission request overwrites it, and it is never cleared.
     */
    public Function0<Unit> pendingPermissionAction;
    /**
     * Set by onInstallAllClicked; while true, every updateSelection launches the installer for the
     * next checked item, and it is cleared once none are checked.
     */
    public boolean cleanPending;

    @Override
    public void onAttach(Context context) {
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onAttach(context);
        // The cast requires the host to be a BaseActivity; any other Context throws
        // ClassCastException here.
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNullParameter(inflater, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // attaches it.
        View inflate = inflater.inflate(R.layout.fragment_app_manager_apk, container, false);
        View findViewById = inflate.findViewById(R.id.recycler_view);
        Preconditions.checkNotNullExpressionValue(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        recyclerView = (RecyclerView) findViewById;
        BaseActivity activity = this.activity;
        if (activity != null) {
            recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(activity));
            // The adapter is built on the groups list, which stays empty until the scan reports
            // files.
            adapter = new ApkAdapter<>(groups, null);
            adapter.setListener(new ItemLongClickListener(this));
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
                BaseActivity baseActivity = this.activity;
                if (baseActivity != null) {
                    String string = getString(R.string.app_manager_has_installed);
                    Preconditions.checkNotNullExpressionValue(string, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // First section: APKs whose package is installed on the device.
                    ApkGroup apkInfoSection = new ApkGroup(baseActivity, string);
                    installedGroup = apkInfoSection;
                    apkInfoSection.listener = this;
                    ApkGroup apkInfoSection2 = installedGroup;
                    if (apkInfoSection2 != null) {
                        // Expanded so its items show as rows under the header.
                        apkInfoSection2.expanded = true;
                        ApkGroup apkInfoSection3 = installedGroup;
                        if (apkInfoSection3 != null) {
                            // Starts with a visible header; updateGroupVisibility later shows a
                            // header only on whichever section sits first in groups.
                            apkInfoSection3.headerVisible = true;
                            BaseActivity baseActivity2 = activity;
                            String string2 = getString(R.string.app_manager_not_installed);
                            Preconditions.checkNotNullExpressionValue(string2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            // Second section: APKs whose package is not installed or whose archive
                            // could not be read.
                            ApkGroup apkInfoSection4 = new ApkGroup(baseActivity2, string2);
                            notInstalledGroup = apkInfoSection4;
                            apkInfoSection4.listener = this;
                            ApkGroup apkInfoSection5 = notInstalledGroup;
                            if (apkInfoSection5 != null) {
                                apkInfoSection5.expanded = true;
                                ApkGroup apkInfoSection6 = notInstalledGroup;
                                if (apkInfoSection6 != null) {
                                    // Hidden header at first, since this section only comes first
                                    // when the installed section has no items.
                                    apkInfoSection6.headerVisible = false;
                                    // The listener calls updateGroupVisibility, which reads
                                    // buttonContainer and emptyViewGroup; those are assigned
                                    // below, so the first callback must not run before this method
                                    // finishes.
                                    apkScanner.startScan(new ScanController.ScanResultListener() {
                                        @Override
                                        public void onFileFound(FileTypeInfo info) {
                                            ApkGroup group;
                                            Preconditions.checkNotNullParameter(info, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                            // The extension field is what is used as the archive
                                            // path here and in the ApkItem below.
                                            String str = info.extension;
                                            boolean installed = false;
                                            if (str != null) {
                                                try {
                                                    PackageManager packageManager = BaseApplication.appContext.getPackageManager();
                                                    // Parses the APK on disk; a null result means the
                                                    // file is not a readable package and it stays in the
                                                    // not-installed section.
                                                    PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(str, 1);
                                                    if (packageArchiveInfo != null) {
                                                        // Looks up the installed package with the archive's
                                                        // package name; when it is absent this throws, the
                                                        // catch leaves installed false, and the file goes to
                                                        // the second section.
                                                        packageManager.getPackageInfo(packageArchiveInfo.packageName, 8192);
                                                        installed = true;
                                                    }
                                                } catch (Exception ignored) {
                                                }
                                            }
                                            // Example: an archive whose package is on the device
                                            // lands in installedGroup; a broken archive or a null
                                            // path lands in notInstalledGroup.
                                            if (installed) {
                                                ApkGroup group2 = installedGroup;
                                                if (group2 != null) {
                                                    BaseActivity currentActivity = AppManagerApkFragment.this.activity;
                                                    if (currentActivity != null) {
                                                        group = group2;
                                                        group.addItem(new ApkItem(currentActivity, info.extension, info.totalSize, info.size));
                                                    } else {
                                                        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                                        throw null;
                                                    }
                                                } else {
                                                    Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                                    throw null;
                                                }
                                            } else {
                                                ApkGroup group3 = notInstalledGroup;
                                                if (group3 != null) {
                                                    BaseActivity currentActivity = AppManagerApkFragment.this.activity;
                                                    if (currentActivity != null) {
                                                        group = group3;
                                                        group.addItem(new ApkItem(currentActivity, info.extension, info.totalSize, info.size));
                                                    } else {
                                                        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                                        throw null;
                                                    }
                                                } else {
                                                    Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                                    throw null;
                                                }
                                            }
                                            // Re-run after every file so a section appears as soon
                                            // as its first item arrives.
                                            AppManagerApkFragment.this.updateGroupVisibility();
                                            ItemAdapter<BaseItem<?>> itemAdapter = AppManagerApkFragment.this.adapter;
                                            if (itemAdapter != null) {
                                                itemAdapter.update(groups, false);
                                                return;
                                            }
                                            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                            throw null;
                                        }

                                        @Override
                                        public void onScanFinished() {
                                            // Final refresh; when no file was found, groups stays
                                            // empty and updateGroupVisibility shows the empty view
                                            // instead of the list.
                                            AppManagerApkFragment.this.updateGroupVisibility();
                                            ItemAdapter<BaseItem<?>> itemAdapter = AppManagerApkFragment.this.adapter;
                                            if (itemAdapter != null) {
                                                itemAdapter.update(groups, false);
                                                return;
                                            }
                                            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                            throw null;
                                        }
                                    });
                                    View findViewById2 = inflate.findViewById(R.id.button_container);
                                    Preconditions.checkNotNullExpressionValue(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                    buttonContainer = (ViewGroup) findViewById2;
                                    View findViewById3 = inflate.findViewById(R.id.noApkViewGroup);
                                    Preconditions.checkNotNullExpressionValue(findViewById3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                    emptyViewGroup = (ViewGroup) findViewById3;
                                    View findViewById4 = inflate.findViewById(R.id.install_button);
                                    Preconditions.checkNotNullExpressionValue(findViewById4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                    installButton = (AppCompatButton) findViewById4;
                                    // The install button starts an install run over the checked
                                    // items.
                                    installButton.setOnClickListener(v -> onInstallAllClicked(this, v));
                                    View findViewById5 = inflate.findViewById(R.id.clean_button);
                                    Preconditions.checkNotNullExpressionValue(findViewById5, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                    cleanButton = (AppCompatButton) findViewById5;
                                    // The clean button deletes the checked items, asking for a
                                    // permission first when needed.
                                    cleanButton.setOnClickListener(v -> onCleanAllClicked(this, v));
                                    // With nothing checked yet this sets both buttons to their
                                    // gray, non-clickable state.
                                    updateButtons();
                                    return inflate;
                                }
                                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * Totals the byte size of checked items across both sections and enables or disables both
     * buttons from that total.
     */
    public final void updateButtons() {
        long totalSize = 0;
        Iterable<BaseItem<?>> currentItems = adapter.getCurrentItems();
        Iterator<BaseItem<?>> iterator = currentItems.iterator();
        while (iterator.hasNext()) {
            BaseItem<?> next = iterator.next();
            // Only section entries are summed, through their own items lists, so items inside a
            // collapsed section still count.
            if (next instanceof ApkGroup) {
                Iterable<ApkItem> items = ((ApkGroup) next).items;
                long sectionSize = 0;
                for (ApkItem apkItem : items) {
                    if (apkItem.checked) {
                        sectionSize += apkItem.sizeBytes;
                    }
                }
                totalSize += sectionSize;
            }
        }
        // Example: checked files of 3 MB and 5 MB give 8 MB, both buttons turn green and
        // clickable, and the clean label shows the formatted 8 MB; a total of 0, including a
        // single checked zero-byte file, leaves both disabled.
        if (totalSize > 0) {
            installButton.setClickable(true);
            installButton.setTextColor(ContextCompat.getColor(activity, R.color.primary_green));
            installButton.setBackgroundResource(R.drawable.primary_border_button_green);
            cleanButton.setClickable(true);
            cleanButton.setTextColor(Color.WHITE);
            cleanButton.setBackgroundResource(R.drawable.primary_button_green);
            cleanButton.setText(activity.getString(R.string.app_manager_clean_size_title_with_size,
                    ByteSizeFormatter.instance.format(totalSize, true)));
            return;
        }
        installButton.setClickable(false);
        installButton.setTextColor(ContextCompat.getColor(activity, R.color.app_manager_button_negative_text_color));
        installButton.setBackgroundResource(R.drawable.primary_border_button_gray);
        cleanButton.setClickable(false);
        cleanButton.setText(activity.getString(R.string.app_manager_clean_size_title_no_size));
        cleanButton.setTextColor(ContextCompat.getColor(activity, R.color.app_manager_button_negative_text_color));
        cleanButton.setBackgroundResource(R.drawable.app_manager_button_negative);
    }

    @Override
    public void onResume() {
        super.onResume();
        // During an install run the user is returning from the installer, so the item just handed
        // over is unchecked before updateSelection picks the next one.
        if (cleanPending) {
            ApkItem apkItem = selectedItem;
            if (apkItem != null) {
                apkItem.checked = false;
            }
            RecyclerView.Adapter recyclerAdapter = adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            } else {
                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
        }
        // The first list collects installed-section items that are no longer installed; the second
        // collects not-installed items that now are.
        List<ApkItem> arrayList = new ArrayList<>();
        List<ApkItem> arrayList2 = new ArrayList<>();

        Iterable<BaseItem<?>> currentItems = adapter.getCurrentItems();
        for (BaseItem<?> baseItem : currentItems) {
            if (baseItem instanceof ApkGroup) {
                Iterable<ApkItem> items = ((ApkGroup) baseItem).items;
                for (ApkItem apkItem2 : items) {
                    // Items without a label are never checked and stay where they are.
                    if (TextUtils.isEmpty(apkItem2.label)) {
                        continue;
                    } else {
                        boolean installed = false;
                        try {
                            String label = apkItem2.label;
                            if (label != null) {
                                // The label is used as a package name; the lookup throws when the
                                // package is missing, leaving installed false.
                                BaseApplication.appContext.getPackageManager().getApplicationInfo(label, 128);
                                installed = true;
                            }
                        } catch (Exception ex) {
                        }
                        // Only mismatches are collected; an item already in the right section is
                        // left alone.
                        if (baseItem == installedGroup && !installed) {
                            arrayList.add(apkItem2);
                        } else if (baseItem == notInstalledGroup && installed) {
                            arrayList2.add(apkItem2);
                        }

                    }
                }

            }
        }

        // Moves happen after the scan of both sections so their item lists are not changed while
        // being iterated; each move refreshes visibility and the adapter.
        for (ApkItem apkItem3 : arrayList) {
            installedGroup.removeItem(apkItem3);
            notInstalledGroup.addItem(apkItem3);
            updateGroupVisibility();
            adapter.update(groups, false);
        }
        for (ApkItem apkItem4 : arrayList2) {
            notInstalledGroup.removeItem(apkItem4);
            installedGroup.addItem(apkItem4);
            updateGroupVisibility();
            adapter.update(groups, false);
        }
        // Buttons are refreshed before updateSelection, which may leave the app again to launch
        // the installer.
        updateButtons();
        updateSelection();
    }

    @Override
    public void onChanged() {
        updateButtons();
        RecyclerView.Adapter recyclerAdapter = adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        } else {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Finds checked items and, during an install run, hands the first one to the installer.
     */
    public final void updateSelection() {
        Iterable<BaseItem<?>> currentItems = adapter.getCurrentItems();
        Preconditions.checkNotNullExpressionValue(currentItems, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        List<Object> list = new ArrayList<>();
        Iterator<BaseItem<?>> iterator = currentItems.iterator();
        while (iterator.hasNext()) {
            BaseItem<?> next = iterator.next();
            // Only ApkItem entries of the adapter's current items are gathered here; section
            // entries are skipped.
            if (next instanceof ApkItem) {
                if (((ApkItem) next).checked) {
                    list.add(next);
                }
            }
        }
        // Example: with three checked items, the click installs the first, each return through
        // onResume unchecks the last one handed over and installs the next, and the return after
        // the third finds none and clears cleanPending.
        if (cleanPending && (!list.isEmpty())) {
            Object ele = list.get(0);
            if (ele != null) {
                ApkItem apkItem = (ApkItem) ele;
                selectedItem = apkItem;
                Preconditions.checkNotNull(apkItem);
                installApk(apkItem.path);
                return;
            }
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } else {
            cleanPending = false;
        }
    }

    /**
     * Deletes every checked file, removes the checked rows, collapses both sections, then animates
     * the rows away and opens the done page.
     */
    public final void cleanSelected() {
        ScanProgress stats = new ScanProgress();
        List<ApkGroup> itemsToRemove = new ArrayList<>();
        Iterable<BaseItem<?>> currentItems = adapter.getCurrentItems();
        Iterator<BaseItem<?>> iterator = currentItems.iterator();
        while (iterator.hasNext()) {
            BaseItem<?> next = iterator.next();
            if (next instanceof ApkGroup) {
                itemsToRemove.add((ApkGroup) next);
            } else if (next instanceof ApkItem) {
                ApkItem apkItem = (ApkItem) next;
                if (apkItem.checked) {
                    deleteApkFile(apkItem.path);
                    // The running total of deleted bytes becomes the done page's value in
                    // showDonePage.
                    stats.oldCacheSize += apkItem.sizeBytes;
                }
            }
        }
        // Sections are handled after the deletion pass so the adapter is not changed while its
        // current items are being iterated.
        Iterator<ApkGroup> iterator2 = itemsToRemove.iterator();
        while (iterator2.hasNext()) {
            ApkGroup apkInfoSection = iterator2.next();
            // A section whose getCheckState() returns 0 is removed from the adapter as a whole;
            // otherwise only its checked items are taken out.
            if (apkInfoSection.getCheckState() == 0) {
                int indexOf = adapter.indexOf(apkInfoSection);
                if (indexOf != -1) {
                    adapter.removeAt(indexOf);
                    updateGroupVisibility();
                }
            } else {
                // Checked items are copied first because removeItem changes the items list being
                // looped over.
                List<ApkItem> removedItems = new ArrayList<>();
                for (ApkItem controller : apkInfoSection.items) {
                    if (controller.checked) {
                        removedItems.add(controller);
                    }
                }
                for (ApkItem removedController : removedItems) {
                    apkInfoSection.removeItem(removedController);
                    int indexOf2 = adapter.indexOf(removedController);
                    if (indexOf2 != -1) {
                        adapter.removeAt(indexOf2);
                        updateGroupVisibility();
                    }
                }
            }
        }
        if (installedGroup != null) {
            // Both sections collapse so the exit animation runs over the collapsed rows.
            installedGroup.expanded = false;
            if (notInstalledGroup != null) {
                notInstalledGroup.expanded = false;
                adapter.update(groups, true);
                // The slide-out starts after 500 ms and the done page opens after 1000 ms, once
                // the animation is under way.
                uiHandler.postDelayed(() -> animateItemsOut(AppManagerApkFragment.this), 500L);
                uiHandler.postDelayed(() -> showDonePage(AppManagerApkFragment.this, stats), 1000L);
                return;
            }
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    // Shows each section only while it has items, marks the first one, and toggles the empty view.
    public final void updateGroupVisibility() {
        // Example: if the installed section empties it is removed; if it later gains an item it is
        // appended after the not-installed section, so that section keeps the only visible header.
        if (installedGroup.getSubItems().isEmpty() && groups.contains(installedGroup)) {
            groups.remove(installedGroup);
        } else if (!installedGroup.getSubItems().isEmpty() && !groups.contains(installedGroup)) {
            groups.add(installedGroup);
        }
        if (notInstalledGroup.getSubItems().isEmpty() && groups.contains(notInstalledGroup)) {
            groups.remove(notInstalledGroup);
        } else if (!notInstalledGroup.getSubItems().isEmpty() && !groups.contains(notInstalledGroup)) {
            groups.add(notInstalledGroup);
        }
        // indexOf returns -1 for a section not in groups, so a missing section never gets a
        // visible header.
        installedGroup.setHeaderVisible(groups.indexOf(installedGroup) == 0);
        notInstalledGroup.setHeaderVisible(groups.indexOf(notInstalledGroup) == 0);
        // With no section left, the list and buttons are hidden and the empty view takes their
        // place.
        if (groups.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
            emptyViewGroup.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            emptyViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the system installer for the APK at the given path, or first the settings screen that
     * allows this app to install packages.
     */
    public final void installApk(String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BaseActivity baseActivity = activity;
            if (baseActivity != null) {
                // On Android O and later, without install permission the method opens settings and
                // returns without installing; the user has to start the install again afterwards.
                if (!baseActivity.getPackageManager().canRequestPackageInstalls()) {
                    // Ask for the "install unknown apps" permission first
                    try {
                        Intent intent = new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        String uriPrefix = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        BaseActivity baseActivity2 = activity;
                        if (baseActivity2 != null) {
                            // The settings screen is pointed at this app through a URI built from
                            // a fixed prefix and its package name.
                            intent.setData(Uri.parse(Preconditions.concat(uriPrefix, baseActivity2.getPackageName())));
                            BaseActivity baseActivity3 = activity;
                            if (baseActivity3 != null) {
                                baseActivity3.startActivity(intent);
                                return;
                            }
                            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            } else {
                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
        }
        try {
            Intent intent = new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            File file = new File(str);
            intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? AppFileProvider.toContentUri(file) : Uri.fromFile(file),
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            intent.addFlags(872415232);
            intent.addFlags(1);
            BaseActivity baseActivity4 = activity;
            if (baseActivity4 != null) {
                baseActivity4.startActivity(intent);
                return;
            }
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        } catch (Exception e2) {
            // A missing installer or a bad path ends here with only a printed stack trace.
            e2.printStackTrace();
        }
    }

    /**
     * Deletes through FileDeleter's shared instance; no result is returned, so callers remove the
     * row and count the size whether or not the file is gone.
     */
    public final void deleteApkFile(String str) {
        Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), str);
        FileDeleter.INSTANCE.deleteFile(new File(str));
    }

    /**
     * Runs 1000 ms after cleanSelected and opens the result page with the deleted byte count.
     */
    public static final void showDonePage(AppManagerApkFragment fragment, ScanProgress cleanResult) {
        Preconditions.checkNotNullParameter(fragment, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(cleanResult, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        BaseActivity baseActivity = fragment.activity;
        if (baseActivity != null) {
            // Skipped when the activity is already finishing, such as after the user left during
            // the delay.
            if (!baseActivity.isFinishing()) {
                DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
                String string = fragment.getString(R.string.app_manager_toolbar_title);
                Preconditions.checkNotNullExpressionValue(string, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                param.setTitle(string);
                String string2 = fragment.getString(R.string.app_manager_apk_clean_result_has_clean_junk);
                Preconditions.checkNotNullExpressionValue(string2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                param.setSubtitle(string2);
                // The deleted byte total from cleanSelected is passed in the sessionId field.
                param.sessionId = cleanResult.oldCacheSize;
                DonePageUtils instance = DonePageUtils.INSTANCE;
                BaseActivity baseActivity2 = fragment.activity;
                if (baseActivity2 != null) {
                    instance.startPreActivityWithoutResult(baseActivity2, param, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    BaseActivity baseActivity3 = fragment.activity;
                    if (baseActivity3 != null) {
                        // Finishing the host activity keeps this list from staying behind the
                        // result page.
                        baseActivity3.finish();
                    } else {
                        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
            }
        } else {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the APK scan and unregisters its callback from the clean service
        apkScanner.cancel();
        ItemAdapter<BaseItem<?>> itemAdapter = adapter;
        if (itemAdapter != null) {
            // Every item in both sections is marked hidden; a copy of each items list is iterated.
            for (BaseItem<?> item : itemAdapter.getCurrentItems()) {
                if (item instanceof ApkGroup) {
                    Iterator<ApkItem> iterator = new ArrayList<>(((ApkGroup) item).items).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().hidden = true;
                    }
                }
            }
        } else {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        viewCache.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkNotNullParameter(permissions, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(grantResults, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Walks permission and result pairs in step and stops at the first entry matching the
        // tracked permission; all other entries are ignored.
        int length = permissions.length;
        int i = 0;
        while (i < length) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            i++;
            if (!Preconditions.areEqual(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), permission)) {
                continue;
            }
            Function0<Unit> function0 = pendingPermissionAction;
            // A denied result, or no stored action, does nothing, and the stored action stays in
            // place.
            if (function0 != null && grantResult == PackageManager.PERMISSION_GRANTED) {
                function0.invoke();
            }
            break;
        }
    }

    /**
     * Static bridge used by the deferred clean action in onCleanAllClicked.
     */
    public static final void cleanAfterPermission(AppManagerApkFragment appManagerApkFragment) {
        appManagerApkFragment.cleanSelected();
    }

    /**
     * Static bridge used by the deferred delete action in onCleanLabelClicked.
     */
    public static final void deleteFileFor(AppManagerApkFragment appManagerApkFragment, String str) {
        appManagerApkFragment.deleteApkFile(str);
    }

    /**
     * Slides each laid-out row off to the left, later rows starting later and moving faster.
     */
    public static final void animateItemsOut(AppManagerApkFragment appManagerApkFragment) {
        Preconditions.checkNotNullParameter(appManagerApkFragment, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView = appManagerApkFragment.recyclerView;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int i = 0;
                while (true) {
                    View findViewByPosition = layoutManager.findViewByPosition(i);
                    // findViewByPosition returns null for a position with no laid-out view, which
                    // ends the loop at the first gap.
                    if (findViewByPosition == null) {
                        return;
                    }
                    long position = i;
                    // Example: row 0 runs 600 ms from 0 ms, row 1 460 ms from 220 ms, row 2 320 ms
                    // from 440 ms, row 3 180 ms from 660 ms, and row 4 would get 40 ms, raised to
                    // the 100 ms floor, from 880 ms.
                    long duration = 600 - 140L * position;
                    ViewAnimatorWrapper animator = ViewAnimator.animate(findViewByPosition);
                    animator.translationX(-(float) findViewByPosition.getWidth());
                    if (duration <= 100L) {
                        duration = 100L;
                    }
                    animator.duration(duration);
                    animator.startDelay(position * 220L);
                    animator.interpolator(new BezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F));
                    animator.start();
                    i++;
                }
            }
        } else {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Static bridge to updateGroupVisibility.
     */
    public static final void updateVisibility(AppManagerApkFragment appManagerApkFragment) {
        appManagerApkFragment.updateGroupVisibility();
    }

    /**
     * Starts an install run: with cleanPending set, updateSelection installs the first checked
     * item and each later onResume continues with the next.
     */
    public static final void onInstallAllClicked(AppManagerApkFragment appManagerApkFragment, View view) {
        Preconditions.checkNotNullParameter(appManagerApkFragment, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        appManagerApkFragment.cleanPending = true;
        appManagerApkFragment.updateSelection();
        EventLogger.logEvent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void onCleanAllClicked(AppManagerApkFragment appManagerApkFragment, View view) {
        Preconditions.checkNotNullParameter(appManagerApkFragment, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        BaseActivity baseActivity = appManagerApkFragment.activity;
        if (baseActivity != null) {
            // Without the permission on Android M or later, the clean is stored as the pending
            // action and runs only when onRequestPermissionsResult sees a grant; otherwise it runs
            // at once.
            if (ContextCompat.checkSelfPermission(baseActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Runs the clean once the permission has been granted
                final class CleanAfterPermission extends Lambda implements Function0<Unit> {
                    CleanAfterPermission() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        AppManagerApkFragment.cleanAfterPermission(appManagerApkFragment);
                        return Unit.INSTANCE;
                    }
                }
                appManagerApkFragment.pendingPermissionAction = new CleanAfterPermission();
                appManagerApkFragment.requestPermissions(new String[]{}, 0);
            } else {
                appManagerApkFragment.cleanSelected();
            }
            // The event is logged whether the clean ran or is waiting for the permission.
            EventLogger.logEvent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return;
        }
        Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * Installs the single item from the dialog; cleanPending is not touched, so coming back does
     * not continue an install run.
     */
    public static final void onInstallLabelClicked(AppManagerApkFragment fragment, ApkItem item, View view) {
        Preconditions.checkNotNullParameter(fragment, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        fragment.activity.dismissPopups();
        fragment.installApk(item.path);
    }

    /**
     * Deletes the dialog's item from the section that holds it, after a permission grant when that
     * is needed.
     */
    public static final void onCleanLabelClicked(AppManagerApkFragment fragment, ApkItem item, View view) {
        Preconditions.checkNotNullParameter(fragment, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        fragment.activity.dismissPopups();
        Iterator<ApkGroup> iterator = fragment.groups.iterator();
        while (iterator.hasNext()) {
            ApkGroup section = iterator.next();
            // Without the permission, the deferred delete is stored and requested and the loop
            // moves on to the remaining sections without deleting anything now.
            if (section.items.contains(item)) {
                if (ContextCompat.checkSelfPermission(fragment.activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Deletes the file once the permission has been granted
                    final class DeleteAfterPermission extends Lambda implements Function0<Unit> {
                        DeleteAfterPermission() {
                            super(0);
                        }

                        @Override
                        public Unit invoke() {
                            AppManagerApkFragment.deleteFileFor(fragment, item.path);
                            section.removeItem(item);
                            fragment.updateGroupVisibility();
                            fragment.adapter.update(fragment.groups, true);
                            return Unit.INSTANCE;
                        }
                    }
                    fragment.pendingPermissionAction = new DeleteAfterPermission();
                    fragment.requestPermissions(new String[]{}, 0);
                    continue;
                }
                fragment.deleteApkFile(item.path);
                section.removeItem(item);
                fragment.updateGroupVisibility();
                fragment.adapter.update(fragment.groups, true);
                // groups may have changed; stop iterating it
                return;
            }
        }
    }

    /**
     * Opens an info dialog for a long-pressed APK row with its icon, name, version, date, size and
     * path, plus install and delete actions.
     */
    public static final boolean onItemLongClick(AppManagerApkFragment fragment, View view, int position) {
        Preconditions.checkNotNullParameter(fragment, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        BaseItem<?> item = (BaseItem<?>) fragment.adapter.getItem(position);
        if (item instanceof ApkItem) {
            ApkItem apkItem = (ApkItem) item;
            Activity activity = fragment.activity;
            PackageInfo packageArchiveInfo = activity.getPackageManager().getPackageArchiveInfo(apkItem.path, 1);
            // Rows whose archive can no longer be parsed, and section headers, open no dialog.
            if (packageArchiveInfo != null) {
                View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.app_manager_apk_info_dialog, null);
                View iconView = dialogView.findViewById(R.id.icon_image_view);
                Preconditions.checkNotNullExpressionValue(iconView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                AppCompatImageView iconImageView = (AppCompatImageView) iconView;
                TextView titleLabel = (TextView) dialogView.findViewById(R.id.title_label);
                TextView bodyLabel = (TextView) dialogView.findViewById(R.id.body_label);
                TextView pathLabel = (TextView) dialogView.findViewById(R.id.path_label);
                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                iconImageView.setImageDrawable(applicationInfo.loadIcon(fragment.activity.getPackageManager()));
                ApplicationInfo applicationInfo2 = packageArchiveInfo.applicationInfo;
                titleLabel.setText(applicationInfo2.loadLabel(fragment.activity.getPackageManager()));
                DateFormat dateFormat = DateFormat.getDateInstance();
                long modifiedTime = apkItem.modifiedTime;
                String date = dateFormat.format(new Date(modifiedTime));
                Object[] formatArgs = new Object[3];
                formatArgs[0] = packageArchiveInfo.versionName;
                formatArgs[1] = date;
                formatArgs[2] = ByteSizeFormatter.instance.format(apkItem.sizeBytes, true);
                // The detail text is filled from the version name, the file's modified date in the
                // default locale format, and the formatted size.
                bodyLabel.setText(fragment.activity.getString(R.string.app_manager_apk_info_detail, formatArgs));
                String path = apkItem.path;
                // The prefix is the external storage path followed by a fixed suffix; when the
                // file's path starts with it, the prefix is cut off before display.
                String storagePrefix = Preconditions.concat(Environment.getExternalStorageDirectory().getPath(),
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // Show the path relative to external storage
                if (StringUtils.startsWith(path, storagePrefix, false, 2)) {
                    path = path.substring(storagePrefix.length());
                    Preconditions.checkNotNullExpressionValue(path, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }
                pathLabel.setText(path);
                dialogView.findViewById(R.id.install_label).setOnClickListener(v -> onInstallLabelClicked(fragment, apkItem, v));
                dialogView.findViewById(R.id.clean_label).setOnClickListener(v -> onCleanLabelClicked(fragment, apkItem, v));
                fragment.activity.showDialog(new AlertDialog.Builder(fragment.activity).setView(dialogView).setCancelable(true).create());
            }
        }
        // Always returns false, so the long press is reported as not consumed even when the dialog
        // opens.
        return false;
    }
}
