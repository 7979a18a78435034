/*
 * Mutable record for one row: a fixed name plus a count, enabled flag, label, width and height
 * that callers may change after construction.
 */
package nc.renaelcrepus.tna.clean;

public final class RowState {
    public final String name;

    public int count;

    public boolean enabled;

    public String label;

    public int width;

    public int height;

    public RowState(String string, int pos, boolean z, String label, int w, int h) {
        this.name = string;
        this.count = pos;
        this.enabled = z;
        this.label = label;
        this.width = w;
        this.height = h;
    }
}
