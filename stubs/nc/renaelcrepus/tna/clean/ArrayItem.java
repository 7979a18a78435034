// Stand-in for the (unidentified) library type of ArrayEntry's items; the copy only holds them.
package nc.renaelcrepus.tna.clean;

public class ArrayItem {
}
