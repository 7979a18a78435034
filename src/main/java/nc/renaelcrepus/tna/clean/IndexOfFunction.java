/*
 * Given text and a start index, finds the first position at or after that index holding any of the
 * delimiter characters, optionally ignoring case. It returns that position paired with 1, or null
 * when no delimiter is found. For example, delimiters {','} on "a,b" from 0 give (1, 1).
 */
package nc.renaelcrepus.tna.clean;


public final class IndexOfFunction extends Lambda implements BinaryFunction<CharSequence, Integer, Pair2<? extends Integer, ? extends Integer>> {
    public final char[] $delimiters;
    public final boolean $ignoreCase;

    public IndexOfFunction(char[] delimiters, boolean z) {
        super(2);
        this.$delimiters = delimiters;
        this.$ignoreCase = z;
    }

    @Override // nc.renaelcrepus.tna.clean.BinaryFunction
    public Pair2<? extends Integer, ? extends Integer> apply(CharSequence charSequence, Integer num) {
        int intValue = num.intValue();
        Preconditions.checkNotNullParameter(charSequence, "$this$$receiver");
        int indexOfAny = StringUtils.indexOfAny(charSequence, this.$delimiters, intValue, this.$ignoreCase);
        if (indexOfAny < 0) {
            return null;
        }
        return new Pair2<>(Integer.valueOf(indexOfAny), 1);
    }
}
