// Stand-in for the (unidentified) library type that owns an IntArrayComparator; the comparator keeps no use of it.
package nc.renaelcrepus.tna.clean;

public interface IntArraySorter {
}
