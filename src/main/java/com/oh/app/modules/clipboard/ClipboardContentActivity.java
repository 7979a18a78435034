/*
 * Shows one stored clipboard entry passed in by the launching intent and lets the user delete it.
 * onCreate sets up the toolbar and status bar, reads the ClipboardItemInfo extra, fills the time
 * and content labels and wires the delete button. Deleting removes the entry from
 * ClipboardRepository, clears the system clipboard when the entry matches the last clipboard text,
 * opens the done page and closes this screen.
 */
package com.oh.app.modules.clipboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.modules.clipboard.data.ClipboardItemInfo;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.FlashButton;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ClipboardRepository;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ClipboardContentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_clipboard_content);
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
        StatusBarTint create = StatusBarTint.factory.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(R.id.rootView);
        StatusBarTint.StatusBarTintFactory companion = StatusBarTint.factory;
        // Top padding equal to the status bar height keeps content out from under the status bar
        // made transparent just above.
        constraintLayout.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        // The extra must be present; OpenDetailListener in ClipboardManagerActivity puts the entry
        // under the same decoded key.
        final ClipboardItemInfo clipboardItemInfo = (ClipboardItemInfo) getIntent().getParcelableExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((TextView) findCachedViewById(R.id.timeLabel)).setText(ClipboardRepository.INSTANCE.formatTimestamp(clipboardItemInfo.timestamp));
        ((TextView) findCachedViewById(R.id.contentLabel)).setText(clipboardItemInfo.text);
        ((FlashButton) findCachedViewById(R.id.deleteButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final ClipboardItemInfo clipboardItemInfo2 = clipboardItemInfo;
                final ClipboardContentActivity clipboardContentActivity = ClipboardContentActivity.this;
                ClipboardRepository.INSTANCE.removeItem(clipboardItemInfo2);
                // Clearing the clipboard matters because
                // ClipboardManagerActivity.onWindowFocusChanged re-adds the last clipboard text
                // whenever it differs from the newest stored entry, so a deleted newest entry
                // would otherwise come back.
                if (Preconditions.areEqual(clipboardItemInfo2.text, ClipboardRepository.INSTANCE.getLastText())) {
                    ClipboardRepository.INSTANCE.clearClipboard();
                }
                DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
                String string = clipboardContentActivity.getString(R.string.clipboard_manager);
                doneParam.setTitle(string);
                String string2 = clipboardContentActivity.getString(R.string.deleted);
                doneParam.setSubtitle(string2);
                DonePageUtils.INSTANCE.startPreActivityWithoutResult(clipboardContentActivity, doneParam, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // Finishing keeps a detail screen for a removed entry off the back stack.
                clipboardContentActivity.finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (CommonUtils.getItemId(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Memo of views already found, keyed by view id.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    /**
     * Returns the memoized view when present; otherwise calls findViewById and stores the result
     * only when it is non-null, so a missing id is looked up again on the next call.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(id);
        if (view == null) {
            View v = findViewById(id);
            if (v == null) {
                return null;
            }
            map.put(id, v);
            return v;
        } else {
            return view;
        }
    }
}
