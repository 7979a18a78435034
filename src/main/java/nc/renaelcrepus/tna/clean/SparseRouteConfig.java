/*
 * Parses a map into a default route id and LaunchConfig entries indexed by their flags value.
 */
package nc.renaelcrepus.tna.clean;

import android.util.SparseArray;

import java.util.List;
import java.util.Map;

public class SparseRouteConfig {
    public int defaultRouteId = -1;
    public SparseArray<LaunchConfig> routesById;

    public SparseRouteConfig(Map<String, ?> map) {
        SparseArray sparseArray;
        // -1 is passed to getInt as the default, matching the field's initial value.
        defaultRouteId = CollectionUtils.getInt(map, -1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        List list = CollectionUtils.getList(map, null, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // routesById stays null when the list is missing or empty, so readers must check for null.
        if (list != null && list.size() > 0) {
            sparseArray = new SparseArray();
            for (Map map2 : (List<Map>) list) {
                LaunchConfig launchConfig = new LaunchConfig(map2);
                // An entry is kept only with non-negative flags and an action or class name; a
                // later entry with the same flags replaces an earlier one in the SparseArray.
                if (launchConfig.flags >= 0 && (launchConfig.action != null || launchConfig.className != null)) {
                    sparseArray.put(launchConfig.flags, launchConfig);
                }
            }
            routesById = sparseArray;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        sb.append(defaultRouteId);
        sb.append(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        sb.append(this.routesById);
        return CommonUtils.appendDecoded(new byte[]{-84, 87}, new byte[]{-116, 42}, sb);
    }
}
