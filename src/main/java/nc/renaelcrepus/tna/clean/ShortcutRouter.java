/*
 * Routes an entry Intent to one feature screen. handleShortcut reads a string extra, matches it
 * against eleven fixed values and runs the matching branch, which starts an activity or hands off
 * to a launcher helper. When a boolean extra is true, most branches then pass their own id to
 * NotificationHelper.cancel, call ExecutorHolder2.prepare and add one to their own counter in
 * ScanConstants.PROVIDER. openJunkClean and the boost branch each choose between an ActionRouter
 * launch action and a scan activity, based on cached state. Every branch returns at once, so at
 * most one screen opens per call.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.callassistant.blocked.BlockHistoryActivity;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.junkclean.JunkCleanDetailActivity;
import com.oh.app.modules.phoneboost.PhoneBoostEmitActivity;
import com.oh.app.modules.spaceclean.SpaceCleanActivity;

public final class ShortcutRouter {
    /** Junk clean: the result page while the last scan is still valid, else the scan screen (also the home header's clean button). */
    public static void openJunkClean(Activity activity) {
        Preconditions.checkNotNull(activity, XorDecoder.xorString(new byte[]{}, new byte[]{}));
        if (JunkCleanCache.INSTANCE.isScanCacheValid()) {
            // The action is built with 0L and skipAnimation set before ActionRouter receives it.
            LaunchAction junkLaunchAction = new JunkLaunchAction(0L);
            junkLaunchAction.skipAnimation = true;
            ActionRouter.launch(activity, junkLaunchAction);
        } else {
            Intent addFlags2 = new Intent(activity, JunkCleanDetailActivity.class);
            // Same clear-top/single-top flags as the other screens here;
            // overridePendingTransition(0, 0) below removes the switch animation.
            addFlags2.addFlags(603979776);
            activity.startActivity(addFlags2);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * With no string extra nothing happens; otherwise at most one branch launches and returns. The
     * boolean extra only adds the follow-up bookkeeping and never changes which screen opens.
     */
    public static final void handleShortcut(Activity activity, Intent intent) {
        Preconditions.checkNotNull(activity, XorDecoder.xorString(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(intent, XorDecoder.xorString(new byte[]{}, new byte[]{}));
        String stringExtra = intent.getStringExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}));
        // An extra is removed before any branch runs, so the caller's Intent object changes even
        // when no branch matches.
        intent.removeExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}));
        if (stringExtra != null) {
            // hashCode narrows the value to a case and equals then confirms the exact text, since
            // different strings can share a hash; a value that matches no hash reaches default and
            // does nothing.
            switch (stringExtra.hashCode()) {
                case -1822989053:
                    if (stringExtra.equals(XorDecoder.xorString(new byte[]{}, new byte[]{}))) {
                        Preconditions.checkNotNull(activity, XorDecoder.xorString(new byte[]{}, new byte[]{}));
                        Intent addFlags = new Intent(activity, SpaceCleanActivity.class).addFlags(603979776);
                        // The built intent is passed to checkExtraPresent before it is started.
                        Preconditions.checkExtraPresent(addFlags, XorDecoder.xorString(new byte[]{}, new byte[]{}));
                        activity.startActivity(addFlags);
                        // getBooleanExtra defaults to false, so a missing extra skips the
                        // bookkeeping; when it runs, the screen has already been started.
                        if (intent.getBooleanExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}), false)) {
                            // Each branch passes its own id to cancel: 860501 to 860509 and 860101
                            // are used in this method, so a new branch needs an unused one.
                            new NotificationHelper(activity).cancel(860504);
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            // In every branch that keeps a counter, ExecutorHolder2.prepare runs
                            // before the counter update.
                            ExecutorHolder2.prepare();
                            // Read, add, write: a missing key reads as 0, so the first counted
                            // entry stores 1 and the next 2. Each branch has its own key, here
                            // SETTING_EIGHT.
                            ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_EIGHT, ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_EIGHT, 0) + 1);
                            return;
                        }
                        return;
                    }
                    // Reached when the hash matched but equals did not; nothing is launched.
                    return;
                case -1537940312:
                    if (stringExtra.equals(XorDecoder.xorString(new byte[]{}, new byte[]{}))) {
                        // Opens through ToolLauncher.launch; its follow-up uses id 860507 and
                        // counter SETTING_THREE.
                        ToolLauncher.INSTANCE.launch(activity);
                        if (intent.getBooleanExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}), false)) {
                            new NotificationHelper(activity).cancel(860507);
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            ExecutorHolder2.prepare();
                            ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_THREE, ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_THREE, 0) + 1);
                            return;
                        }
                        return;
                    }
                    return;
                case -890866744:
                    if (stringExtra.equals(XorDecoder.xorString(new byte[]{}, new byte[]{}))) {
                        Preconditions.checkNotNull(activity, XorDecoder.xorString(new byte[]{}, new byte[]{}));
                        // Opens through NetworkLauncher; its follow-up uses id 860502 and counter
                        // SETTING_TWO.
                        NetworkLauncher.INSTANCE.launch(activity);
                        if (intent.getBooleanExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}), false)) {
                            new NotificationHelper(activity).cancel(860502);
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            ExecutorHolder2.prepare();
                            ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_TWO, ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_TWO, 0) + 1);
                            return;
                        }
                        return;
                    }
                    return;
                case -887595327:
                    if (stringExtra.equals(XorDecoder.xorString(new byte[]{}, new byte[]{}))) {
                        // Reuses openJunkClean, so this entry picks the same screen as its other
                        // callers for the same cache state; the follow-up uses id 860501 and
                        // SETTING_SIX.
                        openJunkClean(activity);
                        if (intent.getBooleanExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}), false)) {
                            new NotificationHelper(activity).cancel(860501);
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            ExecutorHolder2.prepare();
                            ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_SIX, ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_SIX, 0) + 1);
                            return;
                        }
                        return;
                    }
                    return;
                case -839486876:
                    if (stringExtra.equals(XorDecoder.xorString(new byte[]{}, new byte[]{}))) {
                        // This branch checks no boolean extra, cancels nothing and keeps no
                        // counter; it hands off to ClickHandler2 and then logs one message through
                        // ExecutorHolder2.logMessage.
                        ClickHandler2.handle(activity);
                        ExecutorHolder2.logMessage(XorDecoder.xorString(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                case -431309474:
                    if (stringExtra.equals(XorDecoder.xorString(new byte[]{}, new byte[]{}))) {
                        // Uses ToolLauncher.launchSecondary, not the launch call of the earlier
                        // branch; the follow-up uses id 860506 and SETTING_FIVE.
                        ToolLauncher.INSTANCE.launchSecondary(activity);
                        if (intent.getBooleanExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}), false)) {
                            new NotificationHelper(activity).cancel(860506);
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            ExecutorHolder2.prepare();
                            ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_FIVE, ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_FIVE, 0) + 1);
                            return;
                        }
                        return;
                    }
                    return;
                case -95324997:
                    if (stringExtra.equals(XorDecoder.xorString(new byte[]{}, new byte[]{}))) {
                        Preconditions.checkNotNull(activity, XorDecoder.xorString(new byte[]{}, new byte[]{}));
                        // Starts the scan activity with the clear-top/single-top flags; the
                        // follow-up uses id 860505 and SETTING_ONE.
                        activity.startActivity(new Intent(activity, AntiVirusScanActivity.class).addFlags(603979776));
                        if (intent.getBooleanExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}), false)) {
                            new NotificationHelper(activity).cancel(860505);
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            ExecutorHolder2.prepare();
                            ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_ONE, ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_ONE, 0) + 1);
                            return;
                        }
                        return;
                    }
                    return;
                case 47764308:
                    if (stringExtra.equals(XorDecoder.xorString(new byte[]{}, new byte[]{}))) {
                        // Started without the clear-top/single-top flags the other screens here
                        // get, and its follow-up only cancels id 860101, with no prepare call or
                        // counter.
                        activity.startActivity(new Intent(activity, BlockHistoryActivity.class));
                        if (intent.getBooleanExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}), false)) {
                            new NotificationHelper(activity).cancel(860101);
                        }
                        return;
                    }
                    return;
                case 142608117:
                    if (stringExtra.equals(XorDecoder.xorString(new byte[]{}, new byte[]{}))) {
                        Preconditions.checkNotNull(activity, XorDecoder.xorString(new byte[]{}, new byte[]{}));
                        // Same choice as openJunkClean, but keyed on BoostState.isOn: when it
                        // returns true, a BoostLaunchAction with 0L and skipAnimation goes through
                        // ActionRouter; otherwise PhoneBoostEmitActivity starts with no transition
                        // animation.
                        if (BoostState.INSTANCE.isOn()) {
                            LaunchAction boostLaunchAction = new BoostLaunchAction(0L);
                            boostLaunchAction.skipAnimation = true;
                            ActionRouter.launch(activity, boostLaunchAction);
                        } else {
                            Intent addFlags3 = new Intent(activity, PhoneBoostEmitActivity.class).addFlags(603979776);
                            Preconditions.checkExtraPresent(addFlags3, XorDecoder.xorString(new byte[]{}, new byte[]{}));
                            activity.startActivity(addFlags3);
                            activity.overridePendingTransition(0, 0);
                        }
                        // The follow-up runs after either launch path, with id 860503 and counter
                        // SETTING_SEVEN.
                        if (intent.getBooleanExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}), false)) {
                            new NotificationHelper(activity).cancel(860503);
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            ExecutorHolder2.prepare();
                            ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_SEVEN, ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_SEVEN, 0) + 1);
                            return;
                        }
                        return;
                    }
                    return;
                case 403570038:
                    if (stringExtra.equals(XorDecoder.xorString(new byte[]{}, new byte[]{}))) {
                        // DonePreparer.prepare runs before the done page is requested; DoneParam
                        // gets only a title, then goes to startPreActivityWithoutResult with one
                        // more string argument.
                        DonePreparer.INSTANCE.prepare();
                        DonePageUtils donePageUtils = DonePageUtils.INSTANCE;
                        DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
                        doneParam.setTitle(XorDecoder.xorString(new byte[]{}, new byte[]{}));
                        donePageUtils.startPreActivityWithoutResult(activity, doneParam, XorDecoder.xorString(new byte[]{}, new byte[]{}));
                        // The follow-up uses id 860509 and counter SETTING_FOUR.
                        if (intent.getBooleanExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}), false)) {
                            new NotificationHelper(activity).cancel(860509);
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            ExecutorHolder2.prepare();
                            ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_FOUR, ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_FOUR, 0) + 1);
                            return;
                        }
                        return;
                    }
                    return;
                case 870470348:
                    if (stringExtra.equals(XorDecoder.xorString(new byte[]{}, new byte[]{}))) {
                        // Opens through AppUtils.openAppLock; the follow-up uses id 860508 and
                        // SETTING_NINE.
                        AppUtils.openAppLock(activity);
                        if (intent.getBooleanExtra(XorDecoder.xorString(new byte[]{}, new byte[]{}), false)) {
                            new NotificationHelper(activity).cancel(860508);
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            XorDecoder.xorString(new byte[]{}, new byte[]{});
                            ExecutorHolder2.prepare();
                            ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_NINE, ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_NINE, 0) + 1);
                            return;
                        }
                        return;
                    }
                    return;
                // No case hash matched the extra, so nothing is launched and no bookkeeping runs.
                default:
                    return;
            }
        }
    }
}
