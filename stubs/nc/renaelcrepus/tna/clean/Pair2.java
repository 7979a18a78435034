// Stand-in for kotlin-stdlib's Pair (renamed copy name; kotlin.Pair is final): two values held together.
package nc.renaelcrepus.tna.clean;

public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
