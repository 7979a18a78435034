/*
 * A list row for one category of junk files. It collects AppJunkInfo entries, keeps them sorted by
 * size with a running total, and binds them into a RecyclerView row showing a title, formatted
 * size, category icon, scan spinner and up to four preview images. Previews load one at a time:
 * each finished or failed load posts to the item's Handler, which starts the next entry, in the
 * next slot on success or in the same slot on failure. Tapping the row stores the list in
 * JunkCache and opens ImageDetailActivity. release sets a flag that stops further preview and
 * thumbnail updates.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.specialclean.imagedetail.ImageDetailActivity;
import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.List;

public final class SpecialCleanItem extends BaseItem implements ReleasableItem {

    public final Context context;
    public final int category;
    public final String title;
    public final String detailTitle;
    public final String extraInfo;

    /**
     * Set by release; once true, loadPreview and updateThumbnail do nothing, which ends any chain
     * of preview loads still pending.
     */
    public boolean released;

    /**
     * Icon for categories 6 and 7; while it is null, onBindViewHolder starts an IconLoadTask.
     */
    public Drawable thumbnail;
    /**
     * Starts true in the constructor; while true the row shows the progress bar in place of the
     * size and right icon.
     */
    public boolean scanning;
    public final List<AppJunkInfo> junkInfos;
    public long totalSize;

    /**
     * Ignores an entry whose path matches one already stored (TextUtils.equals treats two nulls as
     * equal). Otherwise it inserts the entry before the first entry with a strictly smaller size,
     * keeping the list in descending size order with equal sizes in arrival order. Example: with
     * sizes [50, 20], a new 30 goes to index 1, giving [50, 30, 20]; a new 10 is smaller than
     * everything and is appended. Both passes are linear scans of the list.
     */
    public final void addJunkInfo(AppJunkInfo junkInfo) {
        for (AppJunkInfo item : junkInfos) {
            if (TextUtils.equals(item.path, junkInfo.path)) {
                return;
            }
        }
        boolean isAdded = false;
        int size = junkInfos.size();
        for (int ii = 0; ii < size; ++ii) {
            if (junkInfo.size > junkInfos.get(ii).size) {
                junkInfos.add(ii, junkInfo);
                isAdded = true;
                break;
            }
        }
        if (!isAdded) {
            junkInfos.add(junkInfo);
        }
        // totalSize grows only here, so a rejected duplicate path leaves it unchanged.
        totalSize += junkInfo.size;
    }

    public final Handler handler;

    public SpecialCleanItem(Context context, int category, String title, String detailTitle, String extraInfo) {
        this.context = context;
        this.category = category;
        this.title = title;
        this.detailTitle = detailTitle;
        this.extraInfo = extraInfo;

        scanning = true;
        junkInfos = new ArrayList<>();
        // new Handler() binds to the looper of the thread that constructs the item; preview
        // callbacks are posted through it.
        handler = new Handler();
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.special_clean_home_external_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter itemAdapter) {
        return new ItemViewHolder(view, itemAdapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int index, List payloads) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;

        holder.titleView.setText(title);
        holder.sizeView.setText(ByteSizeFormatter.INSTANCE.format(totalSize, true));
        // A total of exactly zero is drawn in the translucent black colour, and any other total in
        // primary green.
        holder.sizeView.setTextColor(totalSize == 0L ?
                ContextCompat.getColor(context, R.color.black_36_transparent) : ContextCompat.getColor(context, R.color.primary_green));
        // Category 1 gets the video icon, 6 and 7 a thumbnail loaded in the background, and every
        // other value the picture icon.
        switch (category) {
            case 1:
                holder.iconView.setImageResource(R.drawable.svg_special_clean_video);
                break;

            case 6:
            case 7:
                // Until the thumbnail arrives, the drawable set below is null. An IconLoadTask is
                // started on every bind while thumbnail is still null, so repeated binds can start
                // more than one task.
                if (thumbnail == null) {
                    BackgroundRunner.execute(new IconLoadTask(this, holder));
                }
                holder.iconView.setImageDrawable(thumbnail);
                break;

            default:
                holder.iconView.setImageResource(R.drawable.svg_special_clean_picture);
                break;
        }
        if (scanning) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.sizeView.setVisibility(View.INVISIBLE);
            holder.rightIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.rightIcon.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener((view)-> openDetail(this, view));
        // The preview strip is shown only when there is at least one entry; loading always starts
        // from entry 0 in the first slot.
        if (junkInfos.isEmpty()) {
            holder.imageContainer.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
            loadPreview(0, holder.previewImage1, holder);
        }
    }

    /**
     * Loads entry index into imageView and chains the next load through the request listener. The
     * chain stops when the item is released, when no slot is left (imageView is null after the
     * fourth slot) or when index passes the end of the list. Example with five entries where entry
     * 1 fails: entry 0 fills slot 1, entry 1 fails in slot 2, entry 2 is then tried in slot 2 and
     * succeeds, entry 3 fills slot 3 and entry 4 fills slot 4.
     */
    public final void loadPreview(int index, AppCompatImageView imageView,
            ItemViewHolder holder) {
        if (released) {
            return;
        }
        if (imageView == null || index >= junkInfos.size()) {
            return;
        }
        ImageRequestBuilder requestBuilder = ImageLoader.with(context).load(junkInfos.get(index).path);
        RequestListener listener = new RequestListener() {
            @Override
            public boolean onLoadFailed(LoadException exception, Object model, Target target,
                    boolean isFirstResource) {
                // A failed load tries the next entry in the same slot, so a broken file leaves no
                // empty gap. The step is posted to the handler instead of running inside the
                // callback.
                handler.post(()-> {
                    loadNextPreviewAt(imageView, index, holder);
                });
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target,
                    DataSource dataSource, boolean isFirstResource) {
                // A successful load moves on to the next entry in the next slot.
                handler.post(()-> {
                    loadNextPreview(imageView, holder, index);
                });
                return false;
            }
        };
        // The builder's listener list is replaced by a fresh list that holds only this listener.
        requestBuilder.requestListeners = null;
        ArrayList list = new ArrayList<>();
        requestBuilder.requestListeners = list;
        list.add(listener);
        ((ImageRequestBuilder) requestBuilder.build()).into(imageView);
    }

    private void loadNextPreviewAt(final AppCompatImageView imageView, int index,
            ItemViewHolder holder) {
        loadPreview(index + 1, imageView, holder);
    }

    private void loadNextPreview(final AppCompatImageView imageView, ItemViewHolder holder, int index) {
        // Slots advance from previewImage1 to 2, 3 and 4. Any other view, including previewImage4,
        // maps to null, and loadPreview then stops the chain.
        loadPreview(index + 1, imageView == holder.previewImage1 ?
                        holder.previewImage2
                        : imageView == holder.previewImage2 ?
                        holder.previewImage3
                        : imageView == holder.previewImage3 ?
                        holder.previewImage4
                        : null,
                holder);
    }

    @Override
    public int hashCode() {
        // Mixes context, category, title, totalSize, the list and the handler, multiplying by 31
        // at each step. The result changes as entries are added, while equals below compares
        // identity only.
        int hash = (context.hashCode() * 31 + category) * 31;
        hash = CommonUtils.combineHash(title, hash, 31);
        hash = (Long.hashCode(totalSize) + hash) * 31;
        hash = (junkInfos.hashCode() + hash) * 31;
        return handler.hashCode() + hash;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    /**
     * Holds the row's views, each looked up once by id and passed to a null check before its cast.
     */
    public final class ItemViewHolder extends BaseViewHolder {

        public final AppCompatImageView iconView;
        public final TextView titleView;
        public final TextView sizeView;
        public final ProgressBar progressBar;
        public final View rightIcon;
        public final View bottomLine;
        public final ViewGroup imageContainer;
        public final AppCompatImageView previewImage1;
        public final AppCompatImageView previewImage2;
        public final AppCompatImageView previewImage3;
        public final AppCompatImageView previewImage4;

        public ItemViewHolder(View itemView, ItemAdapter<?> itemAdapter) {
            super(itemView, itemAdapter, false);

            View v = itemView.findViewById(R.id.icon_image_view);
            Preconditions.checkNotNullExpressionValue(v, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.iconView = (AppCompatImageView) v;
            v = itemView.findViewById(R.id.title_label);
            Preconditions.checkNotNullExpressionValue(v, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.titleView = (TextView) v;
            v = itemView.findViewById(R.id.size_label);
            Preconditions.checkNotNullExpressionValue(v, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.sizeView = (TextView) v;
            v = itemView.findViewById(R.id.scan_progress_bar);
            Preconditions.checkNotNullExpressionValue(v, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.progressBar = (ProgressBar) v;
            v = itemView.findViewById(R.id.right_icon);
            Preconditions.checkNotNullExpressionValue(v, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.rightIcon = (View) v;
            v = itemView.findViewById(R.id.bottom_line_view);
            Preconditions.checkNotNullExpressionValue(v, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.bottomLine = (View) v;
            v = itemView.findViewById(R.id.image_view_container);
            Preconditions.checkNotNullExpressionValue(v, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.imageContainer = (ViewGroup) v;
            v = itemView.findViewById(R.id.preview_image_view_1);
            Preconditions.checkNotNullExpressionValue(v, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.previewImage1 = (AppCompatImageView) v;
            v = itemView.findViewById(R.id.preview_image_view_2);
            Preconditions.checkNotNullExpressionValue(v, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.previewImage2 = (AppCompatImageView) v;
            v = itemView.findViewById(R.id.preview_image_view_3);
            Preconditions.checkNotNullExpressionValue(v, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.previewImage3 = (AppCompatImageView) v;
            v = itemView.findViewById(R.id.preview_image_view_4);
            Preconditions.checkNotNullExpressionValue(v, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.previewImage4 = (AppCompatImageView) v;
        }
    }

    /**
     * Sets the row icon to the item's current thumbnail unless the item has been released.
     */
    public static final void updateThumbnail(SpecialCleanItem packageItem, ItemViewHolder holder) {
        Preconditions.checkNotNullParameter(packageItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (!packageItem.released) {
            holder.iconView.setImageDrawable(packageItem.thumbnail);
        }
    }

    /**
     * Hands the entry list to JunkCache, then launches ImageDetailActivity with the category, a
     * title and extraInfo as extras. For categories 6 and 7 the title is a string resource
     * formatted with the item's title; for all others it is detailTitle.
     */
    public static final void openDetail(SpecialCleanItem packageItem, View view) {
        Preconditions.checkNotNullParameter(packageItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        JunkCache.store(packageItem.junkInfos);
        Intent detailIntent = new Intent(packageItem.context, ImageDetailActivity.class);
        detailIntent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), packageItem.category);
        if (packageItem.category == 6 || packageItem.category == 7) {
            detailIntent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), packageItem.context.getString(R.string.special_clean_detail_toolbar_title_short_video, packageItem.title));
        } else {
            detailIntent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), packageItem.detailTitle);
        }
        detailIntent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), packageItem.extraInfo);
        // SINGLE_TOP together with CLEAR_TOP reuses an existing detail activity and clears any
        // activities above it, instead of stacking another instance.
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(packageItem.context instanceof Activity)) {
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        packageItem.context.startActivity(detailIntent);
    }

}
