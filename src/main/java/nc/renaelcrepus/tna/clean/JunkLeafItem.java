package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;

import com.oh.app.R;
import com.oh.clean.data.AppJunkInfo;

import java.io.File;
import java.util.List;

/** One junk file or folder, shown under its junk group; it is cleaned with its group. */
public final class JunkLeafItem extends BaseItem<JunkRowHolder> {
    public final Context context;
    public final AppJunkInfo junkInfo;

    public JunkLeafItem(Context context, AppJunkInfo junkInfo) {
        this.context = context;
        this.junkInfo = junkInfo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.junk_clean_sub_item;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public JunkRowHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new JunkRowHolder(view);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, JunkRowHolder holder, int position, List<?> payloads) {
        String path = junkInfo.path == null ? "" : junkInfo.path;
        holder.bindCommon(new File(path).getName(), junkInfo.size, 0, false, false);
        holder.itemView.setPadding(JunkSubItem.indent(context, 3), 0, holder.itemView.getPaddingRight(), 0);
        holder.iconView.setImageDrawable(null);
        holder.checkboxContainer.setVisibility(View.INVISIBLE);
        holder.itemView.setOnClickListener(null);
    }
}
