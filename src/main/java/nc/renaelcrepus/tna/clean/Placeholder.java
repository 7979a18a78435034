/*
 * Empty class with no fields, constructors or methods of its own.
 */
package nc.renaelcrepus.tna.clean;

public class Placeholder {
}
