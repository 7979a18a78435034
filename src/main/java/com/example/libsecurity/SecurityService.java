package com.example.libsecurity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.avl.engine.AVLEngine;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.IScanCallback;
import nc.renaelcrepus.tna.clean.ISecurityService;
import nc.renaelcrepus.tna.clean.VirusScanListener;
import nc.renaelcrepus.tna.clean.VirusScanner;

public final class SecurityService extends Service {
    public final VirusScanner scanner = new VirusScanner();
    public final ISecurityService.Stub scanBinder = new ISecurityService.Stub() {
        @Override
        public void startScan(IScanCallback listener) {
            if (SecurityService.this.scanner == null) {
                throw null;
            }
            AVLEngine.scanAll(BaseApplication.appContext, new VirusScanListener(listener), 1);
        }

        @Override
        public void stopScan() {
            if (SecurityService.this.scanner == null) {
                throw null;
            }
            AVLEngine.stopScan(BaseApplication.appContext);
        }
    };

    public void onCreate() {
        super.onCreate();
        AVLEngine.setNetworkEnabled(true);
        AVLEngine.getNetworkEnabled();
        AVLEngine.init(BaseApplication.appContext);
        AVLEngine.setLanguage(BaseApplication.appContext, "");
    }

    public IBinder onBind(Intent intent) {
        return this.scanBinder;
    }

    public int onStartCommand(Intent intent, int i, int i2) {
        return 1;
    }
}
