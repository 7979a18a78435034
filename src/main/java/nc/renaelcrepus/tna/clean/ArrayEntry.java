/*
 * Holds a count together with an array of ArrayItem objects, both set at construction.
 */
package nc.renaelcrepus.tna.clean;

public class ArrayEntry {
	public final int count;
	public final ArrayItem[] items;

	@Deprecated
	public ArrayEntry(int count, ArrayItem[] items) {
		this.count = count;
		this.items = items;
	}
}
