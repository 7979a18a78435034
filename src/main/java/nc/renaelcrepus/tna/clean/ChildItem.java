package nc.renaelcrepus.tna.clean;

import android.view.View;

import com.oh.app.R;

import java.util.List;

/** The row shown under an expanded black-list entry, with its "remove" action. */
public final class ChildItem extends BaseItem<ChildItem.ViewHolder> {

    public interface ChildListener {
        void onChildRemoved(ChildItem child);

        void onChildAdded(ChildItem child);
    }

    public ChildListener listener;

    @Override
    public int getLayoutRes() {
        return R.layout.call_assistant_black_list_child_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, ViewHolder holder, int position, List<?> payloads) {
        holder.removeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onChildRemoved(this);
            }
        });
    }

    public static final class ViewHolder extends BaseViewHolder {
        final View removeButton;

        ViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            removeButton = view.findViewById(R.id.black_list_remove_button);
        }
    }
}
