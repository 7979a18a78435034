/*
 * Shows the alert item held in AutoCleanManager.currentTask as a screen of its own. onCreate
 * inflates the bottom alert layout, binds the item to it and wires the close and jump buttons; if
 * no item is set, the activity finishes without showing content. Each button handler finishes the
 * activity. Jump first opens the item through AlertHelper.openFromAlert, and close first calls
 * dismiss when the item is a DismissAlert.
 */
package com.oh.app.modules.externalalert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;
import com.oh.app.view.CommonGreenButton;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.AlertHelper;
import nc.renaelcrepus.tna.clean.AlertItem;
import nc.renaelcrepus.tna.clean.AutoCleanManager;
import nc.renaelcrepus.tna.clean.DismissAlert;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ExternalAlertActivity extends Activity {

    public ExternalAlertActivity() {
        new LinkedHashMap<>();
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutoCleanManager manager = AutoCleanManager.INSTANCE;
        AlertItem currentTask = AutoCleanManager.currentTask;
        if (currentTask != null) {
            // A null root is used because the view becomes the content view directly, so no parent
            // supplies its layout params.
            View view = LayoutInflater.from(this).inflate(R.layout.external_alert_bottom, null);
            Preconditions.checkNotNullExpressionValue(view, "");
            AlertHelper.bindAlertView(view, currentTask);
            ((AppCompatImageView) view.findViewById(R.id.closeImageView))
                    .setOnClickListener(clicked -> onCloseClick(currentTask, this, clicked));
            ((CommonGreenButton) view.findViewById(R.id.jumpButton)).setOnClickListener(clicked -> onJumpClick(this, currentTask, clicked));
            this.setContentView(view);
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            currentTask.getId();
            EventLogger.prepare();
        }

        AutoCleanManager managerAfter = AutoCleanManager.INSTANCE;
        // Reads the static field again instead of the local, so the activity also finishes if the
        // field is empty after setup.
        if (AutoCleanManager.currentTask == null) {
            this.finish();
        }

    }

    /**
     * Opens the target before finishing, so the alert screen closes once the new screen has been
     * started.
     */
    public static final void onJumpClick(ExternalAlertActivity activity, AlertItem currentTask, View view) {
        AlertHelper.openFromAlert(activity, currentTask);
        activity.finish();
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        currentTask.getId();
        EventLogger.prepare();
    }

    public static final void onCloseClick(AlertItem currentTask, ExternalAlertActivity activity, View view) {
        // Only DismissAlert items are dismissed; the activity closes for any other item without
        // changing it.
        if (currentTask instanceof DismissAlert) {
            ((DismissAlert) currentTask).dismiss();
        }

        activity.finish();
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        currentTask.getId();
        EventLogger.prepare();
    }
}
