// Stand-in for libGDX's utils.StringBuilder under the copies' renamed name and append names: hands on to the real one.
package nc.renaelcrepus.tna.clean;

public class TextBuilder extends com.badlogic.gdx.utils.StringBuilder {
    public TextBuilder(int capacity) {
        super(capacity);
    }

    public TextBuilder appendChar(char c) {
        append(c);
        return this;
    }

    public TextBuilder appendString(String s) {
        append(s);
        return this;
    }

    public TextBuilder appendText(String s) {
        append(s);
        return this;
    }

    public TextBuilder appendInt(int value) {
        append(value);
        return this;
    }

    public TextBuilder appendValue(Object value) {
        append(value);
        return this;
    }
}
