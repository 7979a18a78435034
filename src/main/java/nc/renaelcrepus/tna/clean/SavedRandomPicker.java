/*
 * Returns one option for a storage key, choosing it at random the first time and saving it in
 * preferences so that later calls return the same value.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class SavedRandomPicker {
    public final PrefsManager preferences;
    public final ChoiceStorage storage;

    public SavedRandomPicker(ChoiceStorage choiceStorage) {
        Preconditions.checkNotNull(choiceStorage, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.storage = choiceStorage;
        this.preferences = PrefsManager.factory.create(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public final String getOrPickRandom() {
        String choice = this.preferences.getString(this.storage.key(), "");
        // A null from preferences is treated the same as nothing saved.
        if (choice == null) {
            choice = "";
        }
        // Nothing saved yet: pick a random option and remember it
        if (Preconditions.isEqual(choice, "")) {
            ArrayList<String> options = this.storage.options();
            AbstractRandom random = AbstractRandom.DEFAULT;
            Preconditions.checkNotNull(options, "<this>");
            Preconditions.checkNotNull(random, "random");
            // With no options this throws NoSuchElementException and nothing is written to
            // preferences.
            if (options.isEmpty()) {
                throw new NoSuchElementException("Collection is empty.");
            }
            choice = options.get(random.nextIntUntil(options.size()));
            this.preferences.putString(this.storage.key(), choice);
        }
        return choice;
    }
}
