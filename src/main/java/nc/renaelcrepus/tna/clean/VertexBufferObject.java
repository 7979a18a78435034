/*
 * Keeps vertex data in a direct byte buffer with a float view over it, and uploads it to a GL
 * array buffer either at once when bound or on the next bind. setVertices copies floats in and
 * marks the data dirty. bind binds the GL buffer, uploads if dirty, then points each shader
 * attribute at its offset within the interleaved vertex. unbind disables the attributes and
 * unbinds the buffer, and invalidate takes a fresh buffer handle and marks the data dirty.
 */
package nc.renaelcrepus.tna.clean;

import android.opengl.GLES20;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class VertexBufferObject implements VertexData {
    public VertexAttributes attributes;
    public FloatBuffer floatBuffer;
    public ByteBuffer byteBuffer;
    public int bufferHandle;
    public boolean isDirty = false;
    public boolean isBound = false;
    public int usage;
    public boolean ownsBuffer;

    public VertexBufferObject(boolean isStatic, int numVertices, VertexAttributes attributes) {
        bufferHandle = Gdx.gl.glGenBuffer();
        // Capacity is vertexSize bytes per vertex times numVertices, e.g. 20-byte vertices × 100 =
        // 2000 bytes; limit 0 marks no data yet.
        ByteBuffer data = BufferUtils.newUnsafeByteBuffer(attributes.vertexSize * numVertices);
        ((Buffer) data).limit(0);
        // Static buffers get GL_STATIC_DRAW and others GL_DYNAMIC_DRAW; this usage goes to every
        // glBufferData call.
        int usage = isStatic ? GLES20.GL_STATIC_DRAW : GLES20.GL_DYNAMIC_DRAW;

        if (isBound) throw new BufferException("Cannot change attributes while VBO is bound");
        if (ownsBuffer && byteBuffer != null) BufferUtils.disposeUnsafeByteBuffer(byteBuffer);
        this.attributes = attributes;
        this.byteBuffer = data;
        ownsBuffer = true;
        // The float view is taken with the limit raised to full capacity so it spans the whole
        // buffer. Then the byte limit is restored and the float limit set to the same size in
        // floats, bytes / 4.
        int l = byteBuffer.limit();
        ((Buffer) byteBuffer).limit(byteBuffer.capacity());
        this.floatBuffer = byteBuffer.asFloatBuffer();
        ((Buffer) byteBuffer).limit(l);
        ((Buffer) floatBuffer).limit(l / 4);

        if (this.isBound) throw new BufferException("Cannot change usage while VBO is bound");
        this.usage = usage;
    }

    @Override
    public VertexAttributes getAttributes() {
        return attributes;
    }

    @Override
    public void setVertices(float[] vertices, int offset, int count) {
        isDirty = true;
        BufferUtils.copy(vertices, byteBuffer, count, offset);
        ((Buffer) floatBuffer).position(0);
        ((Buffer) floatBuffer).limit(count);
        // When already bound the data goes straight to GL; otherwise isDirty stays true and bind
        // uploads it.
        if (isBound) {
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
            isDirty = false;
        }
    }

    @Override
    public void bind(final ShaderProgram shader, int[] locations) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferHandle);
        if (isDirty) {
            ((Buffer) byteBuffer).limit(floatBuffer.limit() * 4);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
            isDirty = false;
        }
        final int numAttributes = attributes.elements.length;
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = attributes.elements[i];
                // Without a locations array each attribute is looked up by alias, and one the
                // shader lacks (negative location) is skipped.
                final int location = shader.getAttributeLocation(attribute.alias);
                if (location < 0) continue;
                shader.enableVertexAttribute(location);

                // Stride is the whole vertex size and the offset is the attribute's byte offset
                // within a vertex, so interleaved attributes share one buffer.
                shader.setVertexAttribute(location, attribute.type, attribute.numComponents, attribute.normalized, attributes.vertexSize,
                        attribute.offset);
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = attributes.elements[i];
                // locations[i] pairs with elements[i], so the array needs at least as many entries
                // as there are attributes.
                final int location = locations[i];
                if (location < 0) continue;
                shader.enableVertexAttribute(location);

                shader.setVertexAttribute(location, attribute.type, attribute.numComponents, attribute.normalized, attributes.vertexSize,
                        attribute.offset);
            }
        }
        isBound = true;
    }

    @Override
    public void unbind(final ShaderProgram shader, int[] locations) {
        final int numAttributes = attributes.elements.length;
        if (locations == null) {
            for (int i = 0; i < numAttributes; ++i) {
                // Disables by alias, matching the lookup bind uses when locations is null.
                shader.disableVertexAttribute(attributes.elements[i].alias);
            }
        } else {
            for (int i = 0; i < numAttributes; ++i) {
                final int location = locations[i];
                if (location < 0) continue;
                shader.disableVertexAttribute(location);
            }
        }
        // Binding 0 leaves no array buffer bound, and clearing isBound makes the next setVertices
        // defer its upload.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        isBound = false;
    }

    @Override
    public void invalidate() {
        bufferHandle = Gdx.gl.glGenBuffer();
        // Marking dirty makes the next bind upload the current data into the new handle.
        isDirty = true;
    }
}
