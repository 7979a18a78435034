// Stand-in for libGDX's graphics.VertexAttributes with its attributes open as the copies read them: the served class lays them out.
package nc.renaelcrepus.tna.clean;

import com.badlogic.gdx.graphics.VertexAttribute;

public class VertexAttributes {
    public final int vertexSize;
    public final VertexAttribute[] elements;

    public VertexAttributes(com.badlogic.gdx.graphics.VertexAttributes attributes) {
        vertexSize = attributes.vertexSize;
        elements = new VertexAttribute[attributes.size()];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = attributes.get(i);
        }
    }
}
