// Stand-in for the copies' string-builder helper (a renamed library helper): a builder starting with the text.
package nc.renaelcrepus.tna.clean;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
