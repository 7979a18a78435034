// Stand-in for Glide's Options (renamed copies' DecodeOptions; Glide is not served): the decode settings of one load.
package nc.renaelcrepus.tna.clean;

import java.util.HashMap;
import java.util.Map;

public class DecodeOptions {
    public final Map<Option<?>, Object> values = new HashMap<>();
}
