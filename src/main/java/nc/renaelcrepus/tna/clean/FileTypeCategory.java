/*
 * Base list item for one file-type category: it holds the Android context, the FileTypeInfo
 * describing the category and a mutable mode starting at 1. Binding data and expanding or
 * collapsing are left to subclasses, and the nested ItemViewHolder is the holder type the item
 * binds to.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;

import com.oh.clean.data.FileTypeInfo;

public abstract class FileTypeCategory extends BaseItem<FileTypeCategory.ItemViewHolder> {

    public static class ItemViewHolder extends BaseViewHolder {

        public ItemViewHolder(final View itemView, final ItemAdapter<?> host) {
            super(itemView, host, false);
            // The third super argument is false; this null check on itemView only runs after the
            // base holder constructor has finished.
            Preconditions.checkNotNullParameter(itemView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public final Context context;

    /**
     * 分类信息
     */
    public final FileTypeInfo info;

    public int mode = 1;

    public FileTypeCategory(final Context context, final FileTypeInfo info) {
        // Both parameters are checked before either field is assigned, so a null argument fails
        // construction before any state is stored.
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(info, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context = context;
        this.info = info;
    }

    /**
     * 绑定数据
     */
    public abstract void bindData(ChangeListener2 listener);

    /**
     * 设置展开状态
     */
    public abstract void setExpanded(boolean status);

}
