/*
 * A ConfigEntry built from a string-keyed map, which is passed unchanged to the superclass.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Map;

public class StringKeyValueMap extends ConfigEntry {

    public StringKeyValueMap(Map<String, ?> map) {
        super(map);
    }

}
