package nc.renaelcrepus.tna.clean;

import java.util.Map;

public class FillOptions extends ConfigEntry {
    public FillOptions(Map<String, ?> values) {
        super(values);
    }
}
