package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.FileTypeInfo;

import java.util.List;

/** A video or picture in the space-clean detail grid (one of three columns): its thumbnail and check box. */
public final class MediaItem extends FileTypeCategory {

    public ChangeListener2 listener;

    public MediaItem(@NonNull Context context, @NonNull FileTypeInfo info) {
        super(context, info);
    }

    public final class MediaItemHolder extends ItemViewHolder {
        public final AppCompatImageView thumbnailView;
        public final AppCompatImageView videoMarkView;
        public final ThreeStateView stateView;
        public final ViewGroup checkboxContainer;

        public MediaItemHolder(@NonNull View itemView, @NonNull ItemAdapter<?> adapter) {
            super(itemView, adapter);
            thumbnailView = itemView.findViewById(R.id.thumbnail_image_view);
            videoMarkView = itemView.findViewById(R.id.video_mark_view);
            stateView = itemView.findViewById(R.id.three_state_view);
            checkboxContainer = itemView.findViewById(R.id.checkbox_container);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.space_clean_detail_media_item;
    }

    @Override
    public void bindData(@Nullable ChangeListener2 changeListener) {
        this.listener = changeListener;
    }

    /** Checks (true) or unchecks the file; mode 0 is checked. */
    @Override
    public void setExpanded(boolean checked) {
        this.mode = checked ? 0 : 1;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull View view, @NonNull ItemAdapter<?> adapter) {
        return new MediaItemHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAdapter<?> adapter, @NonNull ItemViewHolder viewHolder, int position, @NonNull List<?> payloads) {
        MediaItemHolder holder = (MediaItemHolder) viewHolder;
        ImageLoader.with(context).load(info.extension).into(holder.thumbnailView);
        // count holds the file type: 1 is video
        holder.videoMarkView.setVisibility(info.count == 1 ? View.VISIBLE : View.GONE);
        holder.stateView.setState(mode);
        View.OnClickListener toggle = view -> toggleSelection(this, holder);
        holder.checkboxContainer.setOnClickListener(toggle);
        holder.itemView.setOnClickListener(toggle);
    }

    public static void toggleSelection(@NonNull MediaItem item, @NonNull MediaItemHolder holder) {
        item.mode = item.mode == 0 ? 1 : 0;
        holder.stateView.setState(item.mode);
        if (item.listener != null) {
            item.listener.onChanged();
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
