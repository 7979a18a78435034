/*
 * Selects favorite items from raw items. An item with a nonzero rule group is tested against the
 * section config by DeviceRuleMatcher. It is then kept only if its id, as a string, is in the
 * favorites list, and copied into a FilteredItem marked selected. Kept items go into a map keyed
 * by id string, which is finally read back in favorites order.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemFilter {
    public static final String TAG = XorDecoder.decodeXor(new byte[]{},
            new byte[]{});

    // Keeps the matching items whose ids appear in favoritesList, in the order that list had on entry.
    // Ids that were matched are removed from favoritesList.
    public static ArrayList<FilteredItem> filterItems(
            List<RawItem> rawItems,
            SectionConfig sectionConfig,
            List<String> favoritesList) {

        XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        // A null rawItems or sectionConfig throws here. A null favoritesList fails at the
        // ArrayList copy below.
        if (rawItems == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        if (sectionConfig == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        Map<String, FilteredItem> itemMap = new HashMap<>();
        // The copy is taken before the loop removes ids from favoritesList, so the output order
        // still follows the list as it was on entry.
        ArrayList<String> remainingFavorites = new ArrayList<>(favoritesList);

        for (RawItem rawItem : rawItems) {
            XorDecoder.decodeXor(new byte[]{},
                    new byte[]{});

            boolean shouldProcess;
            int ruleGroup = rawItem.ruleGroup;
            // Rule group 0 is never matched, whatever the section config holds.
            if (ruleGroup == 0) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                shouldProcess = false;
            } else {
                shouldProcess = DeviceRuleMatcher.matchesRuleGroup(sectionConfig, ruleGroup);
            }

            if (shouldProcess) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});

                if (!favoritesList.contains(String.valueOf(rawItem.id))) {
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    continue;
                }

                // remove drops only the first equal string. If an id appears twice in
                // favoritesList, a second raw item with that id also matches and overwrites the
                // map entry, and the result holds that item twice.
                favoritesList.remove(String.valueOf(rawItem.id));

                FilteredItem filteredItem = new FilteredItem();
                filteredItem.title = rawItem.title;
                filteredItem.selected = true;
                filteredItem.id = rawItem.id;
                filteredItem.category = rawItem.category;
                filteredItem.packageName = rawItem.packageName;
                filteredItem.data = rawItem.data;

                itemMap.put(String.valueOf(filteredItem.id), filteredItem);
            } else {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            }
        }

        ArrayList<FilteredItem> result = new ArrayList<>();
        // For example, favorites ["7", "3"] and matching raw items with ids 3 then 7 give [item 7,
        // item 3]; favorites with no matching item are skipped.
        for (String id : remainingFavorites) {
            FilteredItem item = itemMap.get(id);
            if (item != null) {
                result.add(item);
            }
        }

        return result;
    }
}
