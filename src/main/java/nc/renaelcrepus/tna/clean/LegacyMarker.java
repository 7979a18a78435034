/*
 * Declares an empty marker interface; implementing it adds no methods or behavior.
 */
package nc.renaelcrepus.tna.clean;

public interface LegacyMarker {



}
