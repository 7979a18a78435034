/*
 * Holds the ListView passed to the base holder in a typed field for direct access.
 */
package nc.renaelcrepus.tna.clean;

import android.widget.ListView;

public class ListViewHolder extends ListHolderBase {

    public final ListView listView;

    public ListViewHolder(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
