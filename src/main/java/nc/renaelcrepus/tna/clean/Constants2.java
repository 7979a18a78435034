/*
 * Defines boxed constants that serve as property keys, matched by object identity as
 * ColorFillLayer does with ==, followed by aliases that point at the very same objects. Because
 * matching is by reference, the keys only stay distinct if each holds its own object.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

/**
 * Fields in an interface are implicitly public, static and final, so the modifiers here add
 * nothing.
 */
public interface Constants2
{
    /**
     * Autoboxing small ints uses Integer.valueOf, which returns cached objects from -128 to 127,
     * so INT_1 is the same object as any other autoboxed 1.
     */
    public static final Integer INT_1 = 1;

    public static final Integer COLOR = 2;

    public static final Integer INT_3 = 3;

    public static final Integer INT_4 = 4;

    /**
     * Each new PointF() is a separate object, so POINT_1 through POINT_5 hold equal values yet are
     * different keys.
     */
    public static final PointF POINT_1 = new PointF();

    public static final PointF POINT_2 = new PointF();

    /**
     * Float.valueOf does not cache, so each Float constant is its own object even when two hold
     * equal values.
     */
    public static final Float FLOAT_15 = 15f;

    public static final Float FLOAT_16 = 16f;

    public static final PointF POINT_3 = new PointF();

    public static final PointF POINT_4 = new PointF();

    public static final Float FLOAT_0 = 0F;

    public static final PointF POINT_5 = new PointF();

    public static final ValueHolder VALUE_HOLDER = new ValueHolder(null);

    public static final Float FLOAT_1 = 1f;

    /**
     * FLOAT_ZERO and FLOAT_ZERO_ALIAS hold the same object as FLOAT_0, so all three select one
     * property.
     */
    public static final Float FLOAT_ZERO = FLOAT_0;

    public static final Float FLOAT_ZERO_ALIAS = FLOAT_ZERO;

    public static final Float FLOAT_2 = 2f;

    public static final Float FLOAT_3 = 3f;

    public static final Float FLOAT_4 = 4f;

    public static final Float FLOAT_5 = 5f;

    public static final Float FLOAT_6 = 6f;

    public static final Float FLOAT_7 = 7f;

    public static final Float FLOAT_8 = 8f;

    public static final Float FLOAT_9 = 9f;

    public static final Float FLOAT_10 = 10f;

    public static final Float FLOAT_11 = 11f;

    public static final Float FLOAT_12 = 12f;

    public static final Float FLOAT_12_1 = 12.1f;

    public static final Float FLOAT_13 = 13f;

    public static final Float FLOAT_14 = 14f;

    /**
     * A plain ColorFilter instance serves only as an identity key.
     */
    public static final ColorFilter COLOR_FILTER = new ColorFilter();

    public static final Integer[] INTEGER_ARRAY = new Integer[0];

    public static final Typeface TYPEFACE = Typeface.DEFAULT;

    /**
     * The 1x1 ALPHA_8 bitmap is created when the interface is initialised and then used as a key.
     */
    public static final Bitmap BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    // The names the content copies use for the properties above.
    public static final Integer OPACITY = INT_4;

    public static final PointF SIZE = POINT_4;

    /**
     * CORNER_RADIUS is the FLOAT_0 object itself, so it matches the same checks as FLOAT_0,
     * FLOAT_ZERO and FLOAT_ZERO_ALIAS.
     */
    public static final Float CORNER_RADIUS = FLOAT_0;

    public static final PointF POSITION = POINT_5;

    /**
     * POINTS through OUTER_ROUNDNESS are FLOAT_6 to FLOAT_11 themselves, so each alias matches
     * exactly where its numbered constant does.
     */
    public static final Float POINTS = FLOAT_6;

    public static final Float ROTATION = FLOAT_7;

    public static final Float INNER_RADIUS = FLOAT_8;

    public static final Float OUTER_RADIUS = FLOAT_9;

    public static final Float INNER_ROUNDNESS = FLOAT_10;

    public static final Float OUTER_ROUNDNESS = FLOAT_11;

    public static final Bitmap IMAGE = BITMAP;
}
