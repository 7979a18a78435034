// Stand-in for Spine's Slot (its bone and deform fields are package-private in spine-libgdx): the fields the MeshDeformer copy reads.
package nc.renaelcrepus.tna.clean;

public class Slot {
    public Bone bone;
    public final FloatList deform = new FloatList();
}
