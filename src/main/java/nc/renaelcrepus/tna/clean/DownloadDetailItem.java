/*
 * Shows one downloaded file as a selectable row in a RecyclerView list. DownloadDetailHolder looks
 * up the row's views once. onBindViewHolder then fills them from the FileEntry with its title,
 * formatted size, formatted time and an icon chosen by file type. A click on the check box is
 * routed through onCheckBoxClick to selectListener, and each item keeps its own SimpleDateFormat.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.CheckBoxLargeView;
import com.oh.app.view.TypefaceTextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class DownloadDetailItem extends SectionItem<FileEntry> {

    public final SimpleDateFormat dateFormat;
    public final FileEntry fileEntry;
    public final Function1<DownloadDetailItem, Unit> selectListener;

    public DownloadDetailItem(FileEntry fileEntry, Function1<? super DownloadDetailItem, Unit> selectListener) {
        super(fileEntry);
        this.fileEntry = fileEntry;
        this.selectListener = (Function1<DownloadDetailItem, Unit>) selectListener;
        // The date pattern comes from XorDecoder.decodeXor, and the locale is the device default
        // at the time the item is built.
        this.dateFormat = new SimpleDateFormat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Locale.getDefault());
    }

    @Override
    public boolean equals(Object other) {
        // Compares by identity only, so two items wrapping the same FileEntry are never equal.
        return this == other;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_download_info_detail;
    }

    // Copies the check box state into the item and notifies the listener.
    public static final void onCheckBoxClick(DownloadDetailItem item, DownloadDetailHolder holder, View view) {
        // The inherited selected flag is written before the listener runs, so the listener reads
        // the updated state from the item it receives.
        item.selected = holder.checkBox.checked;
        item.selectListener.invoke(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ApkAdapter adapter) {
        return new DownloadDetailHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ApkAdapter adapter, RecyclerView.ViewHolder holder, int position, List payload) {
        DownloadDetailHolder dialogHolder = (DownloadDetailHolder) holder;
        dialogHolder.titleView.setText(this.fileEntry.title);
        // Uses the size field inherited from SectionItem, not a field of fileEntry.
        dialogHolder.sizeView.setText(ByteSizeFormatter.INSTANCE.format(this.size, true));
        // The time is boxed to Long because SimpleDateFormat.format(Object) accepts a Number and
        // treats it as milliseconds since the epoch.
        dialogHolder.subTitleView.setText(this.dateFormat.format(Long.valueOf(this.fileEntry.time)));
        // Restores the check box from the item, since a recycled holder may still show the state
        // of the item it bound before.
        dialogHolder.checkBox.setChecked(this.selected);
        // A new listener is set on every bind, so a click reaches the item now bound and not one
        // this holder showed earlier.
        dialogHolder.checkBox.setOnClickListener(view -> onCheckBoxClick(this, dialogHolder, view));
        // Icon by file type; unknown types keep the current icon
        switch (this.fileEntry.type) {
            case 1:
                dialogHolder.iconView.setImageResource(R.drawable.svg_download_file_type_apk);
                return;
            case 2:
                dialogHolder.iconView.setImageResource(R.drawable.svg_download_file_type_zip);
                return;
            // Type 3 falls through to default, so it also leaves the icon unchanged.
            case 3:
            default:
                return;
            case 4:
                dialogHolder.iconView.setImageResource(R.drawable.svg_download_file_type_text);
                return;
            case 5:
                dialogHolder.iconView.setImageResource(R.drawable.svg_download_file_type_music);
                return;
            case 6:
                dialogHolder.iconView.setImageResource(R.drawable.svg_download_file_type_video);
                return;
        }
    }

    public static final class DownloadDetailHolder extends BaseViewHolder {
        public final CheckBoxLargeView checkBox;
        public final AppCompatImageView iconView;
        public final TextView sizeView;
        public final TextView subTitleView;
        public final TextView titleView;

        public DownloadDetailHolder(View view, ApkAdapter<?> adapter) {
            super(view, adapter, false);
            View findViewById = view.findViewById(R.id.titleLabel);
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.sizeLabel);
            // The size label is cast to TypefaceTextView but stored as a plain TextView.
            this.sizeView = (TypefaceTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.subTitleLabel);
            this.subTitleView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.checkBox);
            this.checkBox = (CheckBoxLargeView) findViewById4;
            View findViewById5 = view.findViewById(R.id.iconImageView);
            this.iconView = (AppCompatImageView) findViewById5;
        }
    }
}
