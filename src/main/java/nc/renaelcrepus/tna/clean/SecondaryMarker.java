/*
 * Empty marker interface; it declares no methods, so implementing it only tags a type.
 */
package nc.renaelcrepus.tna.clean;

public interface SecondaryMarker {
}
