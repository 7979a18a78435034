/*
 * Keeps two flags in the LaunchStats preference store from the timing of two broadcast actions.
 * The first action stamps the current time and sets reserveKey to false. The second sets
 * extraReserveKey to true only if it arrives less than two minutes after that stamp, and to false
 * otherwise.
 */
package com.oh.app.modules.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nc.renaelcrepus.tna.clean.LaunchStats;
import nc.renaelcrepus.tna.clean.PrefStore;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class BatterySaverBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent){

        // A null intent or action is ignored.
        String action = intent == null ? null : intent.getAction();
        if (action != null){
            // The hash picks the case and the equals check inside it guards against another string
            // with the same hash.
            switch(action.hashCode()){
                case 1226022761:
                    if (action.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))){
                        LaunchStats.setLastRecordTime(System.currentTimeMillis());
                        PrefStore.factory.getStore(LaunchStats.storeName).putBoolean(LaunchStats.reserveKey, false);
                    }
                    break;
                case 1399943024:
                    if (action.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))){
                        // 2 * 60 * 1000 is 120000 ms; a second action 90 s after the first gives
                        // true, and one 3 minutes after gives false.
                        if (System.currentTimeMillis() - LaunchStats.getLastRecordTime() < (2 * 60 * 1000)){
                            PrefStore.factory.getStore(LaunchStats.storeName).putBoolean(LaunchStats.extraReserveKey, true);
                        } else {
                            PrefStore.factory.getStore(LaunchStats.storeName).putBoolean(LaunchStats.extraReserveKey, false);
                        }
                    }
                    break;
            }
        }

    }
}
