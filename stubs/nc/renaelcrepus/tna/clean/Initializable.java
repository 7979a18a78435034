// Stand-in for Glide's Initializable (Glide is not served): a resource with work to do before it is first used.
package nc.renaelcrepus.tna.clean;

public interface Initializable {
    void initialize();
}
