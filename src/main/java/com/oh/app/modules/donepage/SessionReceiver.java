/*
 * Handles a broadcast by preloading the done-page ad through DonePageUtils.prepare. The preload
 * runs only when the running process name equals the application package name, so other processes
 * of the app skip it.
 */
package com.oh.app.modules.donepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.Preconditions;

public final class SessionReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        final String processName = BaseApplication.getProcessName();
        final Context appContext = BaseApplication.appContext;
        // Only the main process handles the session event.
        if (Preconditions.areEqual(processName, appContext.getPackageName())) {
            DonePageUtils.INSTANCE.prepare();
        }
    }

}
