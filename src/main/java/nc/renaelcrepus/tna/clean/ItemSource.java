/*
 * Single-method interface for anything that supplies an Entry through getSource.
 */
package nc.renaelcrepus.tna.clean;

public interface ItemSource {
    Entry getSource();
}
