// Stand-in for the FlexibleAdapter library's AbstractFlexibleItem (renamed copy not served): an ItemAdapter row. The present items override the
// row members under different names; the adapter calls one name and each default hands on to the next, so any one override is reached.
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseItem<VH extends RecyclerView.ViewHolder> implements ListItem {

    // Layout inflated for the row: getLayoutRes -> getLayoutId -> getLayoutResId.
    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    // View type: getItemViewType -> getItemType -> getViewType -> the layout.
    @Override
    public int getItemViewType() {
        return getItemType();
    }

    public int getItemType() {
        return getViewType();
    }

    public int getViewType() {
        return getLayoutRes();
    }

    // Holder creation: onCreateViewHolder -> createViewHolder, then (for an ApkAdapter) the same two names taking ApkAdapter.
    public VH onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return createViewHolder(view, adapter);
    }

    public VH createViewHolder(View view, ItemAdapter<?> adapter) {
        if (adapter instanceof ApkAdapter) {
            return onCreateViewHolder(view, (ApkAdapter<?>) adapter);
        }
        throw new IllegalStateException(getClass().getName() + " creates its view holder only for an ApkAdapter");
    }

    public VH onCreateViewHolder(View view, ApkAdapter<?> adapter) {
        return createViewHolder(view, adapter);
    }

    public VH createViewHolder(View view, ApkAdapter<?> adapter) {
        throw new IllegalStateException(getClass().getName() + " creates no view holder");
    }

    // Binding, in the same order as creation.
    public void onBindViewHolder(ItemAdapter<?> adapter, VH holder, int position, List<?> payloads) {
        bindViewHolder(adapter, holder, position, payloads);
    }

    public void bindViewHolder(ItemAdapter<?> adapter, VH holder, int position, List<?> payloads) {
        if (adapter instanceof ApkAdapter) {
            onBindViewHolder((ApkAdapter<?>) adapter, holder, position, payloads);
        }
    }

    public void onBindViewHolder(ApkAdapter<?> adapter, VH holder, int position, List<?> payloads) {
        bindViewHolder(adapter, holder, position, payloads);
    }

    public void bindViewHolder(ApkAdapter<?> adapter, VH holder, int position, List<?> payloads) {
    }
}
