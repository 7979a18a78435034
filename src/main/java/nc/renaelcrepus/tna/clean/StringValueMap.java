/*
 * A ConfigEntry built directly from a map of string keys to values of any type.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Map;

public class StringValueMap extends ConfigEntry {
    public StringValueMap(Map<String, ?> values) {
        super(values);
    }
}
