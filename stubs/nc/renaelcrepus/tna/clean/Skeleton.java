// Stand-in for Spine's Skeleton (its bones field is package-private in spine-libgdx): the bones the MeshDeformer copy reads.
package nc.renaelcrepus.tna.clean;

import com.badlogic.gdx.utils.Array;

public class Skeleton {
    public final Array<Bone> bones = new Array<>(Bone.class);
}
