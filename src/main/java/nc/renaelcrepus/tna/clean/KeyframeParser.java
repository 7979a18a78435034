/*
 * Builds one animation Keyframe from a JSON stream, choosing among three readers based on two
 * flags: non-animated input is a bare value, and animated input is an object whose fields are
 * matched by their index in propertyNames. Those fields give the start frame, the start and end
 * values, the in and out control points, a hold flag and the spatial tangents. createInterpolator
 * turns the control points into an easing curve: it clamps the points, reuses a PathInterpolator
 * from a hash-keyed cache of weak references, and falls back to a linear curve. The dip reader
 * also accepts control points split into separate x and y parts, which yields separate x and y
 * interpolators.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.lang.ref.WeakReference;

public class KeyframeParser {
    /**
     * The entry order fixes the switch case numbers in both animated readers: 0 start frame, 1
     * start value, 2 end value, 3 in point, 4 out point, 5 hold, 6 and 7 spatial in and out
     * tangents.
     */
    public static JsonReader2.JsonNames propertyNames = JsonReader2.JsonNames.of("", "", "", "", "", "", "", "");
    /**
     * Index 0 selects the x field and index 1 the y field inside a split control-point object.
     */
    public static JsonReader2.JsonNames pointNames = JsonReader2.JsonNames.of("", "");
    /**
     * A single shared instance, used for hold keyframes and wherever no curve can be built.
     */
    public static final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * Created lazily inside createInterpolator and read and written only while holding the class
     * lock; weak references let interpolators that are no longer used be collected.
     */
    public static IntKeyCache<WeakReference<Interpolator>> interpolatorCache;

    /**
     * isDip matters only when animated is true; a non-animated call always reads a single value.
     */
    public static <T> Keyframe<T> parseKeyframe(
        JsonReader2 reader,
        ParseContext context,
        float scale,
        ValueParser<T> valueParser,
        boolean animated,
        boolean isDip
    ) throws ShapeParseException {
        if (animated && isDip) {
            return parseAnimatedDip(reader, context, scale, valueParser);
        }
        if (animated) {
            return parseAnimatedKeyframe(reader, context, scale, valueParser);
        }
        return parseSingleValue(reader, context, scale, valueParser);
    }

    /**
     * Reads every field before choosing the interpolator, so the order of fields in the JSON
     * object does not matter.
     */
    private static <T> Keyframe<T> parseAnimatedDip(
        JsonReader2 reader,
        ParseContext context,
        float scale,
        ValueParser<T> valueParser
    ) throws ShapeParseException {
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        PointF spatialInTangent = null;
        PointF spatialOutTangent = null;
        PointF inPoint = null;
        PointF outPoint = null;
        PointF xInTangent = null;
        PointF xOutTangent = null;
        PointF yInTangent = null;
        PointF yOutTangent = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(propertyNames)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    // Separate x and y values, each a single number or an array of two
                    if (reader.peek() == JsonReader2.JsonToken2.BEGIN_OBJECT) {
                        reader.beginObject();
                        float inX = 0f;
                        float inY = 0f;
                        float outX = 0f;
                        float outY = 0f;
                        while (reader.hasNext()) {
                            int tangentSelector = reader.selectName(pointNames);
                            switch (tangentSelector) {
                                case 0:
                                    // A bare number sets both in and out to that number; an array
                                    // gives in from its first element and out from its second, or
                                    // repeats the first if there is no second. For example, 0.2
                                    // gives 0.2 and 0.2, while [0.2, 0.6] gives 0.2 and 0.6.
                                    if (reader.peek() == JsonReader2.JsonToken2.NUMBER) {
                                        inX = (float) reader.nextDouble();
                                        outX = inX;
                                    } else {
                                        reader.beginArray();
                                        inX = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader2.JsonToken2.NUMBER) {
                                            outX = (float) reader.nextDouble();
                                        } else {
                                            outX = inX;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == JsonReader2.JsonToken2.NUMBER) {
                                        inY = (float) reader.nextDouble();
                                        outY = inY;
                                    } else {
                                        reader.beginArray();
                                        inY = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader2.JsonToken2.NUMBER) {
                                            outY = (float) reader.nextDouble();
                                        } else {
                                            outY = inY;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        // The first elements of the x and y fields form the control point of the x
                        // curve, and the second elements form that of the y curve; for example, x
                        // [0.1, 0.3] with y [0.2, 0.4] gives (0.1, 0.2) for x and (0.3, 0.4) for
                        // y.
                        xInTangent = new PointF(inX, inY);
                        yInTangent = new PointF(outX, outY);
                        reader.endObject();
                    } else {
                        inPoint = PointFParser.parse(reader, scale);
                    }
                    break;
                case 4:
                    if (reader.peek() == JsonReader2.JsonToken2.BEGIN_OBJECT) {
                        reader.beginObject();
                        float inX = 0f;
                        float inY = 0f;
                        float outX = 0f;
                        float outY = 0f;
                        while (reader.hasNext()) {
                            int tangentSelector = reader.selectName(pointNames);
                            switch (tangentSelector) {
                                case 0:
                                    if (reader.peek() == JsonReader2.JsonToken2.NUMBER) {
                                        inX = (float) reader.nextDouble();
                                        outX = inX;
                                    } else {
                                        reader.beginArray();
                                        inX = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader2.JsonToken2.NUMBER) {
                                            outX = (float) reader.nextDouble();
                                        } else {
                                            outX = inX;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == JsonReader2.JsonToken2.NUMBER) {
                                        inY = (float) reader.nextDouble();
                                        outY = inY;
                                    } else {
                                        reader.beginArray();
                                        inY = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader2.JsonToken2.NUMBER) {
                                            outY = (float) reader.nextDouble();
                                        } else {
                                            outY = inY;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        xOutTangent = new PointF(inX, inY);
                        yOutTangent = new PointF(outX, outY);
                        reader.endObject();
                    } else {
                        outPoint = PointFParser.parse(reader, scale);
                    }
                    break;
                case 5:
                    // Only the exact value 1 turns hold on.
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    spatialInTangent = PointFParser.parse(reader, scale);
                    break;
                case 7:
                    spatialOutTangent = PointFParser.parse(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        Interpolator interpolator = null;
        Interpolator interpolatorX = null;
        Interpolator interpolatorY = null;
        // Hold wins over any curve: the end value becomes the start value, so the segment keeps
        // the start value throughout.
        if (hold) {
            endValue = startValue;
            interpolator = linearInterpolator;
        } else if (inPoint != null && outPoint != null) {
            interpolator = createInterpolator(inPoint, outPoint);
        } else if (xInTangent != null && xOutTangent != null && yInTangent != null && yOutTangent != null) {
            interpolatorX = createInterpolator(xInTangent, xOutTangent);
            interpolatorY = createInterpolator(yInTangent, yOutTangent);
        } else {
            interpolator = linearInterpolator;
        }

        Keyframe<T> keyframe;
        // The two-interpolator constructor is used only when split curves were chosen above.
        if (interpolatorX != null && interpolatorY != null) {
            keyframe = new Keyframe<>(context, startValue, endValue, interpolatorX, interpolatorY, startFrame, null);
        } else {
            keyframe = new Keyframe<>(context, startValue, endValue, interpolator, startFrame, null);
        }
        // Spatial tangents are copied onto the keyframe whichever interpolator was chosen.
        keyframe.spatialInTangent = spatialInTangent;
        keyframe.spatialOutTangent = spatialOutTangent;
        return keyframe;
    }

    /**
     * Control points here are parsed with factor 1, while values and spatial tangents take scale;
     * the rest follows the same choice of hold, curve or linear.
     */
    private static <T> Keyframe<T> parseAnimatedKeyframe(
        JsonReader2 reader,
        ParseContext context,
        float scale,
        ValueParser<T> valueParser
    ) throws ShapeParseException {
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        PointF spatialInTangent = null;
        PointF spatialOutTangent = null;
        PointF inPoint = null;
        PointF outPoint = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(propertyNames)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    inPoint = PointFParser.parse(reader, 1f);
                    break;
                case 4:
                    outPoint = PointFParser.parse(reader, 1f);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    spatialInTangent = PointFParser.parse(reader, scale);
                    break;
                case 7:
                    spatialOutTangent = PointFParser.parse(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        Interpolator interpolator = null;
        if (hold) {
            endValue = startValue;
            interpolator = linearInterpolator;
        } else {
            if (inPoint != null && outPoint != null) {
                interpolator = createInterpolator(inPoint, outPoint);
            } else {
                interpolator = linearInterpolator;
            }
        }

        Keyframe<T> keyframe = new Keyframe<>(context, startValue, endValue, interpolator, startFrame, null);
        keyframe.spatialInTangent = spatialInTangent;
        keyframe.spatialOutTangent = spatialOutTangent;
        return keyframe;
    }

    /**
     * The whole JSON value is read as the keyframe's value, with no frame or easing data.
     */
    private static <T> Keyframe<T> parseSingleValue(
        JsonReader2 reader,
        ParseContext context,
        float scale,
        ValueParser<T> valueParser
    ) throws ShapeParseException {
        T value = valueParser.parse(reader, scale);
        return new Keyframe<>(value);
    }

    /**
     * Clamps the given points in place, so callers see the clamped values afterwards; x is limited
     * to [-1, 1] and y to [-100, 100], so (1.5, 200) becomes (1, 100).
     */
    public static Interpolator createInterpolator(PointF inPoint, PointF outPoint) {
        inPoint.x = Utils.clamp(inPoint.x, -1f, 1f);
        inPoint.y = Utils.clamp(inPoint.y, -100f, 100f);
        outPoint.x = Utils.clamp(outPoint.x, -1f, 1f);
        outPoint.y = Utils.clamp(outPoint.y, -100f, 100f);
        int hash = CurveUtils.hashCurve(inPoint.x, inPoint.y, outPoint.x, outPoint.y);
        Interpolator interpolator = null;
        WeakReference<Interpolator> cached;
        // The lock covers creating the cache and reading from it; building the interpolator
        // happens outside the lock.
        synchronized (KeyframeParser.class) {
            if (interpolatorCache == null) {
                interpolatorCache = new IntKeyCache<>();
            }
            cached = interpolatorCache.get(hash, null);
            if (cached != null) {
                interpolator = cached.get();
            }
        }
        // A new interpolator is built when the hash has no entry or when its weak reference has
        // already been cleared.
        if (cached == null || interpolator == null) {
            try {
                // Android's PathInterpolator takes the two control points of a cubic curve from
                // (0,0) to (1,1) and rejects curves that fold back along x with an
                // IllegalArgumentException.
                interpolator = new PathInterpolator(inPoint.x, inPoint.y, outPoint.x, outPoint.y);
            } catch (IllegalArgumentException e) {
                // For that specific message, retries with outPoint.x raised to at least 0 (for
                // example, -0.5 becomes 0); any other message gives a new linear interpolator.
                if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                    // Retry with the x control values pulled back into range
                    interpolator = new PathInterpolator(
                        Math.min(inPoint.x, 1f),
                        inPoint.y,
                        Math.max(outPoint.x, 0f),
                        outPoint.y
                    );
                } else {
                    interpolator = new LinearInterpolator();
                }
            }
            // Whatever was built, including a fallback, is cached under the hash; an
            // ArrayIndexOutOfBoundsException from put is swallowed, and the interpolator is still
            // returned without being cached.
            try {
                synchronized (KeyframeParser.class) {
                    interpolatorCache.put(hash, new WeakReference<>(interpolator));
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }
        return interpolator;
    }
}
