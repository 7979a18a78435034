/*
 * Abstract ViewModelFactory whose subclasses build a ViewModel of the requested class for a string
 * key.
 */
package nc.renaelcrepus.tna.clean;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModelFactory extends PlaceholderBase implements ViewModelFactory {
    public abstract <T extends ViewModel> T create(String key, Class<T> modelClass);
}
