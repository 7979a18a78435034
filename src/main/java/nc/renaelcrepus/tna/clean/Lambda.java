package nc.renaelcrepus.tna.clean;

/**
 * Kotlin's lambda base class under the name its callers use. Unlike kotlin.jvm.internal.Lambda it
 * takes no type argument, so the callers' raw {@code extends Lambda implements Function0<Unit>} compiles.
 */
public abstract class Lambda {
    public Lambda(int arity) {
    }
}
