// Stand-in for mm2d color-chooser's colour observer under the copied HSV view's name: hands on to ValueObserver.
package nc.renaelcrepus.tna.clean;

public interface ColorPickerListener extends ValueObserver {
}
