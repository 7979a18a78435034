/*
 * Abstract RecyclerView child attach/detach listener that keeps a mutable AnimatedListAdapter
 * reference for its subclasses.
 */
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHolderBinder implements RecyclerView.OnChildAttachStateChangeListener {
    public AnimatedListAdapter holder;
}
