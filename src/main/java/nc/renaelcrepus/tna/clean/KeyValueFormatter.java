/*
 * Formats a pair of strings as the quoted first value, a hyphen, then the quoted second value;
 * INSTANCE is a shared object with no fields of its own.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class KeyValueFormatter extends Lambda implements Function1<Pair<? extends String, ? extends String>, CharSequence> {
    public static final KeyValueFormatter INSTANCE = new KeyValueFormatter();

    public KeyValueFormatter() {
        super(1);
    }

    @Override
    public CharSequence invoke(Pair<? extends String, ? extends String> o) {
        Pair<? extends String, ? extends String> it = o;
        // A null pair fails before any text is built.
        Preconditions.checkNotNull(it, _XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        StringBuilder sb = new StringBuilder();
        String component1 = it.getFirst();
        // A null first or second value throws NullPointerException from Objects.requireNonNull.
        Objects.requireNonNull(component1, _XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // For a pair (a, b) the result is StringUtils.quote(a), then '-', then
        // StringUtils.quote(b).
        return sb.append(StringUtils.quote(component1).toString()).append('-').append(StringUtils.quote((String) Objects.requireNonNull(it.getSecond(), _XorDecoder.decodeXor(new byte[]{}, new byte[]{}))).toString()).toString();
    }
}
