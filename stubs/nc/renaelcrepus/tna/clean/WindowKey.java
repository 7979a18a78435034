// Stand-in for androidx.transition's WindowIdImpl (package-private there): what a window id is compared by.
package nc.renaelcrepus.tna.clean;

public interface WindowKey {
}
