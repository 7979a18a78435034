// Stand-in for Lottie's ShapeDataParser: reads a shape's vertices and their in and out tangents into the ShapeData copy.
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ValueParsers {
    public static final JsonReader2.JsonNames NAMES = JsonReader2.JsonNames.of("", "", "", "");

    public static final ValueParser<ShapeData> PATH = ValueParsers::parseShapeData;

    public static List<PointF> parsePoints(JsonReader2 reader, float scale) throws ShapeParseException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.peek() == JsonReader2.JsonToken2.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(PointFParser.parse(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    public static ShapeData parseShapeData(JsonReader2 reader, float scale) throws ShapeParseException {
        // A shape comes wrapped in an array in some files.
        if (reader.peek() == JsonReader2.JsonToken2.BEGIN_ARRAY) {
            reader.beginArray();
        }
        boolean closed = false;
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = parsePoints(reader, scale);
                    break;
                case 2:
                    inTangents = parsePoints(reader, scale);
                    break;
                case 3:
                    outTangents = parsePoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (reader.peek() == JsonReader2.JsonToken2.END_ARRAY) {
            reader.endArray();
        }
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CurveData>emptyList());
        }
        int length = pointsArray.size();
        PointF vertex = pointsArray.get(0);
        List<CurveData> curves = new ArrayList<>(length);
        for (int i = 1; i < length; i++) {
            vertex = pointsArray.get(i);
            PointF previousVertex = pointsArray.get(i - 1);
            PointF cp1 = outTangents.get(i - 1);
            PointF cp2 = inTangents.get(i);
            PointF shapeCp1 = MathUtils2.addPoints(previousVertex, cp1);
            PointF shapeCp2 = MathUtils2.addPoints(vertex, cp2);
            curves.add(new CurveData(shapeCp1, shapeCp2, vertex));
        }
        if (closed) {
            vertex = pointsArray.get(0);
            PointF previousVertex = pointsArray.get(length - 1);
            PointF cp1 = outTangents.get(length - 1);
            PointF cp2 = inTangents.get(0);
            PointF shapeCp1 = MathUtils2.addPoints(previousVertex, cp1);
            PointF shapeCp2 = MathUtils2.addPoints(vertex, cp2);
            curves.add(new CurveData(shapeCp1, shapeCp2, vertex));
        }
        return new ShapeData(pointsArray.get(0), closed, curves);
    }
}
