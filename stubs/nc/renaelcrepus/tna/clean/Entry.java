// Stand-in for the (unidentified) library type an ItemSource hands out.
package nc.renaelcrepus.tna.clean;

public interface Entry {
}
