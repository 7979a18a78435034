package nc.renaelcrepus.tna.clean;

/** A value shared between an animator and its update listeners (Kotlin's Ref.ObjectRef), under the bee views' name. */
public final class PointFHolder<T> {
    public T value;
}
