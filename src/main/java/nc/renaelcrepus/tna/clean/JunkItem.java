package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.AppJunkInfo;

import java.util.List;

/**
 * One junk file in a special-clean detail list: a thumbnail cell of a 3-column grid with a check box
 * (checkState as ThreeStateView: 0 checked, 1 unchecked). FileDetailItem shows the same data as a row.
 */
public class JunkItem extends BaseItem {
    public final Context context;
    public final int cleanType;
    public final AppJunkInfo info;
    public int checkState = 1;
    public JunkListener listener;

    public JunkItem(Context context, int cleanType, AppJunkInfo info) {
        this.context = context;
        this.cleanType = cleanType;
        this.info = info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.special_clean_junk_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ApkAdapter adapter) {
        return new JunkViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ApkAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        JunkViewHolder holder = (JunkViewHolder) viewHolder;
        ImageLoader.with(context).load(info.path).apply(ImageOptions.CENTER_CROP).into(holder.thumbnailView);
        int dot = info.path == null ? -1 : info.path.lastIndexOf('.');
        boolean video = dot >= 0 && StringLookup.primarySet.contains(info.path.substring(dot + 1));
        holder.videoIconView.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.stateView.setState(checkState);
        holder.itemView.setOnClickListener(view -> toggleChecked(holder));
    }

    /** Flips the check and tells the listener. */
    public final void toggleChecked(JunkViewHolder holder) {
        checkState = checkState == 0 ? 1 : 0;
        holder.stateView.setState(checkState);
        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public static final class JunkViewHolder extends BaseViewHolder {
        public final AppCompatImageView thumbnailView;
        public final AppCompatImageView videoIconView;
        public final ThreeStateView stateView;

        public JunkViewHolder(View view, ApkAdapter<?> adapter) {
            super(view, adapter, false);
            // Square cells: a third of the screen width.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = BitmapConverter.getScreenWidth() / 3;
                view.setLayoutParams(params);
            }
            thumbnailView = view.findViewById(R.id.thumbnail_image_view);
            videoIconView = view.findViewById(R.id.video_icon_view);
            stateView = view.findViewById(R.id.three_state_view);
        }
    }
}
