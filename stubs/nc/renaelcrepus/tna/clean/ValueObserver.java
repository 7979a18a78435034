// Stand-in for the colour observer of mm2d color-chooser (an androidx Observer<Int> whose onChanged the copies call setColor): hears the chosen colour.
package nc.renaelcrepus.tna.clean;

public interface ValueObserver {
    void setColor(Object value);
}
