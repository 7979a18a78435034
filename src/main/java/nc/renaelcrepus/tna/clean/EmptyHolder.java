/*
 * A final class with no fields or methods beyond the implicit constructor.
 */
package nc.renaelcrepus.tna.clean;

public final class EmptyHolder {
}
