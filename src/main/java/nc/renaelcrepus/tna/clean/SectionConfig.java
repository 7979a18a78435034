/*
 * Builds a settings section from a map: a version number that defaults to -1 when absent, and a
 * sparse array of ItemEntry objects keyed by each entry's key. Each element of the entry list is
 * cast to Map and wrapped in an ItemEntry, so any element that is not a map throws.
 */
package nc.renaelcrepus.tna.clean;

import android.util.SparseArray;

import java.util.List;
import java.util.Map;

public class SectionConfig {


    public static final String TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public int version;
    public SparseArray<ItemEntry> entries;

    public SectionConfig(Map<String, ?> settings) {

        XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        version = ArrayUtils.getInt(settings, -1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        List entrySettings = ArrayUtils.getList(settings, null, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // When the list is null or empty, entries stays null rather than empty, so readers must
        // check it; SparseArray.put keeps only the last entry for a repeated key.
        if (entrySettings != null && entrySettings.size() > 0) {
            SparseArray<ItemEntry> entries = new SparseArray<>();
            for (Object entryObj : entrySettings) {

                String entryText = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + entryObj;

                ItemEntry entry = new ItemEntry((Map) entryObj);

                entries.put(entry.key, entry);
                String parsedText = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + entry;
            }

            this.entries = entries;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(version)
                .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))
                .append(entries);
        return CommonUtils.appendDecoded(new byte[]{-61, 84}, new byte[]{-29, 41}, builder);
    }

}
