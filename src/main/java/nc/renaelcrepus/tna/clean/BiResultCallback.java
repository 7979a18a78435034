/*
 * Callback contract taking two arbitrary values and returning one result.
 */
package nc.renaelcrepus.tna.clean;

public interface BiResultCallback {
    Object apply(Object first, Object second);
}
