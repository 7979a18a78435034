// Stand-in for libGDX's utils.Array as the OrderedMap copy keeps its key order in it (removeAt is Array.removeIndex).
package nc.renaelcrepus.tna.clean;

public class OrderedKeys<T> extends com.badlogic.gdx.utils.Array<T> {
    public T removeAt(int index) {
        return removeIndex(index);
    }
}
