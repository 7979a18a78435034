package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** A file in the recycle bin (grid cell): the thumbnail of its copy in the bin and a check mark. */
public final class RecycleBinItem extends SectionItem<RecycleBinEntry> {
    public final Context context;
    /** Run after the cell's selection changed. */
    public final Function0<?> onChanged;

    public RecycleBinItem(Context context, RecycleBinEntry entry, Function0<?> onChanged) {
        super(entry);
        this.context = context;
        this.onChanged = onChanged;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycle_bin_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new CellViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder viewHolder, int position, List<?> payloads) {
        CellViewHolder holder = (CellViewHolder) viewHolder;
        // fileName is where the file now lies in the bin
        ImageLoader.with(context).load(entry.item.fileName).into(holder.thumbnailView);
        holder.stateView.setState(selected ? 0 : 1);
        View.OnClickListener toggle = view -> {
            selected = !selected;
            holder.stateView.setState(selected ? 0 : 1);
            onChanged.invoke();
            // the section header shows the new check state
            holder.adapter.notifyDataSetChanged();
        };
        holder.checkboxContainer.setOnClickListener(toggle);
        holder.itemView.setOnClickListener(toggle);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public static final class CellViewHolder extends BaseViewHolder {
        public final AppCompatImageView thumbnailView;
        public final ThreeStateView stateView;
        public final ViewGroup checkboxContainer;

        public CellViewHolder(View itemView, ItemAdapter<?> adapter) {
            super(itemView, adapter, false);
            thumbnailView = itemView.findViewById(R.id.thumbnail_image_view);
            stateView = itemView.findViewById(R.id.three_state_view);
            checkboxContainer = itemView.findViewById(R.id.checkbox_container);
        }
    }
}
