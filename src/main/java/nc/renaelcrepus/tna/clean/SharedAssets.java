/*
 * Holds one eagerly created instance and a static CleanerService field, which stays null until it
 * is assigned.
 */
package nc.renaelcrepus.tna.clean;

public final class SharedAssets {
    public static final SharedAssets instance = new SharedAssets();
    public static CleanerService assets;
}
