package nc.renaelcrepus.tna.clean;

/**
 * A generic getter interface.
 *
 * @param <T> the type of the value.
 */
public interface ValueProvider<T> {
    /**
     * @return the value.
     */
    T getValue();
}
