/*
 * Binds clients to the shared AppCleanerService.INSTANCE object, which onBind returns as the
 * IBinder; the service keeps no state of its own.
 */
package com.oh.clean;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import nc.renaelcrepus.tna.clean.AppCleanerService;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class CleanService extends Service {
    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        Preconditions.checkNotNull(intent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCleanerService appCleanerService = AppCleanerService.INSTANCE;
        // If the singleton is not set, throw null raises a NullPointerException, so the bind fails
        // instead of handing back a null binder.
        if (appCleanerService == null) {
            throw null;
        }
        return appCleanerService;
    }
}
