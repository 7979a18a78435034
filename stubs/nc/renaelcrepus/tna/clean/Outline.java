// Stand-in for the step Spine's VertexAttachment.computeWorldVertices takes per bone weight: adds the weighted world coordinate to the sum.
package nc.renaelcrepus.tna.clean;

public final class Outline {
    private Outline() {
    }

    public static float accumulateWeighted(float transformed, float world, float weight, float sum) {
        return sum + (transformed + world) * weight;
    }
}
