package nc.renaelcrepus.tna.clean;

/**
 * A {@link Source} that can be sliced from an index.
 */
public interface IndexedSource<T> extends Source<T>
{
    /**
     * Slices this source from an index.
     *
     * @param startIndex The index to start slicing from.
     * @return A {@link Source}
     */
    Source<T> sliceFrom(int startIndex);
}
