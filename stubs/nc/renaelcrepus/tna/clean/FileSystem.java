// Stand-in for libGDX's Graphics as the copied Android backend's Application names it (its getFiles hands out the graphics, Application.getGraphics).
package nc.renaelcrepus.tna.clean;

public interface FileSystem {
}
