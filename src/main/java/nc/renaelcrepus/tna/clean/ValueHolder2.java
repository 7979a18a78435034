/*
 * Mutable pair of an int index and a float scale, with no behavior.
 */
package nc.renaelcrepus.tna.clean;

public class ValueHolder2 {
    public int index;
    public float scale;
}
