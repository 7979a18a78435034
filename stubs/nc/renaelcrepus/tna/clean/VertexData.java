// Stand-in for libGDX's glutils.VertexData as the VertexBufferObject copy implements it (the served interface has since grown more methods).
package nc.renaelcrepus.tna.clean;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public interface VertexData {
    VertexAttributes getAttributes();

    void setVertices(float[] vertices, int offset, int count);

    void bind(ShaderProgram shader, int[] locations);

    void unbind(ShaderProgram shader, int[] locations);

    void invalidate();
}
