package com.oh.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.oh.accessibility.service.OHAccessibilityService;

import nc.renaelcrepus.tna.clean.ServiceHolder;
import nc.renaelcrepus.tna.clean.ServiceCallback;
import nc.renaelcrepus.tna.clean.IAppRemoteService;

public final class OHAccPartnerService extends Service {
    public PartnerStub binder;

    public static final class PartnerStub extends IAppRemoteService.RemoteServiceStub {

        @Override
        public boolean isSupported(int i) {
            AccessibilityService accessibilityService;
            OHAccessibilityService.Companion companion = OHAccessibilityService.Companion;
            accessibilityService = OHAccessibilityService.instance;
            if (accessibilityService != null) {
                return accessibilityService.performGlobalAction(i);
            }
            return false;
        }

        @Override
        public boolean isActive() {
            OHAccessibilityService.Companion companion = OHAccessibilityService.Companion;
            return OHAccessibilityService.instance != null;
        }

        @Override
        public int registerCallback(ServiceCallback iAccessibilityService) {
            OHAccessibilityService.Companion companion = OHAccessibilityService.Companion;
            // Callback ids wrap around after 10000.
            OHAccessibilityService.counter++;
            if (OHAccessibilityService.counter > 10000) {
                OHAccessibilityService.counter = 0;
            }
            OHAccessibilityService.handlerHolders.put(OHAccessibilityService.counter, new ServiceHolder<>(iAccessibilityService, null));
            return OHAccessibilityService.counter;
        }

        @Override
        public void setState(int i) {
            OHAccessibilityService.Companion companion = OHAccessibilityService.Companion;
            OHAccessibilityService.handlerHolders.remove(i);
        }
    }

    public void onCreate() {
        super.onCreate();
        this.binder = new PartnerStub();
    }

    public void onDestroy() {
        super.onDestroy();
        this.binder = null;
    }

    public IBinder onBind(Intent intent) {
        return this.binder;
    }
}
