package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Header of a group of similar photos in the duplicate list; spans the whole row. */
public final class MediaFolder extends BaseItem<RecyclerView.ViewHolder> {
    public final Context context;
    public final String title;
    public final List<MediaEntry> entries = Collections.synchronizedList(new ArrayList<>());

    public MediaFolder(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void addEntry(MediaEntry entry) {
        entries.add(entry);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_duplicate_photo_group;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new FolderViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder viewHolder, int position, List<?> payloads) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        long size = 0L;
        synchronized (entries) {
            for (MediaEntry entry : entries) {
                size += entry.item.size;
            }
        }
        holder.titleView.setText(title);
        holder.sizeView.setText(ByteSizeFormatter.instance.format(size, true));
    }

    public static final class FolderViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView sizeView;

        public FolderViewHolder(View itemView, ItemAdapter<?> adapter) {
            super(itemView, adapter, false);
            titleView = itemView.findViewById(R.id.groupTitleTextView);
            sizeView = itemView.findViewById(R.id.groupSizeTextView);
        }
    }
}
