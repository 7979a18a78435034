/*
 * Static helpers with no fields or shared state: string joiners, StringBuilder builders, float
 * formulas, animator setup and thin wrappers over CollectionUtils, HashUtils and XorDecoder. Each
 * method works only on its arguments and returns at once. None of them keeps any result between
 * calls. The only side effects are on the builders, animators, windows and menu items the caller
 * passes in.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MenuItem;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {
    /**
     * Java string concatenation turns a null argument into the text "null" rather than throwing,
     * and the concat helpers below all rely on that.
     */
    public static String concatTagged(String str, Object tagged) {
        return str + tagged;
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    /**
     * Despite the name, nothing is set on the item. The message is decoded by XorDecoder on every
     * call, even when menuItem is present, because Java evaluates arguments before
     * Preconditions.checkNotNull runs. Only after that check is the item id read.
     */
    public static int applyMenuTitle(byte[] bArr, byte[] bArr2, MenuItem menuItem) {
        Preconditions.checkNotNull(menuItem, XorDecoder.decodeXor(bArr, bArr2));
        return menuItem.getItemId();
    }

    // applyMenuTitle under its callers' other names.
    public static int getItemId(byte[] bArr, byte[] bArr2, MenuItem menuItem) {
        return applyMenuTitle(bArr, bArr2, menuItem);
    }

    public static int requireItemId(byte[] bArr, byte[] bArr2, MenuItem menuItem) {
        return applyMenuTitle(bArr, bArr2, menuItem);
    }

    public static int checkedItemId(byte[] bArr, byte[] bArr2, MenuItem menuItem) {
        return applyMenuTitle(bArr, bArr2, menuItem);
    }

    /**
     * Multiplies the first five values and then adds the sixth: for (1, 2, 3, 4, 0.5, 1) the
     * product is 12 and the result is 13.
     */
    public static float multiplyAdd(float f, float f2, float f3, float f4, float f5, float f6) {
        return (f * f2 * f3 * f4 * f5) + f6;
    }

    public static Paint newPaint(int i) {
        new LinkedHashMap();
        return new Paint(i);
    }

    /**
     * Shifts f by f2, scales by f3, then offsets by f4: (10, 4, 2, 1) gives (6 * 2) + 1 = 13.
     */
    public static float scaledOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * The int arithmetic wraps silently on overflow, and a null str throws from hashCode.
     */
    public static int hashMix(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * The animator is configured but not started. Start delay and duration are in milliseconds, as
     * ValueAnimator defines them.
     */
    public static ValueAnimator createAnimator(float[] fArr, LinearInterpolator linearInterpolator, long j, long j2) {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(fArr);
        ofFloat.setInterpolator(linearInterpolator);
        ofFloat.setStartDelay(j);
        ofFloat.setDuration(j2);
        return ofFloat;
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder buildString(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    /**
     * The decoded text is appended to the caller's builder, which is changed in place. The return
     * value is the builder's whole content, not just the decoded part.
     */
    public static String appendDecoded(byte[] encoded, byte[] key, StringBuilder builder) {
        String decoded = XorDecoder.decodeXor(encoded, key);
        builder.append(decoded);
        return builder.toString();
    }

    public static String concatChar(String str, char c) {
        return str + c;
    }

    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView); // RecyclerView's own label method is package-private
        return sb.toString();
    }

    public static void setLinearInterpolator(ValueAnimator valueAnimator) {
        valueAnimator.setInterpolator(new LinearInterpolator());
    }

    public static String concatInts(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    public static StringBuilder newBuilderWith(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * The window width is i2 minus CollectionUtils.offsetOf(i), and the height is i3 unchanged.
     */
    public static void setWindowLayout(int i, int i2, Window window, int i3) {
        window.setLayout(i2 - CollectionUtils.offsetOf(i), i3);
    }

    public static ArrayList newArrayList() {
        new LinkedHashMap();
        return new ArrayList();
    }

    public static void appendEncoded(String str, StringBuilder sb, char c) {
        sb.append(str).append(c); // the engine's obfuscated encoder is not part of its API
    }

    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        sb.append(xmlPullParser.getPositionDescription()).append(str);
        return sb.toString();
    }

    /**
     * Adds before scaling, unlike scaledOffset: (1, 2, 3, 4) gives (3 * 3) + 4 = 13.
     */
    public static float scaleAndAdd(float f, float f2, float f3, float f4) {
        return ((f + f2) * f3) + f4;
    }

    /**
     * Like appendDecoded, this returns everything already in the builder followed by both strings.
     */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concatTwo(String str, String str2) {
        return str + str2;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    /**
     * The interpolator goes onto the given animator. The HolderAnimator that is returned is built
     * with no arguments and gets nothing from animator here.
     */
    public static HolderAnimator createHolderAnimator(ValueAnimator animator, AccelerateInterpolator interpolator) {
        animator.setInterpolator(interpolator);
        return new HolderAnimator();
    }

    public static int dpToPx(int dp) {
        return CollectionUtils.dpToPx(dp);
    }

    public static int combineHash(Object value, int result, int multiplier) {
        return HashUtils.combine(value, result, multiplier);
    }

    public static HolderAnimator applyInterpolator(ValueAnimator animator, AccelerateInterpolator interpolator) {
        return createHolderAnimator(animator, interpolator);
    }

    public static String concatWrapped(String str, Object animatedViewHost, String str2) {
        return str + animatedViewHost + str2;
    }
}
