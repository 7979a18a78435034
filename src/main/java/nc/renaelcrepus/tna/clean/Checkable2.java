/*
 * Contract for an object whose checked state can be read and set.
 */
package nc.renaelcrepus.tna.clean;

public interface Checkable2 {
    public boolean isChecked();

    public void setChecked(boolean checked);
}
