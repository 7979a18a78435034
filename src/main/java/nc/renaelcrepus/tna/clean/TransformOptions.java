package nc.renaelcrepus.tna.clean;

import java.util.Map;

public class TransformOptions extends ConfigEntry {
    public TransformOptions(Map<String, ?> values) {
        super(values);
    }
}
