// Stand-in for androidx recyclerview's ListUpdateCallback (renamed copy's missing interface): the served interface under the copy's name.
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.ListUpdateCallback;

public interface UpdateCallback extends ListUpdateCallback {
}
