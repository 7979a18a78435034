/*
 * Guides the user through granting the call-handling permissions before entering the call
 * assistant home screen. The layout's button, or an intent extra at launch, runs
 * requestCallPermissions. That method either asks the system for the permissions still missing,
 * sends the user to the app's settings page, or calls openCallAssistant when nothing is pending.
 * The permission result callback checks the pending list again and moves on only once it is empty.
 * openCallAssistant records that the guide was shown, starts the home screen and finishes this
 * activity.
 */
package com.oh.app.modules.callassistant.guide;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.modules.callassistant.home.CallAssistantActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BlockListManager;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.PermissionHelper;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.PermissionUtils;

public final class GuideActivity extends BaseActivity {

    public static final String guideKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final Companion companion = new Companion(null);
    /**
     * Boolean extra; when it is true in the launching intent, onCreate asks for permissions
     * straight away instead of waiting for the button.
     */
    public static final String autoRequestExtra = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public GuideActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_assistant_guide);
        StatusBarTint create = StatusBarTint.factory.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        View view = findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n);
        // Top padding equal to the status bar height keeps the content below the status bar, which
        // was just made transparent.
        view.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        setToolbar((Toolbar) findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h));
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        findViewById(com.oh.app.common.R.id.button).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                GuideActivity.onGuideButtonClick(GuideActivity.this, view);
            }
        });
        // Defaults to false, so a plain launch only shows the guide and waits for the button.
        if (getIntent().getBooleanExtra(autoRequestExtra, false)) {
            requestCallPermissions();
        }
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void onGuideButtonClick(GuideActivity guideActivity, View view) {
        Preconditions.checkNotNull(guideActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        guideActivity.requestCallPermissions();
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public final void requestCallPermissions() {
        String[] strArr;
        // Before API 23 (Marshmallow), permissions are granted at install time, so there is
        // nothing to request at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openCallAssistant();
            return;
        }
        List<String> pendingPermissions = BlockListManager.INSTANCE.getPendingPermissions(this, false);
        if (pendingPermissions.isEmpty()) {
            openCallAssistant();
            return;
        }
        // Keeps only the pending permissions that PermissionUtils reports as not granted; for
        // example, pending [A, B] with A already granted gives [B].
        ArrayList arrayList = new ArrayList();
        for (Object obj : pendingPermissions) {
            if (!PermissionUtils.isGranted(this, (String) obj)) {
                arrayList.add(obj);
            }
        }
        Preconditions.logList(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), arrayList);
        if (!arrayList.isEmpty()) {
            Object[] array = arrayList.toArray(new String[0]);
            if (array != null) {
                strArr = (String[]) array;
                // Request code 0; onRequestPermissionsResult never reads the code back, so the
                // value does not steer anything.
                requestPermissions(strArr, 0);
                return;
            }
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } else {
            // Reached when the pending list is non-empty but every entry already counts as
            // granted. No system dialog could help, so the user is sent to the settings page
            // instead.
            PermissionHelper.openAppSettings(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the Up arrow enabled in onCreate, so choosing that item
        // closes the guide.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkNotNull(permissions, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(grantResults, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Preconditions.logList(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), permissions);
        // Here the flag is true, while requestCallPermissions passes false. The grant results
        // array is ignored, and only this fresh pending check decides whether to continue. If
        // anything is still pending, the guide stays open and the user can press the button again.
        if (BlockListManager.INSTANCE.getPendingPermissions(this, true).isEmpty()) {
            openCallAssistant();
            ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    public final void openCallAssistant() {
        BlockListManager.INSTANCE.setGuideShown(true);
        Intent intent = new Intent(this, CallAssistantActivity.class);
        // 603979776 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP. An existing
        // CallAssistantActivity in the task is reused and the activities above it are cleared,
        // instead of a second copy being stacked.
        intent.addFlags(603979776);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so pressing Back on the home screen
        // does not return here.
        finish();
    }

    public static final class Companion {
        public Companion(EmptyHolder emptyHolder) {
        }
    }
}
