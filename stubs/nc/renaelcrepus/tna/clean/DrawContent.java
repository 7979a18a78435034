// Stand-in for Lottie's Content under the copies' other name: hands on to the Node copy.
package nc.renaelcrepus.tna.clean;

public interface DrawContent extends Node {
}
