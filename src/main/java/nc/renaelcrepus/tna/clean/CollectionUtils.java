package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.PathParser;

import com.oh.accessibility.service.OHAccessibilityService;
import com.oh.app.R;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * A grab-bag of static helpers: Kotlin collection helpers, dp/colour/string helpers on the app
 * context, span and path helpers, config-map lookups and a few app-level checks.
 */
public final class CollectionUtils {
    /** libGDX's globals Gdx.app, Gdx.files and Gdx.graphics as the copied Android backend (ActivityEnvironment) sets them. */
    public static ActivityHost environment;
    public static AssetLoader assetLoader;
    public static SurfaceController surfaceController;

    // Colour of the highlighted number or size in a text (applySpan, setSpan, applyStyle).
    private static final int HIGHLIGHT_COLOR = R.color.size_red;

    private CollectionUtils() {
    }

    // ---- collections (Kotlin stdlib helpers) ----

    // arrayListOf: a mutable list holding the given items.
    @SafeVarargs
    public static <T> ArrayList<T> asList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> ArrayList<T> asArrayList(T[] items) {
        return asList(items);
    }

    public static <T> ArrayList<T> toArrayList(T[] items) {
        return asList(items);
    }

    // hashMapOf(pairs)
    @SafeVarargs
    public static <K, V> HashMap<K, V> toHashMap(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.hashMapOf(pairs);
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    // setOf: an insertion-ordered set of the given items.
    @SafeVarargs
    public static <T> Set<T> toSet(T... items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    public static <T> Iterator<T> iteratorOf(T[] items) {
        return Arrays.asList(items).iterator();
    }

    public static <T> int indexOf(T[] items, T element) {
        for (int i = 0; i < items.length; i++) {
            if (element == null ? items[i] == null : element.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T> boolean contains(T[] items, T element) {
        return indexOf(items, element) >= 0;
    }

    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }

    // The size of the iterable if it is a collection, else the given default (a capacity hint).
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int capacity(Iterable<?> iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    // sortWith: sorts the list in place.
    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    public static <T> void forEachItem(List<T> list, Comparator<? super T> comparator) {
        sort(list, comparator);
    }

    // Null-safe comparison: null sorts first.
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    public static int compareInts(Integer a, int b) {
        return compareValues(a, b);
    }

    // Closes the resource; an exception from close() is added to the one already thrown, if any.
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    // ---- numbers (kotlin.random helpers) ----

    // Same text as kotlin.random's message for an empty range.
    public static String rangeErrorMessage(Object from, Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    public static int trailingZeros(int value) {
        return Integer.numberOfTrailingZeros(value);
    }

    // ---- dp to px on the app context ----

    private static float density() {
        return BaseApplication.appContext.getResources().getDisplayMetrics().density;
    }

    public static float dpToPxFloat(float dp) {
        return dp * density();
    }

    public static int dpToPx(float dp) {
        return (int) Math.rint(dpToPxFloat(dp));
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dpToPxInt(int dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int offsetOf(int dp) {
        return dpToPx(dp);
    }

    public static float dp(float dp) {
        return dpToPxFloat(dp);
    }

    public static float dpFloat(float dp) {
        return dpToPxFloat(dp);
    }

    public static float floatDpToPx(float dp) {
        return dpToPxFloat(dp);
    }

    public static float toPixels(float dp) {
        return dpToPxFloat(dp);
    }

    public static float toPixels(int dp) {
        return dpToPxFloat(dp);
    }

    public static float intToPx(int dp) {
        return dpToPxFloat(dp);
    }

    public static float toFloat(int dp) {
        return dpToPxFloat(dp);
    }

    public static float getFloat(int dp) {
        return dpToPxFloat(dp);
    }

    public static float getDuration(int dp) {
        return dpToPxFloat(dp);
    }

    // ---- resources on the app context ----

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.appContext, colorRes);
    }

    public static int getColorCompat(int colorRes) {
        return getColor(colorRes);
    }

    public static int getColorRes(int colorRes) {
        return getColor(colorRes);
    }

    public static String getString(int stringRes) {
        return BaseApplication.appContext.getString(stringRes);
    }

    public static String getStringRes(int stringRes) {
        return getString(stringRes);
    }

    public static String resolveString(int stringRes) {
        return getString(stringRes);
    }

    // ---- spans ----

    // Colours [start, end) of the text; the part past the end of a shorter text is left out.
    public static void setColorSpan(SpannableString text, int colorRes, int start, int end) {
        int from = Math.max(0, start);
        int to = Math.min(end, text.length());
        if (from < to) {
            text.setSpan(new ForegroundColorSpan(getColor(colorRes)), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void setSpanColor(SpannableString text, int colorRes, int start, int end) {
        setColorSpan(text, colorRes, start, end);
    }

    // Highlights the number or size at [start, end).
    public static void applySpan(SpannableString text, int start, int end) {
        setColorSpan(text, HIGHLIGHT_COLOR, start, end);
    }

    public static void setSpan(SpannableString text, int start, int end) {
        applySpan(text, start, end);
    }

    public static void applyStyle(SpannableString text, int start, int end) {
        applySpan(text, start, end);
    }

    // ---- paths ----

    // Adds the shape described by SVG path data to out.
    public static void parsePath(String pathData, Path out) {
        Path parsed = PathParser.createPathFromPathData(pathData);
        if (parsed != null) {
            out.addPath(parsed);
        }
    }

    public static void parsePathData(String pathData, Path out) {
        parsePath(pathData, out);
    }

    public static void bindPath(String pathData, Path out) {
        parsePath(pathData, out);
    }

    // ---- animated values of the animation copies (Lottie's AnimatableValueParser) ----

    // An animated number; isDp scales it by the screen density.
    public static FloatPropertyAnimation parseAnimatable(JsonReader2 reader, ParseContext composition, boolean isDp) throws ShapeParseException {
        return new FloatPropertyAnimation(KeyframeParser2.parseKeyframes(reader, composition, isDp ? CurveUtils.getScale() : 1f, MultiplyValueCallback.INSTANCE, false));
    }

    public static FloatPropertyAnimation parseAnimatable(JsonReader2 reader, ParseContext composition) throws ShapeParseException {
        return parseAnimatable(reader, composition, true);
    }

    public static FloatPropertyAnimation parseFloatAnimation(JsonReader2 reader, ParseContext composition) throws ShapeParseException {
        return parseAnimatable(reader, composition, true);
    }

    // An animated point, scaled by the screen density.
    public static AnimatableFloat parseAnimatableFloat(JsonReader2 reader, ParseContext composition) throws ShapeParseException {
        return new AnimatableFloat(KeyframeParser2.parseKeyframes(reader, composition, CurveUtils.getScale(), PointFParser::parse, true));
    }

    // ---- config maps (parsed JSON: maps, lists, strings, doubles, booleans) ----

    // The value found by following the keys through nested maps, or null.
    public static Object getNestedValue(Map<String, ?> map, String... path) {
        Object value = map;
        for (String key : path) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public static int getInt(Map<String, ?> map, int defaultValue, String... path) {
        Object value = getNestedValue(map, path);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public static boolean getBoolean(Map<String, ?> map, boolean defaultValue, String... path) {
        Object value = getNestedValue(map, path);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static String getString(Map<String, ?> map, String defaultValue, String... path) {
        Object value = getNestedValue(map, path);
        return value instanceof String ? (String) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(Map<String, ?> map, List<T> defaultValue, String... path) {
        Object value = getNestedValue(map, path);
        return value instanceof List ? (List<T>) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMap(Map<String, ?> map, Map<String, Object> defaultValue, String... path) {
        Object value = getNestedValue(map, path);
        return value instanceof Map ? (Map<String, Object>) value : defaultValue;
    }

    // The decrypted config stream, buffered for the JSON reader.
    public static InputStream unwrapStream(InputStream stream) {
        return stream instanceof BufferedInputStream ? stream : new BufferedInputStream(stream);
    }

    // ---- installed apps ----

    // The apps that have a launcher entry, by package name.
    public static Map<String, ApplicationInfo> filterLaunchable(PackageManager pm, List<ApplicationInfo> apps) {
        Map<String, ApplicationInfo> launchable = new HashMap<>();
        for (ApplicationInfo app : apps) {
            if (app == null || app.packageName == null) {
                continue;
            }
            try {
                if (pm.getLaunchIntentForPackage(app.packageName) != null) {
                    launchable.put(app.packageName, app);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return launchable;
    }

    public static Map<String, String> buildLabelMap(PackageManager pm, List<ApplicationInfo> apps) {
        Map<String, String> labels = new HashMap<>();
        for (ApplicationInfo app : apps) {
            if (app == null || app.packageName == null) {
                continue;
            }
            try {
                labels.put(app.packageName, pm.getApplicationLabel(app).toString());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return labels;
    }

    // Icons by package name (adaptive icons flattened as AppInfoCache does); apps without one are left out.
    public static Map<String, Drawable> buildIconMap(PackageManager pm, List<String> packageNames) {
        Map<String, Drawable> icons = new HashMap<>();
        for (String packageName : packageNames) {
            Drawable icon = AppInfoCache.INSTANCE.loadAppIcon(packageName);
            if (icon != null) {
                icons.put(packageName, icon);
            }
        }
        return icons;
    }

    // ---- accessibility ----

    // True when the app's accessibility service is switched on in the system settings.
    public static boolean hasAccessGranted() {
        Context context = BaseApplication.appContext;
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName own = new ComponentName(context, OHAccessibilityService.class);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String entry : splitter) {
            if (own.equals(ComponentName.unflattenFromString(entry))) {
                return true;
            }
        }
        return false;
    }

    // Whether the system accessibility settings screen can be opened from the activity.
    public static boolean checkGeneralPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        return !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    // The brand's own accessibility settings screen (its component name is hidden), else the system one.
    public static boolean checkBrandPermission(Activity activity) {
        ComponentName brandScreen = ComponentName.unflattenFromString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (brandScreen != null) {
            Intent intent = new Intent().setComponent(brandScreen);
            if (!activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                return true;
            }
        }
        return checkGeneralPermission(activity);
    }

    // ---- intents and providers ----

    // The same intent mark as ArrayUtils.markIntent (the route that opens App Lock).
    public static void putLockExtra(Intent intent, String route) {
        ArrayUtils.markIntent(intent, route);
    }

    // ContentResolver.call on the app context; null when no provider answers the uri.
    public static Bundle navigate(Uri uri, String method, String arg, Bundle extras) {
        try {
            return BaseApplication.appContext.getContentResolver().call(uri, method, arg, extras);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    // The same provider call; the last argument is always null, so the call carries no extras.
    public static Bundle delete(Uri uri, String method, String arg, String[] unused) {
        return navigate(uri, method, arg, null);
    }

    // ---- threads, logging and analytics values ----

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // The call stack at this point, for debug logs.
    public static String exceptionInfo() {
        return Log.getStackTraceString(new Throwable());
    }

    // Analytics parameter values (the events they went with were stripped from the code).
    public static String formatDuration(long millis) {
        return String.valueOf(millis / 1000L);
    }

    public static String recordScanDuration(long millis) {
        return formatDuration(millis);
    }

    public static String recordCount(int count) {
        return String.valueOf(count);
    }

    public static String reportCount(int count) {
        return recordCount(count);
    }

    // ---- the "leave this screen?" dialog ----

    // First try to leave: the dialog (confirm stays and runs the action, cancel leaves); a second try leaves.
    public static void showDialog(BaseActivity activity, Checkable2 shown, ExitConfirmDialog params) {
        if (shown.isChecked()) {
            activity.finish();
            return;
        }
        shown.setChecked(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_prevent_back, null);
        ((TextView) view.findViewById(R.id.title_view)).setText(params.title);
        ((TextView) view.findViewById(R.id.content_view)).setText(params.message);
        Button confirmButton = view.findViewById(R.id.confirm_button);
        Button cancelButton = view.findViewById(R.id.cancel_button);
        confirmButton.setText(params.confirmText);
        cancelButton.setText(params.cancelText);
        view.findViewById(R.id.close_button).setOnClickListener(v -> activity.dismissDialog());
        confirmButton.setOnClickListener(v -> {
            activity.dismissDialog();
            if (params.onConfirm != null) {
                params.onConfirm.invoke();
            }
        });
        cancelButton.setOnClickListener(v -> {
            activity.dismissDialog();
            activity.finish();
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        activity.showDialog(dialog);
    }

    public static void showExitDialog(BaseActivity activity, Checkable2 shown, ExitConfirmDialog params) {
        showDialog(activity, shown, params);
    }

    public static void pushReport(BaseActivity activity, Checkable2 shown, ExitConfirmDialog params) {
        showDialog(activity, shown, params);
    }

    // The screen stops: the dialog goes and the next try to leave asks again.
    public static void detachListener(BaseActivity activity, Checkable2 shown) {
        if (shown.isChecked()) {
            shown.setChecked(false);
            activity.dismissDialog();
        }
    }

    public static void unregister(BaseActivity activity, Checkable2 shown) {
        detachListener(activity, shown);
    }

    public static void unbind(BaseActivity activity, Checkable2 shown) {
        detachListener(activity, shown);
    }

    public static <T> ValueHolder3<T> lazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
        return ArrayUtils.lazy(initializer);
    }

    // Glide's Preconditions.checkNotNull, as the Glide copies call it.
    public static <T> T requireNonNull(T value, String message) {
        return Preconditions.requireNonNull(value, message);
    }

    // Glide's MediaStoreUtil.isThumbnailSize: a known size no larger than MediaStore's mini thumbnails (512 x 384).
    public static boolean isValidSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    // Glide's MediaStoreUtil.isMediaStoreUri: a content:// uri of the media provider.
    public static boolean isValidUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    // Okio's Util.checkOffsetAndCount.
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
