package nc.renaelcrepus.tna.clean;

/** What JsonParser reads for a JSON null: one shared value that stands for "no value". */
public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }

    @Override
    public String toString() {
        return "null";
    }
}
