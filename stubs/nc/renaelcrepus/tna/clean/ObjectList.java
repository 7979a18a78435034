// Stand-in for libGDX's utils.Array under the Spine copy's renamed name.
package nc.renaelcrepus.tna.clean;

public class ObjectList<T> extends com.badlogic.gdx.utils.Array<T> {
    public ObjectList(boolean ordered, int capacity) {
        super(ordered, capacity);
    }
}
