// Stand-in for androidx lifecycle's ViewModelProvider.Factory (renamed copy name): hands on to the served interface.
package nc.renaelcrepus.tna.clean;

import androidx.lifecycle.ViewModelProvider;

public interface ViewModelFactory extends ViewModelProvider.Factory {
}
