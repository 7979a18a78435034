/*
 * Wraps a ByteBuffer as a DataHolder, with a nested factory that builds a holder from an object
 * cast to ByteBuffer.
 */
package nc.renaelcrepus.tna.clean;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferData implements DataHolder {
    public final ByteBuffer buffer;

    public ByteBufferData(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public Object getData() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    public static class ByteBufferDataFactory implements DataHolder.Factory {

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataHolder build(Object o) {
            return new ByteBufferData((ByteBuffer) o);
        }

    }
}
