// Stand-in for appcompat's VectorEnabledTintResources under the copied AppCompatDelegate's name: the switch for vector drawables from resources.
package nc.renaelcrepus.tna.clean;

public final class DelegateConfig {
    public static boolean defaultEnabled = false;

    private DelegateConfig() {
    }
}
