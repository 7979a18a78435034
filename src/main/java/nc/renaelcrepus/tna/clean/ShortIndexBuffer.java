/*
 * Holds 16-bit indices in a direct byte buffer viewed as shorts and uploads them to a GL element
 * array buffer. Any change to the indices sets dirty. setIndices uploads at once if the buffer is
 * bound; otherwise bind uploads on its next call. unbind clears the binding and the bound flag.
 * invalidate obtains a new GL handle and sets dirty, so the next bind uploads again.
 */
package nc.renaelcrepus.tna.clean;

import android.opengl.GLES20;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public class ShortIndexBuffer implements IndexData {
    public final ShortBuffer shortBuffer;
    public int bufferHandle;
    public final ByteBuffer byteBuffer;
    public final boolean empty;
    public boolean dirty = true;
    public boolean bound = false;
    public final int usage;

    public ShortIndexBuffer(boolean isStatic, int maxIndices) {
        // With maxIndices 0, one short is still allocated, but both counts report 0 because of
        // empty.
        this.empty = maxIndices == 0;
        this.byteBuffer = BufferUtils.newUnsafeByteBuffer((this.empty ? 1 : maxIndices) * 2); // 2 bytes per short
        this.shortBuffer = this.byteBuffer.asShortBuffer();
        // Flipping the fresh buffers sets their limits to 0, so no indices exist until some are
        // set.
        this.shortBuffer.flip();
        this.byteBuffer.flip();
        this.bufferHandle = Gdx.gl.glGenBuffer();
        this.usage = isStatic ? GLES20.GL_STATIC_DRAW : GLES20.GL_DYNAMIC_DRAW;
    }

    @Override
    public int getNumIndices() {
        return this.empty ? 0 : this.shortBuffer.limit();
    }

    @Override
    public int getNumMaxIndices() {
        return this.empty ? 0 : this.shortBuffer.capacity();
    }

    @Override
    public ShortBuffer getBuffer() {
        // The caller may write through the returned buffer, so the next bind uploads it.
        this.dirty = true;
        return this.shortBuffer;
    }

    @Override
    public void setIndices(short[] indices, int offset, int count) {
        this.dirty = true;
        this.shortBuffer.clear();
        this.shortBuffer.put(indices, offset, count);
        this.shortBuffer.flip();
        this.byteBuffer.position(0);
        // The byte view's limit does not follow the short view. With count 6 the short limit is 6
        // and the byte limit becomes 12.
        this.byteBuffer.limit(count << 1); // count * 2

        if (this.bound) {
            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.byteBuffer.limit(), this.byteBuffer, this.usage);
            this.dirty = false;
        }
    }

    @Override
    public void bind() {
        // A handle of 0 means glGenBuffer gave no buffer object.
        if (this.bufferHandle == 0) {
            throw new BufferException("No buffer allocated!");
        }
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.bufferHandle);
        if (this.dirty) {
            // The byte limit is recomputed from the short limit, because writes made through
            // getBuffer move only the short view.
            this.byteBuffer.limit(this.shortBuffer.limit() * 2); // limit * 2 bytes per short
            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.byteBuffer.limit(), this.byteBuffer, this.usage);
            this.dirty = false;
        }
        this.bound = true;
    }

    @Override
    public void unbind() {
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        this.bound = false;
    }

    @Override
    public void invalidate() {
        this.bufferHandle = Gdx.gl.glGenBuffer();
        this.dirty = true;
    }
}
