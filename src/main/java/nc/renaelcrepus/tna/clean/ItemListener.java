package nc.renaelcrepus.tna.clean;

import android.view.View;

/** Row clicks in the app manager list: a click toggles the app's selection. */
public final class ItemListener implements ItemAdapter.ItemClickListener {
    private final AppManagerFragment fragment;

    public ItemListener(AppManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(View view, int position) {
        Object item = fragment.adapter.getItem(position);
        if (item instanceof AppItem) {
            AppItem appItem = (AppItem) item;
            appItem.selected = !appItem.selected;
            fragment.adapter.notifyItemChanged(position);
            fragment.updateFlashButton();
        }
        return false;
    }
}
