/*
 * Presents one file as a selectable row in a list adapter. The constructor takes the path held in
 * info.extension and derives the displayed name and icon from it. onCreateViewHolder builds a
 * FileItemHolder that caches the row's views, and onBindViewHolder fills those views and wires the
 * share and checkbox clicks. Selection lives in the inherited mode field: setExpanded and
 * toggleSelection write it, the ThreeStateView shows it, and toggleSelection then notifies the
 * ChangeListener2 given to bindData. shareFile starts an activity for the file with a URI and a
 * looked-up MIME type, then logs an event for some counts.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.FileTypeInfo;
import com.oh.device.support.AppFileProvider;

import java.io.File;
import java.util.List;

import kotlin.text.StringsKt;

public final class FileItem extends FileTypeCategory {

    /**
     * Set by bindData and notified after each checkbox toggle; when null, a toggle only updates
     * the view.
     */
    public ChangeListener2 listener;

    /**
     * Last path segment of info.extension, shown as the row title; for example, /a/b/report.pdf
     * gives report.pdf.
     */
    public final String fileName;

    public final int iconRes;

    public FileItem(@NonNull Context context, @NonNull FileTypeInfo info) {
        super(context, info);

        this.fileName = new File(info.extension).getName();
        // The icon is chosen from the text after the last occurrence of a decoded delimiter; when
        // the delimiter is absent, substringAfterLast falls back to the whole path.
        this.iconRes = FileIconMapper.getFileIconResource(StringsKt.substringAfterLast(info.extension, ObfuscatedStrings.decode(new byte[]{}, new byte[]{}), info.extension));
    }

    /**
     * Looks up the row's child views once per inflated row, so binding doesn't repeat
     * findViewById; the casts throw ClassCastException if the layout's ids hold other view types.
     */
    public final class FileItemHolder extends ItemViewHolder {

        public AppCompatImageView iconView;

        public TextView titleView;

        public TextView subtitleView;

        public ThreeStateView stateView;

        public ViewGroup checkboxContainer;

        public View shareView;

        public FileItemHolder(@NonNull View itemView,
                              @NonNull ItemAdapter<?> adapter) {
            super(itemView, adapter);
            View view = itemView.findViewById(R.id.icon_image_view);
            this.iconView = (AppCompatImageView) view;

            View view2 = itemView.findViewById(R.id.title_label);
            this.titleView = (TextView) view2;

            View view3 = itemView.findViewById(R.id.subtitle_label);
            this.subtitleView = (TextView) view3;

            View view4 = itemView.findViewById(R.id.three_state_view);
            this.stateView = (ThreeStateView) view4;

            View checkboxContainer = itemView.findViewById(R.id.checkbox_container);
            this.checkboxContainer = (ViewGroup) checkboxContainer;

            this.shareView = itemView.findViewById(R.id.share_view);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.space_clean_detail_file_item;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Identity equality, so two items built for the same file are still distinct entries.
        return this == obj;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int result = (this.listener != null ? this.listener.hashCode() : 0) * 31;
        if (this.fileName != null) {
            i = this.fileName.hashCode();
        }
        // Computes (listenerHash*31 + nameHash)*31 + iconRes; with no listener and no name, both
        // hashes count as 0 and the result is just iconRes.
        return (result + i) * 31 + this.iconRes;
    }

    @Override
    public void bindData(@Nullable ChangeListener2 changeListener) {
        this.listener = changeListener;
    }

    @Override
    public void setExpanded(boolean z) {
        // Inverts the flag into the selection mode: true gives 1^1 = 0, and false gives 0^1 = 1.
        this.mode = (z ? 1 : 0) ^ 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAdapter<?> adapter,
                                 @NonNull ItemViewHolder viewHolder,
                                 int i,
                                 @NonNull List<?> list) {
        // A holder of any other type is replaced by null, so the cast below cannot throw and
        // binding is skipped.
        if (!(viewHolder instanceof FileItem.FileItemHolder)) {
            viewHolder = null;
        }
        FileItem.FileItemHolder fileItemHolder = (FileItem.FileItemHolder) viewHolder;
        if (fileItemHolder != null) {
            fileItemHolder.iconView.setImageResource(this.iconRes);
            fileItemHolder.titleView.setText(this.fileName);
            fileItemHolder.subtitleView.setText(ByteSizeFormatter.instance.format(info.totalSize, true));
            fileItemHolder.shareView.setOnClickListener(view -> shareFile(this, view));
            // Mode is re-applied on every bind because a recycled holder still shows the previous
            // row's state.
            fileItemHolder.stateView.setState(mode);
            fileItemHolder.checkboxContainer.setOnClickListener(view -> toggleSelection(this, fileItemHolder, view));
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull View view, @NonNull ItemAdapter<?> adapter) {
        return new FileItem.FileItemHolder(view, adapter);
    }

    /**
     * Builds an intent for the file at info.extension and starts it from item.context; any
     * exception while building or starting only shows a toast, and the event logging below still
     * runs after such a failure.
     */
    public static final void shareFile(@NonNull FileItem item,
                                       @NonNull View view) {
        Intent intent = null;
        try {
            intent = new Intent(ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
            Uri uri = null;

            File file = new File(item.info.extension);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = AppFileProvider.toContentUri(file);
            } else {
                uri = Uri.fromFile(file);
            }

            int type_index = StringUtils.indexOf(item.info.extension, ObfuscatedStrings.decode(new byte[]{}, new byte[]{}), 0, false, 6);
            String file_MIME_type = null;
            // When a position is found, the suffix after it is looked up as an extension; a result
            // of -1 leaves the MIME type null for the fallback lookup.
            if (type_index != -1) {
                String type = item.info.extension.substring(type_index + 1);
                file_MIME_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
            }
            //若mime_type为空
            if (TextUtils.isEmpty(file_MIME_type)) file_MIME_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));

            // 设置URI和MIME类型
            intent.setDataAndType(uri, file_MIME_type);


            // NEW_TASK lets startActivity work when item.context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // Without this grant, the receiving activity could not read the content URI produced
            // on Android N and later.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            item.context.startActivity(intent);

        } catch (Exception e) {
            Toast.makeText(item.context, item.context.getString(R.string.wx_clean_detail_share_file_error), Toast.LENGTH_LONG).show();
        }

        String eventName = null;
        // Only counts 3, 4 and 6 map to an event name; any other count returns without logging.
        switch (item.info.count) {
            case 3:
                eventName = ObfuscatedStrings.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventName = ObfuscatedStrings.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                eventName = ObfuscatedStrings.decode(new byte[]{}, new byte[]{});
                break;
            default:
                return;
        }
        ExecutorHolder2.logMessage(eventName);
    }

    public static final void toggleSelection(@NonNull FileItem item,
                                             @NonNull ItemViewHolder viewHolder,
                                             @NonNull View view) {
        // The cast relies on this being reached only from the checkbox listener that
        // onBindViewHolder sets on a FileItemHolder.
        FileItem.FileItemHolder fileItemHolder = (FileItem.FileItemHolder) viewHolder;
        // Flips the state: a displayed 0 becomes 1, and any other state, including a third one,
        // becomes 0.
        item.mode = fileItemHolder.stateView.getState() != 0 ? 0 : 1;
        fileItemHolder.stateView.setState(item.mode);
        if (item.listener != null) {
            ChangeListener2 changeListener = item.listener;
            changeListener.onChanged();
        }
    }
}
