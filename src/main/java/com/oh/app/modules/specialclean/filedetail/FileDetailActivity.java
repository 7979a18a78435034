package com.oh.app.modules.specialclean.filedetail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.specialclean.imagedetail.ImageDetailActivity;
import com.oh.app.view.BottomButtonLayout;
import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nc.renaelcrepus.tna.clean.AlphaItemAnimator;
import nc.renaelcrepus.tna.clean.AppUtils;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BitmapConverter;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.ContextUtils;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.ExpandableCheckGroup;
import nc.renaelcrepus.tna.clean.FileDetailItem;
import nc.renaelcrepus.tna.clean.GroupListAdapter;
import nc.renaelcrepus.tna.clean.JunkCache;
import nc.renaelcrepus.tna.clean.JunkItem;
import nc.renaelcrepus.tna.clean.JunkListener;
import nc.renaelcrepus.tna.clean.JunkReporter;
import nc.renaelcrepus.tna.clean.RecycleBinStore;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Special clean detail of audio, saved files and other non-media junk (types 0, 2, 4): the files as rows
 * grouped by age, with a delete button for the checked ones (they go to the recycle bin).
 */
public final class FileDetailActivity extends BaseActivity implements JunkListener {
    public int fileType;
    public String path = "";
    public final ArrayList<AppJunkInfo> junkInfos = new ArrayList<>();
    public final ArrayList<ExpandableCheckGroup> groups = new ArrayList<>();
    public GroupListAdapter<?> adapter;
    public RecyclerView recyclerView;
    public View emptyContainer;
    public BottomButtonLayout bottomButtonLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_clean_file_detail);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.tintStatusBar(ContextUtils.getColor(this, R.color.primary_green));
        statusBarTint.dim();
        findViewById(R.id.root_view).setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        toolbar.setTitle(intent == null ? null : intent.getStringExtra(ImageDetailActivity.EXTRA_TITLE));
        String pathExtra = intent == null ? null : intent.getStringExtra(ImageDetailActivity.EXTRA_PATH);
        path = pathExtra == null ? "" : pathExtra;
        fileType = intent == null ? -1 : intent.getIntExtra(ImageDetailActivity.EXTRA_TYPE, -1);
        if (fileType == -1) {
            finish();
            return;
        }
        junkInfos.addAll(JunkCache.items);
        JunkCache.items.clear();

        recyclerView = findViewById(R.id.recyclerView);
        emptyContainer = findViewById(R.id.emptyContainer);
        bottomButtonLayout = findViewById(R.id.bottom_button_layout);
        groups.add(new ExpandableCheckGroup(this, getString(R.string.wx_clean_detail_within_a_week)));
        groups.add(new ExpandableCheckGroup(this, getString(R.string.wx_clean_detail_within_a_month)));
        groups.add(new ExpandableCheckGroup(this, getString(R.string.wx_clean_detail_within_half_a_year)));
        groups.add(new ExpandableCheckGroup(this, getString(R.string.wx_clean_detail_half_a_year_ago)));
        for (ExpandableCheckGroup group : groups) {
            group.setChangeListener(this);
        }
        groupByAge();
        adapter = new GroupListAdapter<>(groups);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new AlphaItemAnimator());
        updateEmptyState();
        updateDeleteButton();
        bottomButtonLayout.getFlashButton().setOnClickListener(view -> showDeleteDialog());
    }

    /** Puts each file in a group by the age of its access time: a week, a month, half a year, older. */
    public void groupByAge() {
        long now = System.currentTimeMillis();
        for (AppJunkInfo junkInfo : junkInfos) {
            long seconds = (now - junkInfo.accessTime) / 1000L;
            int index = seconds <= 604800L ? 0 : seconds <= 2592000L ? 1 : seconds <= 15724800L ? 2 : 3;
            groups.get(index).addChild(new FileDetailItem(this, fileType, junkInfo));
        }
        // The oldest group with files starts expanded.
        for (int i = groups.size() - 1; i >= 0; i--) {
            if (!groups.get(i).children.isEmpty()) {
                groups.get(i).expanded = true;
                break;
            }
        }
    }

    public long getCheckedSize() {
        long size = 0L;
        for (ExpandableCheckGroup group : groups) {
            for (JunkItem item : group.children) {
                if (item.checkState == 0) {
                    size += item.info.size;
                }
            }
        }
        return size;
    }

    public void updateDeleteButton() {
        long size = getCheckedSize();
        bottomButtonLayout.setPositive(size > 0L);
        bottomButtonLayout.getFlashButton().setText(getString(R.string.wx_clean_detail_delete_size_button_title, ByteSizeFormatter.INSTANCE.format(size, true)));
    }

    public void updateEmptyState() {
        boolean empty = junkInfos.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void showDeleteDialog() {
        if (getCheckedSize() <= 0L) {
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_photos, null);
        dialogView.findViewById(R.id.fn).setOnClickListener(view -> dismissDialog());
        dialogView.findViewById(R.id.xo).setOnClickListener(view -> {
            dismissDialog();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextUtils.checkSelfPermission(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{XorDecoder.decodeXor(new byte[]{}, new byte[]{})}, 0);
            } else {
                deleteSelected();
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.custom_dialog).setView(dialogView).setCancelable(true).create();
        addDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(BitmapConverter.getScreenWidth() - AppUtils.dpToPx(48), AppUtils.dpToPx(216));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Objects.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                deleteSelected();
                break;
            }
        }
    }

    /** Takes the checked files off the list, tells the special-clean home, and moves them to the recycle bin. */
    public void deleteSelected() {
        ArrayList<String> paths = new ArrayList<>();
        for (ExpandableCheckGroup group : groups) {
            List<JunkItem> deleted = new ArrayList<>();
            for (JunkItem item : group.children) {
                if (item.checkState == 0) {
                    deleted.add(item);
                }
            }
            for (JunkItem item : deleted) {
                group.children.remove(item);
                group.totalSize -= item.info.size;
                junkInfos.remove(item.info);
                paths.add(item.info.path);
                JunkReporter.report(item.info);
            }
        }
        adapter.updateDataSet(groups, false);
        updateEmptyState();
        updateDeleteButton();
        if (!paths.isEmpty()) {
            new Thread(() -> RecycleBinStore.INSTANCE.addToRecycleBin(paths)).start();
        }
    }

    @Override
    public void onChanged() {
        adapter.updateDataSet(groups, false);
        updateDeleteButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            ExecutorHolder2.logMessage(path);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ExecutorHolder2.logMessage(path);
    }
}
