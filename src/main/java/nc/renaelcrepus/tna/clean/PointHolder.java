package nc.renaelcrepus.tna.clean;

/** A value shared between an animator and its update listeners (Kotlin's Ref.ObjectRef). */
public final class PointHolder<T> {
    public T point;
}
