/*
 * Combines the KeyPathResolver and Node interfaces into one type and adds no members.
 */
package nc.renaelcrepus.tna.clean;

public interface AnimationCallbacks extends KeyPathResolver, Node {
}
