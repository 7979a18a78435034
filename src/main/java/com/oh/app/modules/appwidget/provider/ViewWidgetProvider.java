/*
 * Responds to life-cycle events of the circle view home screen widget and mirrors the banner
 * provider with its own state. Enabling and each update mark it as pinned in WidgetPinHelper, and
 * disabling clears that flag and logs a message through ExecutorHolder2. Enabling also calls
 * ExecutorHolder2.prepare. Each update resets HomeWidgetRefresher.circlePercent to -1 and has the
 * shared refresher redraw, which leaves the banner's stored percent alone.
 */
package com.oh.app.modules.appwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Build;

import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.HomeWidgetRefresher;
import nc.renaelcrepus.tna.clean.WidgetPinHelper;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ViewWidgetProvider extends AppWidgetProvider {

    public static final String TAG = XorDecoder.decodeXor(new byte[] {},
            new byte[] {});

    @Override public void onDeleted(final Context context, final int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
    }

    @Override public void onDisabled(final Context context) {
        super.onDisabled(context);
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        // Runs only after the last instance is removed, so the pinned flag goes false once no
        // instance remains.
        WidgetPinHelper.INSTANCE.setPinned(false);
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
    }

    @Override public void onEnabled(final Context context) {
        super.onEnabled(context);
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        // Runs when the first instance is placed on the home screen.
        WidgetPinHelper.INSTANCE.setPinned(true);
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        String brand = Build.BRAND;
        ExecutorHolder2.prepare();
    }

    @Override public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        // Set again on every update, so the pinned flag does not depend on onEnabled alone.
        WidgetPinHelper.INSTANCE.setPinned(true);
        // The host asks for a redraw: forget the last drawn percent and render now
        HomeWidgetRefresher.circlePercent = -1;
        HomeWidgetRefresher.instance.refreshPercent();
    }
}
