package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;

/** What a SavedRandomPicker needs: the pref key its choice is kept under, and the options. */
public interface ChoiceStorage {
    String key();

    ArrayList<String> options();
}
