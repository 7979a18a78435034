// Stand-in for Lottie's ContentModelParser (with its group, trim path, merge paths, fill and stroke parsers): reads one shape item by its type into the copies' shape models.
// Like the copies' own name tables, its keys and type names are left empty (hidden).
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;

import com.airbnb.lottie.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ContentParser {
    public static final JsonReader2.JsonNames NAMES = JsonReader2.JsonNames.of("", "");
    public static final JsonReader2.JsonNames GROUP_NAMES = JsonReader2.JsonNames.of("", "", "");
    public static final JsonReader2.JsonNames TRIM_NAMES = JsonReader2.JsonNames.of("", "", "", "", "", "");
    public static final JsonReader2.JsonNames MERGE_NAMES = JsonReader2.JsonNames.of("", "", "");
    public static final JsonReader2.JsonNames FILL_NAMES = JsonReader2.JsonNames.of("", "", "", "", "", "");
    public static final JsonReader2.JsonNames STROKE_NAMES = JsonReader2.JsonNames.of("", "", "", "", "", "", "", "", "");
    public static final JsonReader2.JsonNames DASH_NAMES = JsonReader2.JsonNames.of("", "");

    // Shape types in the order of the cases below: group, path, rectangle, polystar, repeater, transform, trim path, merge paths, fill, stroke.
    public static final String[] TYPES = {"", "", "", "", "", "", "", "", "", ""};
    // Dash pattern item kinds: offset, dash, gap.
    public static final String[] DASH_TYPES = {"", "", ""};

    public static final ValueParser<Integer> COLOR = (reader, scale) -> (Integer) ColorParser.INSTANCE.parse(reader, scale);

    public static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public static ContentFactory parse(JsonReader2 reader, ParseContext composition) throws ShapeParseException {
        String type = null;
        reader.beginObject();
        typeLoop:
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    type = reader.nextString();
                    break typeLoop;
                case 1:
                    // The ellipse direction, read by the ellipse parser alone.
                    reader.nextInt();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        if (type == null) {
            return null;
        }
        ContentFactory model = null;
        switch (indexOf(TYPES, type)) {
            case 0:
                model = parseGroup(reader, composition);
                break;
            case 1:
                model = ShapeFillParser.parse(reader, composition);
                break;
            case 2:
                model = ShapeParser.parse(reader, composition);
                break;
            case 3:
                model = KeyframeParser3.parse(reader, composition);
                break;
            case 4:
                model = ShapeGroupParser.parse(reader, composition);
                break;
            case 5:
                model = ShapeDataParser.parse(reader, composition);
                break;
            case 6:
                model = parseTrimPath(reader, composition);
                break;
            case 7:
                model = parseMergePaths(reader);
                break;
            case 8:
                model = parseFill(reader, composition);
                break;
            case 9:
                model = parseStroke(reader, composition);
                break;
            default:
                Logger.warning("Unknown shape type " + type);
        }
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endObject();
        return model;
    }

    public static ShapeGroup parseGroup(JsonReader2 reader, ParseContext composition) throws ShapeParseException {
        String name = null;
        boolean hidden = false;
        List<ContentFactory> items = new ArrayList<>();
        while (reader.hasNext()) {
            switch (reader.selectName(GROUP_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ContentFactory item = parse(reader, composition);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new ShapeGroup(name, items, hidden);
    }

    public static MergeEnums parseTrimPath(JsonReader2 reader, ParseContext composition) throws ShapeParseException {
        String name = null;
        MergeEnums.MergeMode type = null;
        FloatPropertyAnimation start = null;
        FloatPropertyAnimation end = null;
        FloatPropertyAnimation offset = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(TRIM_NAMES)) {
                case 0:
                    start = CollectionUtils.parseAnimatable(reader, composition, false);
                    break;
                case 1:
                    end = CollectionUtils.parseAnimatable(reader, composition, false);
                    break;
                case 2:
                    offset = CollectionUtils.parseAnimatable(reader, composition, false);
                    break;
                case 3:
                    name = reader.nextString();
                    break;
                case 4:
                    int id = reader.nextInt();
                    if (id == 1) {
                        type = MergeEnums.MergeMode.SIMULTANEOUSLY;
                    } else if (id == 2) {
                        type = MergeEnums.MergeMode.INDIVIDUALLY;
                    } else {
                        throw new IllegalArgumentException("Unknown trim path type " + id);
                    }
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new MergeEnums(name, type, start, end, offset, hidden);
    }

    public static MergePathsData parseMergePaths(JsonReader2 reader) throws ShapeParseException {
        String name = null;
        MergePathsData.MergePathsMode mode = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(MERGE_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    int id = reader.nextInt();
                    MergePathsData.MergePathsMode[] modes = MergePathsData.MergePathsMode.values();
                    mode = id >= 1 && id <= modes.length ? modes[id - 1] : MergePathsData.MergePathsMode.MERGE;
                    break;
                case 2:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new MergePathsData(name, mode, hidden);
    }

    public static ShapeFill parseFill(JsonReader2 reader, ParseContext composition) throws ShapeParseException {
        String name = null;
        IntegerKeyframeList color = null;
        AnimatableShape opacity = null;
        boolean fillEnabled = false;
        int fillTypeInt = 1;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(FILL_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = new IntegerKeyframeList(KeyframeParser2.parseKeyframes(reader, composition, 1f, COLOR, false));
                    break;
                case 2:
                    opacity = new AnimatableShape(KeyframeParser2.parseKeyframes(reader, composition, 1f, ShapeDataParser.INTEGER, false));
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    fillTypeInt = reader.nextInt();
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        Path.FillType fillType = fillTypeInt == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
        return new ShapeFill(name, fillEnabled, fillType, color, opacity, hidden);
    }

    public static StrokeStyle parseStroke(JsonReader2 reader, ParseContext composition) throws ShapeParseException {
        String name = null;
        AnimatableColorValue color = null;
        FloatPropertyAnimation width = null;
        AnimatableShape opacity = null;
        StrokeStyle.CapType capType = null;
        StrokeStyle.JoinType joinType = null;
        FloatPropertyAnimation offset = null;
        float miterLimit = 0f;
        boolean hidden = false;
        List<FloatPropertyAnimation> lineDashPattern = new ArrayList<>();
        while (reader.hasNext()) {
            switch (reader.selectName(STROKE_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = new AnimatableColorValue(KeyframeParser2.parseKeyframes(reader, composition, 1f, COLOR, false));
                    break;
                case 2:
                    width = CollectionUtils.parseAnimatable(reader, composition);
                    break;
                case 3:
                    opacity = new AnimatableShape(KeyframeParser2.parseKeyframes(reader, composition, 1f, ShapeDataParser.INTEGER, false));
                    break;
                case 4:
                    capType = StrokeStyle.CapType.values()[reader.nextInt() - 1];
                    break;
                case 5:
                    joinType = StrokeStyle.JoinType.values()[reader.nextInt() - 1];
                    break;
                case 6:
                    miterLimit = (float) reader.nextDouble();
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                case 8:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String kind = null;
                        FloatPropertyAnimation value = null;
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.selectName(DASH_NAMES)) {
                                case 0:
                                    kind = reader.nextString();
                                    break;
                                case 1:
                                    value = CollectionUtils.parseAnimatable(reader, composition);
                                    break;
                                default:
                                    reader.skipName();
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        int kindIndex = indexOf(DASH_TYPES, kind);
                        if (kindIndex == 0) {
                            offset = value;
                        } else if (kindIndex > 0) {
                            composition.setHasDashPattern(true);
                            lineDashPattern.add(value);
                        }
                    }
                    reader.endArray();
                    if (lineDashPattern.size() == 1) {
                        // If there is only one value then it is assumed to be equal parts on and off.
                        lineDashPattern.add(lineDashPattern.get(0));
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new StrokeStyle(name, offset, lineDashPattern, color, opacity, width, capType, joinType, miterLimit, hidden);
    }
}
