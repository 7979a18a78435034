// Stand-in for the Glide image library's future target under a second name (Glide is not served): the same as FutureImageTarget.
package nc.renaelcrepus.tna.clean;

public class FutureTarget extends FutureImageTarget {
    public FutureTarget(int width, int height) {
        super(width, height);
    }
}
