// Stand-in for Glide's StateVerifier (Glide is not served): notes whether a pooled object has been given back, and fails on use after that.
package nc.renaelcrepus.tna.clean;

public abstract class Verifier {
    public abstract void throwIfRecycled();

    public static final class Default extends Verifier {
        public volatile boolean released;

        @Override
        public void throwIfRecycled() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
