package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.photovideoclean.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/** An album cell of AlbumActivity: cover (first photo), name and photo count; a tap lists the album in ImagePreviewActivity. */
public final class AlbumItem extends BaseItem<RecyclerView.ViewHolder> {
    public final String title;
    /** The album's folder, the key of MediaCache.getAlbums(); ImagePreviewActivity picks the list by it. */
    public final String path;
    public final ArrayList<ScanResultItem> items;

    public AlbumItem(String title, String path, ArrayList<ScanResultItem> items) {
        this.title = title;
        this.path = path;
        this.items = items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_album;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new AlbumViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder viewHolder, int position, List<?> payloads) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        if (items.isEmpty()) {
            holder.coverView.setImageDrawable(null);
        } else {
            ImageLoader.with(context).load(items.get(0).path).apply(ImageOptions.CENTER_CROP).into(holder.coverView);
        }
        holder.titleView.setText(title);
        holder.countView.setText(String.valueOf(items.size()));
        holder.itemView.setOnClickListener(view -> open(view.getContext()));
    }

    private void open(Context context) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), title);
        intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), path);
        context.startActivity(intent);
    }

    public static final class AlbumViewHolder extends BaseViewHolder {
        public final ImageView coverView;
        public final TextView titleView;
        public final TextView countView;

        public AlbumViewHolder(View itemView, ItemAdapter<?> adapter) {
            super(itemView, adapter, false);
            coverView = itemView.findViewById(R.id.albumCoverImageView);
            titleView = itemView.findViewById(R.id.albumTitleTextView);
            countView = itemView.findViewById(R.id.albumCountTextView);
        }
    }
}
