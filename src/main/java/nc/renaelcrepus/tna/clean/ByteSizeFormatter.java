/*
 * Turns a byte count into a short size text with a unit label, picking the number's precision by
 * its magnitude. The value is divided by 1024 once for each time it is still above 900, up to five
 * times, and the unit label changes with each step. One shared instance is built in the static
 * initializer and published under two field names. format$default fills in withUnit when bit 2 of
 * its mask is set.
 */
package nc.renaelcrepus.tna.clean;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class ByteSizeFormatter {
    /**
     * Both fields refer to the same object, which is created once in the static block.
     */
    public static final ByteSizeFormatter instance;
    public static final ByteSizeFormatter INSTANCE;

    /**
     * Gets its result in two passes: first it scales the value and picks the unit, then it formats
     * the number in one of three precision bands.
     */
    public final String format(long byteSize, boolean withUnit) {
        String unit = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Example: 1,500,000 bytes is above 900, so it becomes 1464.84; that is still above 900,
        // so it becomes about 1.43. It then stops after two steps and the second unit label is
        // used.
        float value = (float) byteSize;
        // Step up one unit (dividing by 1024) each time the value exceeds 900.
        if (value > 900.0F) {
            unit = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            value = value / 1024.0F;
        }

        if (value > 900.0F) {
            unit = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            value = value / 1024.0F;
        }

        if (value > 900.0F) {
            unit = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            value = value / 1024.0F;
        }

        if (value > 900.0F) {
            unit = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            value = value / 1024.0F;
        }

        // This fifth step is the last one. A value that is still above 900 after it is not scaled
        // again and keeps the fifth unit label.
        if (value > 900.0F) {
            unit = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            value = value / 1024.0F;
        }

        String valueStr;
        // Zero or negative byte counts skip the number formatting and use a fixed text.
        if (value <= 0.0F) {
            valueStr = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        } else {
            String label;
            // Values below 10 and values from 10 to below 100 each get their own DecimalFormat
            // pattern. Both round HALF_UP with English symbols, so the decimal separator does not
            // depend on the device locale.
            if (value < 10.0F) {
                DecimalFormat formatter = new DecimalFormat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), new DecimalFormatSymbols(Locale.ENGLISH));
                formatter.setRoundingMode(RoundingMode.HALF_UP);
                String formatted = formatter.format(value);
                label = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                Preconditions.checkNotNullExpression(formatted, label);
                valueStr = formatted;
            } else if (value < 100.0F) {
                DecimalFormat formatter = new DecimalFormat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), new DecimalFormatSymbols(Locale.ENGLISH));
                formatter.setRoundingMode(RoundingMode.HALF_UP);
                String formatted = formatter.format(value);
                label = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                Preconditions.checkNotNullExpression(formatted, label);
                valueStr = formatted;
            } else {
                // Math.round would turn NaN into 0, so NaN is rejected here instead.
                if (Float.isNaN(value)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                // Values from 100 up to 900 are shown as whole numbers, for example 512.6 becomes
                // "513".
                valueStr = String.valueOf(Math.round(value));
            }
        }

        // With a unit, the number and the label are joined by a single space. SizeAnimator relies
        // on that space when it splits the text.
        return withUnit ? valueStr + " " + unit : Preconditions.requireNonNullOr(valueStr, unit);
    }

    /**
     * If bit 2 of mask is set, withUnit becomes true whatever value was passed in.
     */
    public static String format$default(ByteSizeFormatter formatter, long byteSize, boolean withUnit, int mask) {
        if ((mask & 2) != 0) {
            withUnit = true;
        }

        return formatter.format(byteSize, withUnit);
    }

    static {
        ByteSizeFormatter formatter = new ByteSizeFormatter();
        instance = formatter;
        INSTANCE = formatter;
    }
}
