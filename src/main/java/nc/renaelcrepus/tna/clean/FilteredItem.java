package nc.renaelcrepus.tna.clean;

/** An item ItemFilter kept for this device, in the order of the favourites list. */
public class FilteredItem {
    public int id;
    public boolean selected;
    public String title;
    public String category;
    public String packageName;
    public String data;
}
