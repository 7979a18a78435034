/*
 * Mutable record of one scan entry: type, priority, name, path, category and description. The
 * constructor and setCategory run a Preconditions null check on each reference they take, but the
 * public non-final fields can still be assigned directly without any check.
 */
package nc.renaelcrepus.tna.clean;

public final class ScanItem {
    public ScanTypes.ItemType type;
    /**
     * No range check is applied to priority.
     */
    public int priority;
    public String name;
    public String path;
    public ScanTypes.Category category;
    public String description;

    public ScanItem(ScanTypes.ItemType it, int pr, String n, String p, ScanTypes.Category cat, String desc) {
        Preconditions.checkNotNullParameter(it, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(n, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(p, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(cat, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(desc, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.type = it;
        this.priority = pr;
        this.name = n;
        this.path = p;
        this.category = cat;
        this.description = desc;
    }

    public final void setCategory(ScanTypes.Category c) {
        Preconditions.checkNotNullParameter(c, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.category = c;
    }

}
