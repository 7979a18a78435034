/*
 * Lazy mapping over a Kotlin Sequence: each iterator call opens a fresh iterator on the source and
 * applies the transformer to each element as next is called, so nothing is computed or stored
 * ahead of time.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class TransformingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> sequence;
    public final Function1<T, R> transformer;

    public TransformingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> function1) {
        Preconditions.checkNotNullParameter(sequence, "sequence");
        Preconditions.checkNotNullParameter(function1, "transformer");

        // The unchecked casts only drop the wildcards; values still flow from sequence through
        // transformer unchanged.
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) function1;
    }


    @Override
    public Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, KMappedMarker {

            public TransformingIterator() {
                iterator = sequence.iterator();
            }

            public final Iterator<T> iterator;

            public R next() {
                // The transformer runs once per next call and its result is not cached; hasNext
                // never calls it.
                return (R) transformer.invoke(iterator.next());
            }

            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new TransformingIterator();
    }

}
