/*
 * Handles two broadcast actions from CpuCoolerState. It picks an action by its hash code and then
 * confirms it with equals, so a hash collision cannot trigger the wrong branch. One action sets
 * the cooling flag from how recently cooling last ran. The other, when shouldCool() allows it,
 * records the current time as the last cool time and clears the cooling flag in preferences.
 */
package com.oh.app.modules.cpucooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nc.renaelcrepus.tna.clean.CpuCoolerState;
import nc.renaelcrepus.tna.clean.PrefStore;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class CpuBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String str;
        // A null intent or null action leaves all state unchanged.
        if (intent == null) {
            str = null;
        } else {
            str = intent.getAction();
        }
        if (str != null) {
            int hashCode = str.hashCode();
            if (hashCode != 1226022761) {
                if (hashCode == 1399943024 && str.equals(XorDecoder.decodeXor(new byte[0], new byte[0]))) {
                    // Cooling counts as active for 120000 ms (two minutes) after the last cool. A
                    // cool 90000 ms ago gives 90000 < 120000, so the flag is set to active; one
                    // 150000 ms ago sets it to inactive.
                    if (System.currentTimeMillis() - CpuCoolerState.getLastCooledTime() < 120000) {
                        CpuCoolerState.setCoolingActive(true);
                    } else {
                        CpuCoolerState.setCoolingActive(false);
                    }
                }
            } else if (str.equals(XorDecoder.decodeXor(new byte[0], new byte[0])) && CpuCoolerState.shouldCool()) {
                long currentTimeMillis = System.currentTimeMillis();
                // Saves the new last-cool time, which the other branch measures against, then
                // stores false for the cooling key in the same store.
                PrefStore.factory.getStore(CpuCoolerState.PREFS_NAME).putLong(CpuCoolerState.KEY_LAST_COOL_TIME, currentTimeMillis);
                PrefStore.factory.getStore(CpuCoolerState.PREFS_NAME).putBoolean(CpuCoolerState.KEY_COOLING, false);
            }
        }
    }
}
