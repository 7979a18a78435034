// Stand-in for libGDX's glutils.IndexData as the ShortIndexBuffer copy implements it (the served interface has since grown more methods).
package nc.renaelcrepus.tna.clean;

import java.nio.ShortBuffer;

public interface IndexData {
    int getNumIndices();

    int getNumMaxIndices();

    void setIndices(short[] indices, int offset, int count);

    ShortBuffer getBuffer();

    void bind();

    void unbind();

    void invalidate();
}
