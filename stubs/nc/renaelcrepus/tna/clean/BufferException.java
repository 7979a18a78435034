// Stand-in for libGDX's utils.GdxRuntimeException under the copies' renamed name.
package nc.renaelcrepus.tna.clean;

public class BufferException extends com.badlogic.gdx.utils.GdxRuntimeException {
    public BufferException(String message) {
        super(message);
    }
}
