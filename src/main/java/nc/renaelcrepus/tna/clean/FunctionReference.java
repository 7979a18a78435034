package nc.renaelcrepus.tna.clean;

/**
 * Kotlin's function-reference base class under the name its callers use: a method bound to a
 * receiver. Unlike kotlin.jvm.internal.FunctionReference it carries no Function type argument, so
 * the callers' {@code implements Function0<Unit>} compiles.
 */
public abstract class FunctionReference {
    public final Object receiver;

    public FunctionReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        this.receiver = receiver;
    }
}
