package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** A group of similar photos in the photo manager: a full-width title row, always followed by its photos. */
public final class PhotoGroup extends BaseItem<PhotoGroup.GroupViewHolder> implements ExpandableItem {
    public final Context context;
    public final String title;
    public final List<SimilarPhotoItem> items = new ArrayList<>();

    public PhotoGroup(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void add(SimilarPhotoItem item) {
        items.add(item);
    }

    @Override
    public boolean isExpanded() {
        return true;
    }

    @Override
    public List<?> getSubItems() {
        return items;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo_manager_group;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, GroupViewHolder holder, int position, List<?> payloads) {
        holder.titleLabel.setText(title);
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleLabel;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleLabel = itemView.findViewById(R.id.photo_group_title_label);
        }
    }
}
