package nc.renaelcrepus.tna.clean;

/**
 * What a {@link ConnectionCallback} is told about: a named item or task of the config registries.
 */
public interface ConnectionEvent {
    String getName();
}
