// Stand-in for Lottie's KeyPath in the copies' form (getChild, resolve to their KeyPathResolver): hands on to the served com.airbnb.lottie.model.KeyPath for the key matching.
package nc.renaelcrepus.tna.clean;

public class KeyPath {
    public final com.airbnb.lottie.model.KeyPath path;
    public KeyPathResolver resolvedElement;

    public KeyPath(com.airbnb.lottie.model.KeyPath path) {
        this.path = path;
    }

    public KeyPath getChild(String key) {
        return new KeyPath(path.addKey(key));
    }

    public KeyPath resolve(KeyPathResolver element) {
        KeyPath keyPath = new KeyPath(path);
        keyPath.resolvedElement = element;
        return keyPath;
    }

    public boolean matches(String key, int depth) {
        return path.matches(key, depth);
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
