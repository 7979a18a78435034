/*
 * Keeps per-alert daily display counts and show times in a shared preference store, fills an alert
 * view's title, button text and image according to the alert's concrete type, and opens
 * MainActivity for a tapped alert. getShownCountToday reads the per-alert time that
 * recordShownTime writes and resets the stored count when that time falls on another day.
 * incrementShownCount builds on that reset, so an alert's first increment on a new day stores 1.
 * The static initializer sets prefs and timeKey before any method can run, and every method stores
 * its counters and times through prefs.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.view.CommonGreenButton;

import java.util.Calendar;
import java.util.Date;

public final class AlertHelper {
    /**
     * Single store behind every counter and timestamp this class reads or writes; openFromAlert
     * also writes Condition2 counters into it.
     */
    public static final PrefStore prefs;

    /**
     * Key for a show time shared by all alerts: recordShownTime overwrites it on every call,
     * whatever the alert.
     */
    public static final String timeKey;

    /**
     * Resolves the best activity for an intent with one action and one category, and returns its
     * package name. It returns "" when the match has no activityInfo, and also when that package
     * equals one particular name.
     */
    public static final String getResolvedActivityPackage() {
        Intent intent = new Intent(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        intent.addCategory(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        ResolveInfo info = AppContextHolder.context.getPackageManager().resolveActivity(intent, 0);
        Checks.checkNotNullValue(info, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        ActivityInfo activityInfo = info.activityInfo;
        // Starting from "" gives the excluded-package case its empty result without a separate
        // return.
        String packageName = "";
        if (activityInfo == null) {
            return "";
        }
        if (!Checks.areEqual(activityInfo.packageName, XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
            packageName = info.activityInfo.packageName;
            Checks.checkNotNullValue(packageName, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        }
        return packageName;
    }

    /**
     * getShownCountToday may first reset a stale count to 0, so the value written here is always
     * relative to the current day.
     */
    public static final void incrementShownCount(AlertItem alert) {
        Checks.checkNotNull(alert, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        prefs.putInt(alert.getCountKey(), getShownCountToday(alert) + 1);
    }

    /**
     * Compares the day-of-year of the alert's last recorded show time with today's. For example,
     * if the count key holds 3 and both days are 120, it returns 3. If today is 121, it stores 0
     * and returns 0. An alert that was never recorded reads a time of 0L.
     */
    public static final int getShownCountToday(AlertItem alert) {
        Checks.checkNotNull(alert, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        Calendar calendar = Calendar.getInstance();
        Checks.checkNotNull(alert, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        long lastShowTime = prefs.getLong(alert.getTimeKey(), 0L);
        calendar.setTime(new Date(lastShowTime));
        int day = calendar.get(6);
        calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        calendar.setTime(new Date(currentTime));
        // Field 6 is the day of the year; the count is reset once the last shown day is not today
        int count = 0;
        if (calendar.get(6) == day) {
            count = prefs.getInt(alert.getCountKey(), 0);
        } else {
            // Writing the reset back means later reads on a stale day, and the increment that
            // follows, start from 0.
            prefs.putInt(alert.getCountKey(), 0);
        }
        return count;
    }

    /**
     * Writes the same time twice: once under the shared timeKey and once under the alert's own
     * time key, which getShownCountToday reads.
     */
    public static final void recordShownTime(AlertItem alert, long showTime) {
        Checks.checkNotNull(alert, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        prefs.putLong(timeKey, showTime);
        prefs.putLong(alert.getTimeKey(), showTime);
    }

    /**
     * Chooses one branch by the alert's runtime type and sets the externalAlertTitle text, the
     * jumpButton label and the imageView background. An alert of any other type leaves the view
     * unchanged. The span offsets assume the decoded prefix places the number at a fixed position,
     * so changing that text means changing the offsets.
     */
    @SuppressLint("")
    public static final void bindAlertView(View view, final AlertItem alert) {
        int resId;
        String size;
        SpannableString ss;
        Checks.checkNotNull(view, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        Checks.checkNotNull(alert, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        if (alert instanceof PhoneBoostAlert) {
            size = String.valueOf(((PhoneBoostAlert) alert).runningCount);
            TextView titleText = (TextView) view.findViewById(R.id.externalAlertTitle);
            ss = new SpannableString(CommonUtils.appendDecoded(new byte[] {}, new byte[] {},
                    new StringBuilder().append(XorDecoder.decodeXor(new byte[] {}, new byte[] {})).append(size)));
            // Two spans: one over the number and one later in the text. For a runningCount of 12,
            // size is "12", giving spans [3,5) and [13,15).
            AppUtils.applyStyleSpan(ss, 3, 3 + size.length());
            AppUtils.applyStyleSpan(ss, 11 + size.length(), 13 + size.length());
            titleText.setText(ss);
            ((CommonGreenButton) view.findViewById(R.id.jumpButton)).setText(XorDecoder.decodeXor(new byte[] {},
                    new byte[] {}));
            resId = R.drawable.svg_external_alert_phone_boost;
            AppCompatImageView imageView = (AppCompatImageView) view.findViewById(R.id.imageView);
            imageView.setBackgroundResource(resId);
        } else if (alert instanceof AppJunkAlert) {
            // The size text comes from ByteSizeFormatter, so the span length follows whatever unit
            // string it produces.
            size = ByteSizeFormatter.instance.format(((AppJunkAlert) alert).junkSize, false);
            TextView titleText = (TextView) view.findViewById(R.id.externalAlertTitle);
            ss = new SpannableString(CommonUtils.appendDecoded(new byte[] {}, new byte[] {},
                    new StringBuilder().append(XorDecoder.decodeXor(new byte[] {}, new byte[] {})).append(size)));
            // One span starting at index 2 that covers exactly the formatted size.
            AppUtils.applyStyleSpan(ss, 2, 2 + size.length());
            titleText.setText(ss);
            ((CommonGreenButton) view.findViewById(R.id.jumpButton)).setText(XorDecoder.decodeXor(new byte[] {},
                    new byte[] {}));
            resId = R.drawable.svg_external_alert_app_junk;
            AppCompatImageView imageView2 = (AppCompatImageView) view.findViewById(R.id.imageView);
            imageView2.setBackgroundResource(resId);
        } else if (alert instanceof OptionsPreset) {
            TextView titleText2 = (TextView) view.findViewById(R.id.externalAlertTitle);
            String title = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            ss = new SpannableString(title);
            // The span range is fixed at [5,9) because this title has no variable part.
            AppUtils.applyStyleSpan(ss, 5, 9);
            titleText2.setText(ss);
            ((CommonGreenButton) view.findViewById(R.id.jumpButton)).setText(XorDecoder.decodeXor(new byte[] {},
                    new byte[] {}));
            int resId4 = R.drawable.svg_external_alert_battery;
            AppCompatImageView imageView4 = (AppCompatImageView) view.findViewById(R.id.imageView);
            imageView4.setBackgroundResource(resId4);
        } else if (alert instanceof NotificationAlert) {
            String size2 = String.valueOf(((NotificationAlert) alert).count);
            TextView titleText3 = (TextView) view.findViewById(R.id.externalAlertTitle);
            SpannableString string = new SpannableString(CommonUtils.appendDecoded(new byte[] {}, new byte[] {},
                    new StringBuilder().append(XorDecoder.decodeXor(new byte[] {}, new byte[] {})).append(size2)));
            // The span runs one character past the number. For a count of 7 it covers [3,5).
            AppUtils.applyStyleSpan(string, 3, 4 + size2.length());
            titleText3.setText(string);
            ((CommonGreenButton) view.findViewById(R.id.jumpButton)).setText(XorDecoder.decodeXor(new byte[] {},
                    new byte[] {}));
            int resId2 = R.drawable.svg_external_alert_notification;
            AppCompatImageView imageView2 = (AppCompatImageView) view.findViewById(R.id.imageView);
            imageView2.setBackgroundResource(resId2);
        } else if (alert instanceof DefaultSettings) {
            TextView titleText4 = (TextView) view.findViewById(R.id.externalAlertTitle);
            // Plain text with no span, unlike the other branches.
            titleText4.setText(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            ((CommonGreenButton) view.findViewById(R.id.jumpButton)).setText(XorDecoder.decodeXor(new byte[] {},
                    new byte[] {}));
            int resId3 = R.drawable.svg_external_alert_wifi;
            AppCompatImageView imageView3 = (AppCompatImageView) view.findViewById(R.id.imageView);
            imageView3.setBackgroundResource(resId3);
        } else if (alert instanceof PackageTask) {
            size = ByteSizeFormatter.instance.format(((PackageTask) alert).size, false);
            TextView titleText5 = (TextView) view.findViewById(R.id.externalAlertTitle);
            ss = new SpannableString(CommonUtils.appendDecoded(new byte[] {}, new byte[] {},
                    new StringBuilder().append(XorDecoder.decodeXor(new byte[] {}, new byte[] {})).append(size)));
            // Same layout as the app-junk branch: one span over the formatted size, starting at
            // index 2.
            AppUtils.applyStyleSpan(ss, 2, 2 + size.length());
            titleText5.setText(ss);
            ((CommonGreenButton) view.findViewById(R.id.jumpButton)).setText(XorDecoder.decodeXor(new byte[] {},
                    new byte[] {}));
            int resId5 = R.drawable.svg_external_alert_uninstall;
            AppCompatImageView imageView5 = (AppCompatImageView) view.findViewById(R.id.imageView);
            imageView5.setBackgroundResource(resId5);
        }
    }

    /**
     * Condition2 alerts first bump their stored counter by one, except for one excluded key. The
     * method then starts MainActivity with the alert type and the alert's own extras.
     */
    public static final void openFromAlert(Context context, AlertItem alert) {
        Checks.checkNotNull(context, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        Checks.checkNotNull(alert, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        if (alert instanceof Condition2) {
            Condition2 condition = (Condition2) alert;
            if (!Checks.areEqual(condition.key, XorDecoder.decodeXor(new byte[] {}, new byte[] {}))) {
                // The counter is read through condition.getCount(), so the new value is one more
                // than what that method reports.
                prefs.putInt(condition.key, condition.getCount() + 1);
            }
        }
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK | CLEAR_TOP | SINGLE_TOP
        intent.addFlags(872415232);
        intent.putExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), alert.getAlertType());
        AppUtils.putExtras(intent, alert.getExtras());
        context.startActivity(intent);
    }

    /**
     * Only intents whose action contains a specific decoded substring reach EventLogger.prepare();
     * all other intents are ignored.
     */
    public static final void handleExternalIntent(Intent intent) {
        Checks.checkNotNull(intent, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        if (StringUtils.contains(AppUtils.getAction(intent), XorDecoder.decodeXor(new byte[] {},
                new byte[] {}), false, 2)) {
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            AppUtils.getAction(intent);
            EventLogger.prepare();
        }
    }

    static {
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        // The shared key for recordShownTime, which is set here so that it exists before any
        // method uses it.
        timeKey = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        // The store is opened by name once per class load and then shared by all calls.
        prefs = PrefStore.Companion.of(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
    }
}
