package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** A photo cell of the duplicate list: thumbnail, tick (selected for deletion) and a badge on the photo kept. */
public final class MediaEntry extends BaseItem<RecyclerView.ViewHolder> {
    public final Context context;
    public final ScanResultItem item;
    public boolean selected;
    public boolean isKept;

    public MediaEntry(Context context, ScanResultItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_duplicate_photo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new EntryViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder viewHolder, int position, List<?> payloads) {
        EntryViewHolder holder = (EntryViewHolder) viewHolder;
        ImageLoader.with(holder.itemView.getContext()).load(item.path).apply(ImageOptions.CENTER_CROP).into(holder.photoView);
        holder.tickView.setImageResource(selected ? R.drawable.svg_check_box_selected : R.drawable.svg_check_box_unselected);
        holder.keptLabel.setVisibility(isKept ? View.VISIBLE : View.GONE);
        holder.tickView.setOnClickListener(view -> toggle(holder));
        holder.photoView.setOnClickListener(view -> {
            ScanState2.Listener listener = ScanState2.listener;
            if (listener != null) {
                listener.onItemClick(ScanState2.duplicates.indexOf(item));
            }
        });
    }

    private void toggle(EntryViewHolder holder) {
        selected = !selected;
        if (selected) {
            ScanState2.selectedItems.add(item);
        } else {
            ScanState2.selectedItems.remove(item);
        }
        holder.tickView.setImageResource(selected ? R.drawable.svg_check_box_selected : R.drawable.svg_check_box_unselected);
        ScanState2.Listener listener = ScanState2.listener;
        if (listener != null) {
            listener.onSelectionChanged(ScanState2.getTotalSize(), ScanState2.selectedItems.size());
        }
    }

    public static final class EntryViewHolder extends BaseViewHolder {
        public final ImageView photoView;
        public final ImageView tickView;
        public final View keptLabel;

        public EntryViewHolder(View itemView, ItemAdapter<?> adapter) {
            super(itemView, adapter, false);
            photoView = itemView.findViewById(R.id.photoImageView);
            tickView = itemView.findViewById(R.id.tickImageView);
            keptLabel = itemView.findViewById(R.id.keptLabel);
        }
    }
}
