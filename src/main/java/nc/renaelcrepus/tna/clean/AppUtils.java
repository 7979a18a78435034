/*
 * Static helpers used across the app: density-based size conversion and device checks by SDK
 * level, brand, manufacturer and screen width. There is also a fixed label map plus a label list
 * from remote config, and launching of the app-lock screens. Small Intent, list and color
 * utilities round it out. Each method reads global state such as BaseApplication.appContext and
 * Build fields when called and keeps nothing between calls. Only the two collections are built
 * once, at class load.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.palette.graphics.Palette;

import com.oh.app.modules.applock.guide.GuideAppLockActivity;
import com.oh.app.modules.applock.main.AppLockHomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class AppUtils {

    /**
     * Public and mutable; isWhitelisted checks whatever the list holds at the moment of the call.
     */
    public static final ArrayList<String> whitelist = CollectionUtils.asArrayList(new String[]{});
    /**
     * Three decoded key/value pairs fixed at class load; hasLabel and matchesLabel look keys up
     * here.
     */
    public static final HashMap<String, String> labelMap = CollectionUtils.toHashMap(
            new Pair<>(
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{})),
            new Pair<>(
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{})),
            new Pair<>(
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{})));


    public static final int dpToPx(int dp) {
        float density = BaseApplication.appContext.getResources().getDisplayMetrics().density;
        // Math.rint rounds halves to the even neighbour: 16 dp at density 2.625 gives 42, while 2
        // dp at density 1.25 gives 2.5, which becomes 2, not 3.
        return (int) (float) Math.rint(dp * density);
    }

    /**
     * Below Android P this is true, except for one brand whose auto-start settings screen cannot be resolved.
     */
    public static final boolean needsAutoStartPermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean needed = false;
        if (sdkInt < Build.VERSION_CODES.P) {
            // Only the one decoded brand gets the extra check; every other brand below P goes
            // straight to true.
            if (StringUtils.equalsIgnoreCase(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Build.BRAND, true)) {
                Intent intent = new Intent()
                        .putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), BaseApplication.appContext.getPackageName())
                        .setComponent(ComponentName.unflattenFromString(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
                boolean resolvable;
                if (intent == null) {
                    resolvable = false;
                } else {
                    // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept
                    // default intents count as able to open the screen.
                    Collection activities = BaseApplication.appContext.getPackageManager().queryIntentActivities(intent, 65536);
                    NullChecks.checkExpressionNotNull(activities, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    resolvable = !activities.isEmpty();
                }
                if (!resolvable) {
                    return needed;
                }
            }
            needed = true;
        }
        return needed;
    }

    public static final void openAppLock(Activity activity) {
        NullChecks.checkParameterNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Intent intent;
        // Goes to the app-lock home when RecentHistory reports usable state, otherwise to the
        // guide screen first.
        if (RecentHistory.hasUsableState()) {
            intent = new Intent(activity, AppLockHomeActivity.class);
        } else {
            intent = new Intent(activity, GuideAppLockActivity.class);
        }

        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent.addFlags(603979776));
    }

    public static final boolean isWhitelisted(String packageName) {
        NullChecks.checkParameterNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return whitelist.contains(packageName);
    }

    public static final LinkedHashMap<String, String> loadLabelPairs() {
        LinkedHashMap<String, String> labels = new LinkedHashMap<>();
        // Asks RemoteConfig for a list, passing a fresh empty ArrayList and four decoded strings.
        List list = RemoteConfig.getList(new ArrayList<>(),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (list != null) {
            // Each entry is read as a Map and two decoded fields become key and value via
            // String.valueOf, so a missing field turns into the text "null". A repeated key
            // overwrites the earlier value but keeps its first position in the map.
            for (Map entry : (ArrayList<Map>) list) {
                labels.put(String.valueOf(entry.get(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))),
                        String.valueOf(entry.get(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))));
            }

            return labels;
        } else {
            // A null list is not turned into an empty map; the caller gets a NullPointerException.
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    public static final boolean hasLabel(String key) {
        NullChecks.checkParameterNotNull(key, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return labelMap.containsKey(key);
    }

    public static final boolean isTablet() {
        // A smallest width of 720 counts as a tablet, 719 does not.
        return BitmapConverter.getSmallestWidth() >= 720;
    }

    public static final boolean matchesLabel(String key, String label) {
        NullChecks.checkParameterNotNull(key, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        NullChecks.checkParameterNotNull(label, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String expected = labelMap.get(key);
        // An empty label is always false. A key missing from labelMap gives a null expected value,
        // so any non-empty label fails to match.
        return label.length() > 0 && TextUtils.equals(label, expected);
    }

    /**
     * True unless the manufacturer is one of four listed brands.
     */
    public static final boolean isSpecialManufacturer() {
        // Build.MANUFACTURER is lower-cased and compared with four decoded names in turn; the
        // first match returns false.
        String manufacturer = Build.MANUFACTURER;
        NullChecks.checkExpressionNotNull(manufacturer, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String lowerCase = manufacturer.toLowerCase();
        NullChecks.checkExpressionNotNull(lowerCase, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(lowerCase, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            return false;
        }
        manufacturer = Build.MANUFACTURER;
        NullChecks.checkExpressionNotNull(manufacturer, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        lowerCase = manufacturer.toLowerCase();
        NullChecks.checkExpressionNotNull(lowerCase, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(lowerCase, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            return false;
        }
        manufacturer = Build.MANUFACTURER;
        NullChecks.checkExpressionNotNull(manufacturer, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        lowerCase = manufacturer.toLowerCase();
        NullChecks.checkExpressionNotNull(lowerCase, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(lowerCase, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            return false;
        }
        manufacturer = Build.MANUFACTURER;
        NullChecks.checkExpressionNotNull(manufacturer, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        lowerCase = manufacturer.toLowerCase();
        NullChecks.checkExpressionNotNull(lowerCase, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return !TextUtils.equals(lowerCase, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final int extractDominantColor(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                Palette.Builder builder = new Palette.Builder(bitmap);
                // Asking Palette for a single colour makes the first swatch the image's one
                // dominant colour.
                builder.maximumColorCount(1);
                List swatches = Collections.unmodifiableList(builder.generate().getSwatches());
                NullChecks.checkExpressionNotNull(swatches, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // Keeps the swatch's RGB and forces full alpha: 0x80FF0000 becomes 0xFFFF0000. 0
                // means no colour, and is also returned for a null or recycled bitmap, no swatches
                // or any exception.
                return swatches.isEmpty() ? 0 : (((Palette.Swatch) swatches.get(0)).getRgb() & 16777215) | -16777216;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    /** Highlights the number or size in an alert title. */
    public static final void applyStyleSpan(SpannableString text, int start, int end) {
        CollectionUtils.applySpan(text, start, end);
    }

    public static final void putExtras(Intent intent, Bundle extras) {
        if (extras != null) {
            intent.putExtras(extras);
        }
    }

    /** The intent's action, "" when it has none. */
    public static final String getAction(Intent intent) {
        String action = intent.getAction();
        return action == null ? "" : action;
    }

    @SafeVarargs
    public static final <T> ArrayList<T> arrayListOf(T... items) {
        // Copies into a resizable ArrayList, unlike the fixed-size list Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(items));
    }
}
