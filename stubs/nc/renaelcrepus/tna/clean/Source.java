// Stand-in for kotlin-stdlib's Sequence (renamed copy name): hands on to kotlin.sequences.Sequence.
package nc.renaelcrepus.tna.clean;

import kotlin.sequences.Sequence;

public interface Source<T> extends Sequence<T> {
}
