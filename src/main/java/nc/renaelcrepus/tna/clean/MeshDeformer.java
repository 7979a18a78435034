package nc.renaelcrepus.tna.clean;

import com.esotericsoftware.spine.attachments.Attachment;

/** Base class for attachments whose vertices are transformed by bones. */
public abstract class MeshDeformer extends Attachment {
	/** Instance counter to get unique integer ID for each MeshDeform instance. */
	public static int instanceCounter = 0;
	/** Unique ID for this MeshDeform instance. */
	public final int groupMask;

	public int deformMode;
	/** Unweighted: x,y pairs. Weighted: x,y,weight triples per bone influence. */
	public float[] vertices;
	/** Per vertex: the number of bones, followed by that many bone indices. Null when unweighted. */
	public int[] boneTable;
	public MeshDeformer self;

	/** Constructor for MeshDeform
	 * @param name name of MeshDeform */
	public MeshDeformer (String name) {
		super(name);
		synchronized(MeshDeformer.class) {
			groupMask = (instanceCounter++ & 0xffff)<<11;
			self = this;
		}
	}

	public void transformVertices (Slot slot, int indexOffset, int verticesCount, float[] dstVertices, int dstOffset, int stride) {
		final int boneTableVerticesIndex = verticesCount>>1;
		final int boneTableEnd = boneTableVerticesIndex*stride + dstOffset;
		final Skeleton skeleton = slot.bone.skeleton;
		final FloatList transformedVertices = slot.deform;
		
		float[] vertices = this.vertices;

		final int[] boneTable = this.boneTable;
		// Unweighted vertices are transformed by the slot's bone only.
		if (boneTable==null)
		{
			if(transformedVertices.size>0)
				vertices=transformedVertices.values;
			
			Bone bone = slot.bone;
			float m00 = bone.m00, m01 = bone.m01, m10 = bone.m10, m11 = bone.m11;
			float vx = bone.worldX, vy = bone.worldY;
			
			for(int i = dstOffset,j = indexOffset;i<boneTableEnd;j+=2) {
				final float srcX = vertices[j];
				final float srcY = vertices[j+1];
				dstVertices[i] = srcX*m00 + srcY*m01 + vx;
				dstVertices[i + 1] = srcX*m10 + srcY*m11 + vy;
				i += stride;
			}
			return;
		}
		
		// Skip the bone entries and weighted vertex data of the vertices before indexOffset.
		int fi =0 ,ws = 0;
		for (int i = 0; i<indexOffset; i+=2) {
			final int boneCount = boneTable[fi++];
			fi += boneCount;
			ws += boneCount;
		}
		
		final Object[] bones = skeleton.bones.items;
		
		if (transformedVertices.size==0)
		{
			int weightPerBone = ws*3;
			
			for (int i = dstOffset; i < boneTableEnd; i += stride) {
				int j = fi + 1;
				final int nj = boneTable[fi] + j;
				float px = 0, py = 0;
				for (; j < nj; weightPerBone+=3,j++) {
					final Bone bone = (Bone) bones[boneTable[j]];
					final float vx = vertices[weightPerBone], vy = vertices[weightPerBone+1], w = vertices[weightPerBone+2];
					px = Outline.accumulateWeighted(vy*bone.m01 + vx*bone.m00, bone.worldX, w, px);
					py = Outline.accumulateWeighted(vy*bone.m11 + vx*bone.m10, bone.worldY, w, py);
				}
				dstVertices[i] = px;
				dstVertices[i + 1] = py;
				fi = j;
			}
		} else {
			final float[] tv = transformedVertices.values;
			int v = ws*3, t = ws<<1;
			for (int i = dstOffset; i < boneTableEnd; i += stride) {
				int j = fi + 1;
				final int nj = boneTable[fi] + j;
				float px = 0, py = 0;
				for (; j < nj; v+=3,t+=2,j++) {
					final Bone bone = (Bone) bones[boneTable[j]];
					final float vx = vertices[v] + tv[t], vy = vertices[v+1] + tv[t+1], w = vertices[v+2];
					px = Outline.accumulateWeighted(vy*bone.m01 + vx*bone.m00, bone.worldX, w, px);
					py = Outline.accumulateWeighted(vy*bone.m11 + vx*bone.m10, bone.worldY, w, py);
				}
				dstVertices[i] = px;
				dstVertices[i + 1] = py;
				fi = j;
			}
		}
	}

}
