package nc.renaelcrepus.tna.clean;

/** Builds a multi-line debug text: a title line, then "key = value" lines, in call order. */
public class LogBuilder {
    private final StringBuilder text = new StringBuilder();

    public LogBuilder setTitle(String title) {
        text.append(title).append('\n');
        return this;
    }

    public LogBuilder title(String title) {
        return setTitle(title);
    }

    public LogBuilder put(String key, Object value) {
        text.append(key).append(" = ").append(value).append('\n');
        return this;
    }

    public LogBuilder field(String key, Object value) {
        return put(key, value);
    }

    public LogBuilder append(String raw) {
        text.append(raw);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
