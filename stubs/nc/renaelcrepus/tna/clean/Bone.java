// Stand-in for Spine's Bone (its world transform fields are package-private in spine-libgdx): the fields the MeshDeformer copy reads.
package nc.renaelcrepus.tna.clean;

public class Bone {
    public Skeleton skeleton;
    public float m00 = 1f, m01, m10, m11 = 1f;
    public float worldX, worldY;
}
