// Stand-in for Material's internal.TextWatcherAdapter under the copied password toggle's name: a TextWatcher doing nothing until overridden.
package nc.renaelcrepus.tna.clean;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
