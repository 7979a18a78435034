package nc.renaelcrepus.tna.clean;

/** An item as the config lists it, before ItemFilter keeps it: its rule group decides whether the device gets it. */
public class RawItem {
    public int id;
    public int ruleGroup;
    public String title;
    public String category;
    public String packageName;
    public String data;
}
