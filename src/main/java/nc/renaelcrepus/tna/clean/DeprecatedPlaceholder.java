/*
 * Deprecated subclass of PlaceholderBase that declares no members of its own.
 */
package nc.renaelcrepus.tna.clean;

@Deprecated
public class DeprecatedPlaceholder extends PlaceholderBase {
}
