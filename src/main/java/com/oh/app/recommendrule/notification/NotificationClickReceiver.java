/*
 * Handles taps on the app's notifications: it reads an action extra from the broadcast, bumps a
 * per-action click counter held in ScanConstants.PROVIDER, dismisses the matching notification and
 * opens MainActivity. onReceive maps each of nine recognised action strings to one counter key and
 * one integer id from 860501 to 860509. That id is both the notification id that gets cancelled
 * and the request code of the PendingIntent that launches MainActivity. Every recognised branch
 * runs the same steps in order: ExecutorHolder2.prepare, counter read and write, cancel, then the
 * launch intent, so the counter is written before the activity is started. An unrecognised or
 * missing action ends the call after the Preconditions.logValue call, with nothing counted,
 * cancelled or launched.
 */
package com.oh.app.recommendrule.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.oh.app.main.MainActivity;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ScanConstants;
import nc.renaelcrepus.tna.clean.NotificationHelper;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;

/**
 * Holds no mutable state, so each broadcast is handled independently of earlier ones; all lasting
 * effects go through ScanConstants.PROVIDER and NotificationHelper.
 */
public final class NotificationClickReceiver extends BroadcastReceiver {
	
	public final String placeholderKey = XorDecoder.decodeXor(new byte[] {}, new byte[] {});

	@Override// android.content.BroadcastReceiver
	public void onReceive(Context context, Intent intent) {
		// A null context or intent ends the call before anything is read, so neither the counter
		// nor any notification is touched.
		if (context == null) {
			return;
		}
		if (intent == null) {
			return;
		}
		// This extra is read only for the Preconditions.logValue call below and has no effect on
		// which branch runs; when the extra is absent, getStringExtra yields null and that null is
		// passed on as is.
		String keySrcClass = intent.getStringExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
		Preconditions.logValue(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), keySrcClass);
		// The action extra alone selects the branch; when it is absent, getStringExtra returns
		// null and the whole switch is skipped.
		String action = intent.getStringExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
		if (action != null) {
			// Declared outside the switch so the send and the fallback after it can use whatever
			// the chosen branch built; every branch that reaches break assigns mainIntent and
			// pendingIntent, and the default returns, which keeps both definitely assigned.
			int requestCode;
			Intent mainIntent;
			PendingIntent pendingIntent;
			// The switch dispatches on action.hashCode() first, and each case then compares the
			// full string with equals, because two different strings can share a hash; a hash
			// match with different text returns without side effects.
			switch (action.hashCode()) {
				case -890866744: {
					if (!action.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
						return;
					}
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String brand = Build.BRAND;
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String defaultName = ScanConstants.DEFAULT_NAME;
					// Runs before the counter is read, in this and every other recognised branch.
					ExecutorHolder2.prepare();
					// Read-increment-write of this action's click count: a missing key reads as 0
					// and is stored as 1, and a stored 3 becomes 4; at Integer.MAX_VALUE the int
					// addition wraps to Integer.MIN_VALUE.
					int clickCount = ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_TEN, 0) + 1;
					ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_TEN, clickCount);
					// The id cancelled here is the same number used as the PendingIntent request
					// code below, so the dismissed notification and the launch it triggers share
					// one id; this branch uses 860502.
					NotificationHelper helper = new NotificationHelper(context);
					requestCode = 860502;
					helper.cancel(860502);
					// Built on BaseApplication.appContext rather than the context passed to
					// onReceive; only the catch fallback uses the receiver's context, to start
					// this same intent.
					mainIntent = new Intent(BaseApplication.appContext, MainActivity.class);
					// Two extras are attached, a string pair and a boolean set to true, and they
					// are identical in every branch, so the branches differ only in counter key
					// and id.
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), true);
					mainIntent.addFlags(872415232);
					// Each branch passes its own request code, so the nine PendingIntents stay
					// distinct to the system even though their intents target the same activity;
					// FLAG_IMMUTABLE, OR'd with the numeric flag, stops the sender from filling in
					// the intent.
					pendingIntent = PendingIntent.getActivity(BaseApplication.appContext, requestCode, mainIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
					break;
				}
				// Same sequence as the branch above, with counter SETTING_SIX and id 860501.
				case -887595327: {
					if (!action.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
						return;
					}
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String brand = Build.BRAND;
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String defaultName = ScanConstants.DEFAULT_NAME;
					ExecutorHolder2.prepare();
					int clickCount = ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_SIX, 0) + 1;
					ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_SIX, clickCount);
					NotificationHelper helper = new NotificationHelper(context);
					requestCode = 860501;
					helper.cancel(860501);
					mainIntent = new Intent(BaseApplication.appContext, MainActivity.class);
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), true);
					mainIntent.addFlags(872415232);
					pendingIntent = PendingIntent.getActivity(BaseApplication.appContext, requestCode, mainIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
					break;
				}
				// Counter SETTING_EIGHT and id 860504; otherwise identical to the other branches.
				case -1822989053: {
					if (!action.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
						return;
					}
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String brand = Build.BRAND;
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String defaultName = ScanConstants.DEFAULT_NAME;
					ExecutorHolder2.prepare();
					int clickCount = ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_EIGHT, 0) + 1;
					ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_EIGHT, clickCount);
					NotificationHelper helper = new NotificationHelper(context);
					requestCode = 860504;
					helper.cancel(860504);
					mainIntent = new Intent(BaseApplication.appContext, MainActivity.class);
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), true);
					mainIntent.addFlags(872415232);
					pendingIntent = PendingIntent.getActivity(BaseApplication.appContext, requestCode, mainIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
					break;
				}
				// This branch writes the id 860507 directly into both the cancel call and
				// getActivity, without going through requestCode or a helper variable; the
				// behaviour matches the other branches, with counter SETTING_THREE.
				case -1537940312: {
					if (!action.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
						return;
					}
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String brand = Build.BRAND;
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String defaultName = ScanConstants.DEFAULT_NAME;
					ExecutorHolder2.prepare();
					int clickCount = ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_THREE, 0) + 1;
					ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_THREE, clickCount);
					new NotificationHelper(context).cancel(860507);
					mainIntent = new Intent(BaseApplication.appContext, MainActivity.class);
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), true);
					mainIntent.addFlags(872415232);
					pendingIntent = PendingIntent.getActivity(BaseApplication.appContext, 860507, mainIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
					break;
				}
				// Counter SETTING_FOUR with id 860506.
				case -431309474: {
					if (!action.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
						return;
					}
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String brand = Build.BRAND;
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String defaultName = ScanConstants.DEFAULT_NAME;
					ExecutorHolder2.prepare();
					int clickCount = ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_FOUR, 0) + 1;
					ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_FOUR, clickCount);
					NotificationHelper helper = new NotificationHelper(context);
					requestCode = 860506;
					helper.cancel(860506);
					mainIntent = new Intent(BaseApplication.appContext, MainActivity.class);
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), true);
					mainIntent.addFlags(872415232);
					pendingIntent = PendingIntent.getActivity(BaseApplication.appContext, requestCode, mainIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
					break;
				}
				// Counter SETTING_ONE with id 860505.
				case -95324997: {
					if (!action.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
						return;
					}
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String brand = Build.BRAND;
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String defaultName = ScanConstants.DEFAULT_NAME;
					ExecutorHolder2.prepare();
					int clickCount = ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_ONE, 0) + 1;
					ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_ONE, clickCount);
					NotificationHelper helper = new NotificationHelper(context);
					requestCode = 860505;
					helper.cancel(860505);
					mainIntent = new Intent(BaseApplication.appContext, MainActivity.class);
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), true);
					mainIntent.addFlags(872415232);
					pendingIntent = PendingIntent.getActivity(BaseApplication.appContext, requestCode, mainIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
					break;
				}
				// Counter SETTING_SEVEN with id 860503.
				case 142608117: {
					if (!action.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
						return;
					}
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String brand = Build.BRAND;
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String defaultName = ScanConstants.DEFAULT_NAME;
					ExecutorHolder2.prepare();
					int clickCount = ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_SEVEN, 0) + 1;
					ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_SEVEN, clickCount);
					NotificationHelper helper = new NotificationHelper(context);
					requestCode = 860503;
					helper.cancel(860503);
					mainIntent = new Intent(BaseApplication.appContext, MainActivity.class);
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), true);
					mainIntent.addFlags(872415232);
					pendingIntent = PendingIntent.getActivity(BaseApplication.appContext, requestCode, mainIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
					break;
				}
				// Counter SETTING_FIVE pairs with id 860509 here, so counter names and ids do not
				// follow the same order; check the branch itself before changing either.
				case 403570038: {
					if (!action.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
						return;
					}
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String brand = Build.BRAND;
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String defaultName = ScanConstants.DEFAULT_NAME;
					ExecutorHolder2.prepare();
					int clickCount = ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_FIVE, 0) + 1;
					ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_FIVE, clickCount);
					NotificationHelper helper = new NotificationHelper(context);
					requestCode = 860509;
					helper.cancel(860509);
					mainIntent = new Intent(BaseApplication.appContext, MainActivity.class);
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), true);
					mainIntent.addFlags(872415232);
					pendingIntent = PendingIntent.getActivity(BaseApplication.appContext, requestCode, mainIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
					break;
				}
				// Last recognised action, with counter SETTING_TWO and id 860508. Each id from
				// 860501 to 860509 is used by exactly one branch, so a new action needs an unused
				// id, or it would cancel another notification and share its PendingIntent.
				case 870470348: {
					if (!action.equals(XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
						return;
					}
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String brand = Build.BRAND;
					XorDecoder.decodeXor(new byte[] {}, new byte[] {});
					String defaultName = ScanConstants.DEFAULT_NAME;
					ExecutorHolder2.prepare();
					int clickCount = ScanConstants.PROVIDER.getInt(ScanConstants.SETTING_TWO, 0) + 1;
					ScanConstants.PROVIDER.putInt(ScanConstants.SETTING_TWO, clickCount);
					NotificationHelper helper = new NotificationHelper(context);
					requestCode = 860508;
					helper.cancel(860508);
					mainIntent = new Intent(BaseApplication.appContext, MainActivity.class);
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
					mainIntent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), true);
					mainIntent.addFlags(872415232);
					pendingIntent = PendingIntent.getActivity(BaseApplication.appContext, requestCode, mainIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
					break;
				}
				// An action whose hash matches none of the nine cases returns here, before any
				// counter or notification is touched.
				default:
					return;
			}
			// send() launches MainActivity through the PendingIntent from the branch that ran; if
			// it throws, the catch starts the same mainIntent with the receiver's context. Either
			// way, the counter update and the cancel have already happened.
			try {
				pendingIntent.send();
			} catch (Exception e) {
				// Fall back to starting the activity directly when the pending intent can't be sent.
				context.startActivity(mainIntent);
			}
		}
	}
}
