package nc.renaelcrepus.tna.clean;

import java.util.Map;

public class GradientOptions extends ConfigEntry {
    public GradientOptions(Map<String, ?> values) {
        super(values);
    }
}
