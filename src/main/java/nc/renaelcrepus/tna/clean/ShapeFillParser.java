/*
 * Reads one JSON object's fields by their index in defaultNames into a ShapePath, skipping unknown
 * fields and leaving defaults for absent ones.
 */
package nc.renaelcrepus.tna.clean;

/**
 * 形状填充解析器。
 * 用以解析形状填充。
 */
public class ShapeFillParser {
    /**
     * 属性。
     */
    public static JsonNames defaultNames = JsonNames.of("", "", "", "");

    /**
     * 解析。
     * @param reader 解析器。
     * @param context 上下文。
     * @return 路径。
     */
    public static ShapePath parse(JsonReader2 reader, ParseContext context) throws ShapeParseException {
        String name = null; // 名称
        PathKeyframeAnimation keyframe = null; // 帧
        boolean enabled = false; // 可用
        // index stays 0 when the data has no such field.
        int index = 0; // 索引

        while (reader.hasNext()) {
            int i = reader.selectName(defaultNames);
            switch (i) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    index = reader.nextInt();
                    break;
                case 2:
                    // The keyframes are parsed with the default scale and the PATH value parser,
                    // then wrapped in a PathKeyframeAnimation.
                    keyframe = new PathKeyframeAnimation(KeyframeParser2.parseKeyframes(reader, context, CurveUtils.getDefaultScale(), ValueParsers.PATH, false));
                    break;
                case 3:
                    enabled = reader.nextBoolean();
                    break;
                default:
                    // Unknown fields have both name and value consumed so parsing continues at the
                    // next field.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Arguments go in the order name, index, keyframe, enabled; keyframe is null when the data
        // has no path field.
        return new ShapePath(name, index, keyframe, enabled);
    }
}
