package nc.renaelcrepus.tna.clean;

import android.text.TextUtils;

import com.oh.app.modules.callassistant.data.BlackListData;

/**
 * Screens calls as the phone state changes (0 idle, 1 ringing, 2 off hook): a ringing call that the black list or a
 * block switch covers is ended; when the line is idle again after it, the after-call report opens unless it is off.
 */
public final class CallStateHandler {
    public static final CallStateHandler INSTANCE = new CallStateHandler();

    private String number = "";
    private long ringTime;
    private boolean ringing;
    private boolean blocked;

    private CallStateHandler() {
    }

    public synchronized void onCallStateChanged(int state, String number) {
        if (state == 1) {
            this.number = number;
            ringTime = System.currentTimeMillis();
            ringing = true;
            blocked = screen(number);
        } else if (state == 0 && ringing) {
            ringing = false;
            if (PrefsManager.factory.create(BlockListManager.PREFS_NAME).getBoolean(BlockListManager.KEY_CALL_REPORT_ENABLED, true)) {
                CallReportNotifier.reportCallAsync(this.number, blocked, ringTime);
            }
        }
    }

    // Ends the call when a switch or the black list says so; true when it was to be blocked.
    private static boolean screen(String number) {
        PrefsManager prefs = PrefsManager.factory.create(BlockListManager.PREFS_NAME);
        boolean listed = false;
        for (BlackListData.Item item : BlockListManager.INSTANCE.getItems()) {
            listed |= TextUtils.equals(item.number, number);
        }
        if (prefs.getBoolean(BlockListManager.KEY_BLOCK_ALL, false) || listed
                || TextUtils.isEmpty(number) && BlockListManager.INSTANCE.isUnknownNumberBlocked()) {
            CallReportNotifier.INSTANCE.rejectCall(number);
            return true;
        }
        if (prefs.getBoolean(BlockListManager.KEY_BLOCK_NON_CONTACT, false) && ContactHelper.INSTANCE.getName(number) == null) {
            CallReportNotifier.rejectUnknownCall(number);
            return true;
        }
        return false;
    }
}
