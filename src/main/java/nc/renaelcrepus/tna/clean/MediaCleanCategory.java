package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.spaceclean.SpaceDetailActivity;
import com.oh.clean.data.FileTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Space-clean home row of a media type (video, picture): its total size and thumbnails of its newest files. */
public final class MediaCleanCategory extends BaseItem {
    public final Context context;
    public final String title;
    public final int iconRes;
    public final String description;

    public boolean loading;
    /** Set when the screen is destroyed: no more thumbnails are loaded. */
    public boolean destroyed;
    public final List<FileTypeInfo> fileTypes = Collections.synchronizedList(new ArrayList<>());
    public long totalSize;

    public MediaCleanCategory(Context context, String title, int iconRes, String description) {
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
        this.description = description;
    }

    /** Adds a scanned file once (by path). */
    public final void addFileType(FileTypeInfo fileTypeInfo) {
        synchronized (fileTypes) {
            for (FileTypeInfo typeInfo : fileTypes) {
                if (TextUtils.equals(typeInfo.extension, fileTypeInfo.extension)) {
                    return;
                }
            }
            fileTypes.add(fileTypeInfo);
            totalSize += fileTypeInfo.totalSize;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.space_clean_home_preview_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, ItemAdapter adapter) {
        return new PreviewViewHolder(itemView, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        PreviewViewHolder viewHolder = (PreviewViewHolder) holder;
        viewHolder.iconImage.setImageResource(iconRes);
        viewHolder.titleLabel.setText(title);
        viewHolder.sizeLabel.setText(ByteSizeFormatter.instance.format(totalSize, true));
        viewHolder.sizeLabel.setTextColor(ContextCompat.getColor(context,
                totalSize == 0 ? R.color.black_36_transparent : R.color.space_size_label_positive));
        viewHolder.descLabel.setText(description);
        viewHolder.itemView.setOnClickListener(v -> openSpaceDetail(context, fileTypes));
        if (loading) {
            viewHolder.previewContainer.setVisibility(View.INVISIBLE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            return;
        }
        viewHolder.progressBar.setVisibility(View.GONE);
        List<FileTypeInfo> newest = newestFiles(viewHolder.previews.length);
        viewHolder.previewContainer.setVisibility(newest.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < viewHolder.previews.length; i++) {
            AppCompatImageView preview = viewHolder.previews[i];
            if (i < newest.size() && !destroyed) {
                preview.setVisibility(View.VISIBLE);
                ImageLoader.with(context).load(newest.get(i).extension).into(preview);
            } else {
                preview.setImageDrawable(null);
                preview.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** The count most recently modified files (FileTypeInfo.size holds the last-modified time). */
    private List<FileTypeInfo> newestFiles(int count) {
        List<FileTypeInfo> copy;
        synchronized (fileTypes) {
            copy = new ArrayList<>(fileTypes);
        }
        Collections.sort(copy, (a, b) -> Long.compare(b.size, a.size));
        return copy.size() > count ? copy.subList(0, count) : copy;
    }

    /** Opens the detail screen of the type of these files (nothing when none was found). */
    static void openSpaceDetail(Context context, List<FileTypeInfo> files) {
        if (files.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, SpaceDetailActivity.class);
        intent.putExtra(SpaceDetailActivity.extraFileType, files.get(0).count);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    /** Holder of space_clean_home_preview_item (also used by AppCleanCategory). */
    public static final class PreviewViewHolder extends BaseViewHolder {
        public final AppCompatImageView iconImage;
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final TextView descLabel;
        public final View previewContainer;
        public final AppCompatImageView[] previews;
        public final ProgressBar progressBar;

        public PreviewViewHolder(View root, ItemAdapter<?> adapter) {
            super(root, adapter, false);
            iconImage = root.findViewById(R.id.icon_image_view);
            titleLabel = root.findViewById(R.id.title_label);
            sizeLabel = root.findViewById(R.id.size_label);
            descLabel = root.findViewById(R.id.desc_label);
            previewContainer = root.findViewById(R.id.preview_image_container);
            previews = new AppCompatImageView[]{
                    root.findViewById(R.id.preview_image_view_1),
                    root.findViewById(R.id.preview_image_view_2),
                    root.findViewById(R.id.preview_image_view_3),
                    root.findViewById(R.id.preview_image_view_4)};
            progressBar = root.findViewById(R.id.progressId);
        }
    }
}
