package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;

/** The pref key and the options a SavedRandomPicker chooses from, under the names ScanConstants gives them. */
public abstract class RandomPickerSource implements ChoiceStorage {
    public abstract String getName();

    public abstract ArrayList<String> getItems();

    @Override
    public String key() {
        return getName();
    }

    @Override
    public ArrayList<String> options() {
        return getItems();
    }
}
