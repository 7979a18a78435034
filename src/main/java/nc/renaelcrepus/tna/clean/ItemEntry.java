package nc.renaelcrepus.tna.clean;

import java.util.List;
import java.util.Map;

/** One rule group of a SectionConfig: its key and the device rules that must all hold. */
public class ItemEntry {
    public int key;
    public KeyframeGroupList keyframeGroups;

    public ItemEntry(Map<String, ?> map) {
        key = CollectionUtils.getInt(map, -1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        List<Map<String, ?>> rules = CollectionUtils.getList(map, null, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (rules != null) {
            keyframeGroups = new KeyframeGroupList(rules);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(key)
                .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(keyframeGroups);
        return CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, builder);
    }
}
