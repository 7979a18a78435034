package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** A thumbnail cell of a photo manager group (display only). */
public final class SimilarPhotoItem extends BaseItem<SimilarPhotoItem.PhotoViewHolder> {
    public final Context context;
    public final Photo photo;

    public SimilarPhotoItem(Context context, Photo photo) {
        this.context = context;
        this.photo = photo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_similar_photo;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, PhotoViewHolder holder, int position, List<?> payloads) {
        ImageLoader.with(context).load(photo.path).apply(ImageOptions.CENTER_CROP).into(holder.imageView);
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.similar_photo_image_view);
        }
    }
}
