/*
 * Turns a raw string-keyed map into a version number and a set of DayOptions stored by each item's
 * index; toString prints both values.
 */
package nc.renaelcrepus.tna.clean;

import android.util.SparseArray;

import java.util.List;
import java.util.Map;

/**
 * 解析后的配置
 */
public class ParsedConfig {
    //配置版本号
    public int version = -1;
    public SparseArray<DayOptions> items;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ParsedConfig(Map<String, ?> config) {
        //解析配置
        version = ArrayUtils.getInt(config, -1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        SparseArray<DayOptions> items = new SparseArray<>();
        List<Map> times = (List<Map>) ArrayUtils.getList(config, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the list is missing, items stays null rather than empty, so readers must check for
        // null.
        if(times != null) {
            for (Map time : times) {
                DayOptions item = new DayOptions(time);
                // SparseArray.put replaces an existing entry, so two items with the same index
                // leave only the later one.
                items.put(item.index, item);
            }
            this.items = items;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(version)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(items);
        return CommonUtils.appendDecoded(new byte[]{-83, -74}, new byte[]{-115, -53}, builder);
    }
}
