// Stand-in for androidx core's AutoScrollHelper (renamed copy name): hands on to the served ListViewAutoScrollHelper, which scrolls the list.
package nc.renaelcrepus.tna.clean;

import android.widget.ListView;

import androidx.core.widget.ListViewAutoScrollHelper;

public class ListHolderBase extends ListViewAutoScrollHelper {

    public ListHolderBase(ListView target) {
        super(target);
    }
}
