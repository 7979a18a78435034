// Stand-in for androidx's core Pair under the name the MutablePair copy compares with: hands on to androidx.core.util.Pair.
package nc.renaelcrepus.tna.clean;

import androidx.core.util.Pair;

public class PairLike<F, S> extends Pair<F, S> {
    public PairLike(F first, S second) {
        super(first, second);
    }
}
