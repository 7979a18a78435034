package nc.renaelcrepus.tna.clean;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2 under the renamed copy's name: implementers write apply, Function2 callers reach it through invoke. */
public interface BinaryFunction<A, B, R> extends Function2<A, B, R> {
    R apply(A a, B b);

    @Override
    default R invoke(A a, B b) {
        return apply(a, b);
    }
}
