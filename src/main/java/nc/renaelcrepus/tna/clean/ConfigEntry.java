/*
 * Builds a configuration entry from a string-keyed map. It reads a name, an optional list of
 * names, a path and a priority, each through a CollectionUtils getter that falls back to null or
 * 0.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigEntry {
    public String name;
    public List<String> names;
    public String path;
    public int priority;

    public ConfigEntry(Map<String, ?> map) {
        name          = CollectionUtils.getString(map, null, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        List<String> list = CollectionUtils.getList(map, null, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        // names stays null, not an empty list, when the map has no list or an empty one.
        if (list != null && list.size() > 0) {
            names = new ArrayList<>(list.size());
            for (String n : list) {
                // An element equal to the decoded marker becomes ScanConstants.DEFAULT_NAME. Other
                // elements, null ones included, are copied unchanged.
                names.add(
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}).equals(n)
                        ? ScanConstants.DEFAULT_NAME
                        : n
                );
            }
        }

        path     = CollectionUtils.getString(map, null, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        int prio = CollectionUtils.getInt   (map, 0,    XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Negative priorities clamp to zero, so -3 becomes 0 and 5 stays 5.
        priority = (prio >= 0) ? prio : 0;
    }

    /**
     * The text covers name, names and path; priority is left out.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
            .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(name)
            .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(names)
            .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(path);
        return CommonUtils.appendDecoded(new byte[]{}, new byte[]{66, 100}, builder);
    }
}
