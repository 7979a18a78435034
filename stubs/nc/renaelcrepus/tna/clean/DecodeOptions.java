// Stand-in for Glide's Options (renamed copies' DecodeOptions; Glide is not served): the decode settings of one load.
package nc.renaelcrepus.tna.clean;

import java.util.HashMap;
import java.util.Map;

public class DecodeOptions {
    public final Map<Option<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        return values.containsKey(option) ? (T) values.get(option) : option.defaultValue;
    }

    public <T> DecodeOptions set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }
}
