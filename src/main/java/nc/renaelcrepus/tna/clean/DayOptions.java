/*
 * Builds a day's settings from a map: five scalar fields and five optional nested option objects,
 * each looked up by a key produced by StringDecoder.decode. Nested maps are wrapped in their own
 * option classes, and toString joins a subset of the fields.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Map;

public class DayOptions {

    public int index = -1;

    public boolean enabled = true;

    public int mode;

    public boolean flagA;

    public boolean flagB;

    public StringValueMap firstOptions;

    public FillOptions secondOptions;

    public StringKeyValueMap thirdOptions;

    public TransformOptions fourthOptions;

    public GradientOptions fifthOptions;

    public DayOptions(Map<String, ?> root) {

        // Each CollectionUtils getter receives the map, a fallback value and the key; -1 here
        // matches the field's initializer.
        this.index = CollectionUtils.getInt(root, -1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The fallback passed here is false, unlike the field's initializer of true.
        this.enabled = CollectionUtils.getBoolean(root, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.mode = CollectionUtils.getInt(root, 0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.flagA = CollectionUtils.getBoolean(root, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.flagB = CollectionUtils.getBoolean(root, false, StringDecoder.decode(new byte[]{}, new byte[]{}));

        Map subMap1 = CollectionUtils.getMap(root, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each nested options object is created only when its map is found, so these fields may
        // stay null.
        if (subMap1 != null) {
            this.firstOptions = new StringValueMap(subMap1);
        }

        Map subMap2 = CollectionUtils.getMap(root, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (subMap2 != null) {
            this.secondOptions = new FillOptions(subMap2);
        }

        Map subMap3 = CollectionUtils.getMap(root, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (subMap3 != null) {
            this.thirdOptions = new StringKeyValueMap(subMap3);
        }

        Map subMap4 = CollectionUtils.getMap(root, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (subMap4 != null) {
            this.fourthOptions = new TransformOptions(subMap4);
        }

        Map subMap5 = CollectionUtils.getMap(root, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (subMap5 != null) {
            this.fifthOptions = new GradientOptions(subMap5);
        }
    }

    @Override
    public String toString() {
        // Includes index and four of the nested option objects, but not mode, the flags or
        // thirdOptions.
        StringBuilder sb = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(index)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(firstOptions)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(secondOptions)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(fourthOptions)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(fifthOptions);
        // The closing text is appended by CommonUtils.appendDecoded.
        return CommonUtils.appendDecoded(new byte[]{-83, 108}, new byte[]{-115, 17}, sb);
    }
}
