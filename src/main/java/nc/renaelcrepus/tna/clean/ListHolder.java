/*
 * Mutable holder for a single RecyclerView reference, null until assigned.
 */
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

public class ListHolder {
    public RecyclerView recyclerView;
}
