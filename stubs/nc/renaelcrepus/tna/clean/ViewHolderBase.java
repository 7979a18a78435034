// Stand-in for the FlexibleAdapter library's ExpandableViewHolder under another renamed name: the same holder as the present SelectableViewHolder.
package nc.renaelcrepus.tna.clean;

import android.view.View;

public abstract class ViewHolderBase extends SelectableViewHolder {

    public ViewHolderBase(View view, ItemAdapter<?> adapter) {
        super(view, adapter);
    }
}
