package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A photo cell of the photo list (ImagePreviewActivity): thumbnail and check box; a tap opens the viewer. */
public final class PhotoItem<T extends ScannedFile> extends BaseItem<PhotoItem.PhotoViewHolder> {
    public final T item;
    public final Function0<Unit> onSelectionChanged;
    public final Function1<? super T, Unit> onClick;
    public boolean selected;

    public PhotoItem(T item, Function0<Unit> onSelectionChanged, Function1<? super T, Unit> onClick) {
        this.item = item;
        this.onSelectionChanged = onSelectionChanged;
        this.onClick = onClick;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.space_clean_detail_media_item;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, PhotoViewHolder holder, int position, List<?> payloads) {
        ImageLoader.with(holder.itemView.getContext()).load(item.getPath()).apply(ImageOptions.CENTER_CROP).into(holder.thumbnailView);
        // The media scan flags videos with ScanResultItem.selected.
        boolean video = item instanceof ScanResultItem && ((ScanResultItem) item).selected;
        holder.videoMarkView.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.checkBox.setState(selected ? 0 : 1);
        holder.checkboxContainer.setOnClickListener(view -> toggle(adapter, holder));
        holder.itemView.setOnClickListener(view -> onClick.invoke(item));
    }

    private void toggle(ItemAdapter<?> adapter, PhotoViewHolder holder) {
        selected = !selected;
        holder.checkBox.setState(selected ? 0 : 1);
        // The section header above shows the select-all state.
        for (int i = holder.getAdapterPosition() - 1; i >= 0; i--) {
            if (adapter.getItem(i) instanceof PhotoSection) {
                adapter.notifyItemChanged(i);
                break;
            }
        }
        onSelectionChanged.invoke();
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView thumbnailView;
        public final AppCompatImageView videoMarkView;
        public final ThreeStateView checkBox;
        public final ViewGroup checkboxContainer;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.thumbnail_image_view);
            videoMarkView = itemView.findViewById(R.id.video_mark_view);
            checkBox = itemView.findViewById(R.id.three_state_view);
            checkboxContainer = itemView.findViewById(R.id.checkbox_container);
        }
    }
}
