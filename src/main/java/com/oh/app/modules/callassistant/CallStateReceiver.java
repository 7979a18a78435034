/*
 * Receives broadcasts and logs the action of each one. For one specific action, it turns the
 * call-state and number extras into an integer state and a non-null string, and passes both to
 * CallStateHandler.
 */
package com.oh.app.modules.callassistant;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import nc.renaelcrepus.tna.clean.CallStateHandler;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class CallStateReceiver extends BroadcastReceiver {
    public static final String CONSTANT_STRING = XorDecoder.decodeXor( new byte[]{}, new byte[]{} );

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override 
    public void onReceive(Context context, Intent intent) {
        Preconditions.logAction(XorDecoder.decodeXor( new byte[]{}, new byte[]{}), intent == null ? null : intent.getAction());
        // A null intent is logged but otherwise ignored.
        if (intent == null) {
            return;
        }
        // Intents with any other action are dropped after logging.
        if (TextUtils.equals(intent.getAction(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            String stringExtra = intent.getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Maps idle to 0, ringing to 1 and off-hook to 2. A missing or unrecognized state also
            // gives 0, so it is treated the same as idle.
            int i = Preconditions.equalsString(stringExtra, TelephonyManager.EXTRA_STATE_IDLE) ? 0 : Preconditions.equalsString(stringExtra, TelephonyManager.EXTRA_STATE_RINGING) ? 1 : Preconditions.equalsString(stringExtra, TelephonyManager.EXTRA_STATE_OFFHOOK) ? 2 : 0;
            String stringExtra2 = intent.getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // A missing number becomes an empty string, so the handler never receives null.
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});

            CallStateHandler.INSTANCE.onCallStateChanged(i, stringExtra2);
        }
    }
}
