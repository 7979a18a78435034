/*
 * Routes broadcasts to the shared ChargeMonitor. Four of the matched actions just call onPlugged
 * or onUnplugged. One action carries extras that update ChargeMonitor's static state: mode, level,
 * scale, serviceFlags, charger type and the timing fields. Each change is announced to the
 * registered callbacks through posts on ChargeMonitor.mainHandler, using a snapshot of the
 * callbacks taken at that moment.
 */
package nc.renaelcrepus.tna.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;

public final class BatteryStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // The hashCode picks a candidate case, and equals in each case confirms the exact
                // string, because different strings can share a hash. Any other action falls to
                // default and is ignored.
                switch (action.hashCode()) {
                    case -1886648615:
                        if (action.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                            ChargeMonitor.instance.onUnplugged();
                            return;
                        }
                        return;
                    case -1538406691:
                        if (action.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                            ChargeMonitor chargeMonitor = ChargeMonitor.instance;
                            if (chargeMonitor != null) {
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                // State is updated only while at least one client is counted;
                                // otherwise the broadcast is dropped.
                                if (ChargeMonitor.clientCount > 0) {
                                    // A missing extra defaults to 1, which takes the mode-0
                                    // branch.
                                    int intExtra = intent.getIntExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 1);
                                    // Maps 1 to mode 0, 2 to mode 1, and 3, 4 or 5 to mode 2; any
                                    // other value leaves mode as it is. notifyLevel receives the
                                    // old and new mode, and only when they differ.
                                    if (intExtra == 1) {
                                        int i = ChargeMonitor.mode;
                                        if (i != 0) {
                                            ChargeMonitor.mode = 0;
                                            chargeMonitor.notifyLevel(i, 0);
                                        }
                                    } else if (intExtra == 2) {
                                        int i2 = ChargeMonitor.mode;
                                        if (i2 != 1) {
                                            ChargeMonitor.mode = 1;
                                            chargeMonitor.notifyLevel(i2, 1);
                                        }
                                    } else if (intExtra == 3 || intExtra == 4 || intExtra == 5) {
                                        int i3 = ChargeMonitor.mode;
                                        if (i3 != 2) {
                                            ChargeMonitor.mode = 2;
                                            chargeMonitor.notifyLevel(i3, 2);
                                        }
                                    }
                                    // Separately from the mode, 2 triggers onPlugged and 3
                                    // triggers onUnplugged; 4 and 5 trigger neither.
                                    if (intExtra == 2) {
                                        chargeMonitor.onPlugged();
                                    } else if (intExtra == 3) {
                                        chargeMonitor.onUnplugged();
                                    }
                                    // The level is scaled to a percentage by integer division.
                                    // Example: raw 150 with scale 200 gives 15000 / 200 = 75; raw
                                    // 2 with scale 3 truncates to 66. The scale defaults to 100
                                    // when absent.
                                    int intExtra2 = intent.getIntExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0) * 100;
                                    ChargeMonitor.fullLevel = intent.getIntExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 100);
                                    int i4 = intExtra2 / ChargeMonitor.fullLevel;
                                    int i5 = ChargeMonitor.batteryLevel;
                                    // Only a change in level is announced. The callbacks are
                                    // copied into a HashSet first, so the posted
                                    // BroadcastNotifier, given the old and new level, is
                                    // unaffected by later map changes.
                                    if (i5 != i4) {
                                        ChargeMonitor.batteryLevel = i4;
                                        if (ChargeMonitor.clientCount > 0) {
                                            if (!ChargeMonitor.callbacks.isEmpty()) {
                                                HashSet callbackSet = new HashSet<>(ChargeMonitor.callbacks.values());
                                                ChargeMonitor.mainHandler.post(new BroadcastNotifier(callbackSet, i5, i4));
                                            }
                                        }
                                        chargeMonitor.notifyClients(chargeMonitor.getRemainingMinutes());
                                    }
                                    // A missing extra defaults to 273, which becomes 0 after the
                                    // subtraction. The result is stored in serviceFlags and
                                    // announced through RemoteNotifyTask with the old and new
                                    // value.
                                    intExtra2 = intent.getIntExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 273) - 273;
                                    i4 = ChargeMonitor.serviceFlags;
                                    if (i4 != intExtra2) {
                                        int i7 = ChargeMonitor.serviceFlags;
                                        ChargeMonitor.serviceFlags = intExtra2;
                                        if (ChargeMonitor.clientCount > 0) {
                                            if (!ChargeMonitor.callbacks.isEmpty()) {
                                                HashSet callbackSet2 = new HashSet<>(ChargeMonitor.callbacks.values());
                                                ChargeMonitor.mainHandler.post(new RemoteNotifyTask(callbackSet2, i7, intExtra2));
                                            }
                                        }
                                    }
                                    // Maps 1 to 0, 2 to 1 and 4 to 2. Any other value, including
                                    // the default 0, is stored unchanged.
                                    intExtra2 = intent.getIntExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0);
                                    if (intExtra2 == 1) {
                                        intExtra2 = 0;
                                    } else if (intExtra2 == 2) {
                                        intExtra2 = 1;
                                    } else if (intExtra2 == 4) {
                                        intExtra2 = 2;
                                    }
                                    if (ChargeMonitor.chargerType != intExtra2) {
                                        ChargeMonitor.chargerType = intExtra2;
                                    }
                                    // A lastTickMillis of 0 means "not started". The start time
                                    // and message 102 are therefore set only once, and removing
                                    // pending copies before sending keeps at most one queued. When
                                    // the condition fails, the time is reset and the message is
                                    // cancelled.
                                    if (ChargeMonitor.batteryLevel == ChargeMonitor.fullLevel && ChargeMonitor.charging) {
                                        if (ChargeMonitor.lastTickMillis == 0L) {
                                            ChargeMonitor.lastTickMillis = System.currentTimeMillis();
                                            ChargeMonitor.pollHandler.removeMessages(102);
                                            ChargeMonitor.pollHandler.sendEmptyMessage(102);
                                        }
                                    } else {
                                        ChargeMonitor.lastTickMillis = 0L;
                                        ChargeMonitor.pollHandler.removeMessages(102);
                                    }
                                    // The first time the level drops below fullLevel, the charge
                                    // time and both saved times are zeroed and stopped is set, so
                                    // the reset runs once. It can run again only after the level
                                    // has reached fullLevel.
                                    if (ChargeMonitor.batteryLevel >= ChargeMonitor.fullLevel) {
                                        ChargeMonitor.stopped = false;
                                    } else if (!ChargeMonitor.stopped) {
                                        ChargeMonitor.chargeMillis = 0L;
                                        PrefsStore.INSTANCE.saveSecondTime(0L);
                                        PrefsStore.INSTANCE.saveFirstTime(0L);
                                        ChargeMonitor.stopped = true;
                                    }
                                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                    return;
                                }
                                return;
                            } else {
                                // A null ChargeMonitor.instance ends here with a
                                // NullPointerException.
                                throw null;
                            }
                        }
                        return;
                    case -54942926:
                        if (action.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                            ChargeMonitor.instance.onUnplugged();
                            return;
                        }
                        return;
                    case 948344062:
                        if (action.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                            ChargeMonitor.instance.onPlugged();
                            return;
                        }
                        return;
                    case 1019184907:
                        if (action.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                            ChargeMonitor.instance.onPlugged();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
