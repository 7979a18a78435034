/*
 * Builds one RecyclerView row for a junk file: the item holds an AppJunkInfo and, when bound,
 * picks a title, icon and size label and wires up taps. bindViewHolder fills a
 * FileDetailViewHolder and caches the display name and any loaded package icon in fields, so later
 * binds reuse them. Icons for paths with certain suffixes are read off the main thread through
 * ExecutorHolder and applied back on the main looper. release() sets a flag that both of those
 * steps check, so no icon is applied after release. Tapping the checkbox toggles checkState and
 * notifies the listener, and tapping the row tries to open the file in another activity.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.AppJunkInfo;
import com.oh.device.support.AppFileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.text.StringsKt;

public final class FileDetailItem extends JunkItem implements ReleasableItem {
	public final int fileType;
	/**
	 * Chosen once from the text after the path's last delimiter; substringAfterLast falls back to
	 * the whole path when the delimiter is absent.
	 */
	public final int placeholderRes;
	/**
	 * Null until a background load sets it; once non-null, every later bind shows it instead of
	 * the placeholder.
	 */
	public Drawable icon;
	/**
	 * Set by release(); checked both before the background icon load and before its result is
	 * applied on the main thread.
	 */
	public boolean released;
	/**
	 * Computed on the first bind and reused while it stays non-empty.
	 */
	public String displayName;

	public FileDetailItem(Context context, int fileType, AppJunkInfo applicationInfo) {
		super(context, fileType, applicationInfo);
		Intrinsics.㬼(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		Intrinsics.㬼(applicationInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		this.fileType = fileType;
		this.placeholderRes = FileIconMapper.getFileIconResource(StringsKt.substringAfterLast(applicationInfo.path, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), applicationInfo.path));
	}

	@Override
	public void bindViewHolder(ApkAdapter xAdapter, RecyclerView.ViewHolder viewHolder, int index, List list) {
		FileDetailViewHolder holder = (FileDetailViewHolder) viewHolder;
		Intrinsics.㬼(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		Intrinsics.㬼(list, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// Type 2 gets a date title formatted from the file's access time and, without a cached
		// icon, the audio drawable; other types use the file name and the placeholder.
		if (this.fileType == 2) {
			if (TextUtils.isEmpty(this.displayName)) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
				this.displayName = simpleDateFormat.format(new Date(this.info.accessTime));
			}
		} else if (TextUtils.isEmpty(this.displayName)) {
			this.displayName = new File(this.info.path).getName();
		}
		if (this.icon != null) {
			holder.iconView.setImageDrawable(this.icon);
		} else if (this.fileType == 2) {
			holder.iconView.setImageResource(R.drawable.svg_file_icon_audio);
		} else {
			holder.iconView.setImageResource(this.placeholderRes);
			// Only paths ending in one of two suffixes are read as package archives; the
			// placeholder stays until the posted update replaces it.
			if (StringsKt.endsWith(this.info.path, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false) || StringsKt.endsWith(this.info.path, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false)) {
				// Try to load the package icon in the background
				ExecutorHolder.INSTANCE.executor.execute(() -> FileDetailItem.bindViewHolder$loadIcon(this, holder));
			}
		}
		holder.titleView.setText(this.displayName);
		holder.subtitleView.setText(ByteSizeFormatter.instance.format(this.info.size, true));
		// A recycled holder may carry another item's state, so the check state and both click
		// listeners are set again on every bind.
		holder.stateView.setState(this.checkState);
		holder.checkboxContainer.setOnClickListener(view -> FileDetailItem.bindViewHolder$lambda$0(this, holder, view));
		holder.itemView.setOnClickListener(view -> FileDetailItem.bindViewHolder$lambda$1(this, view));
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, ApkAdapter xAdapter) {
		Intrinsics.㬼(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		return new FileDetailViewHolder(view, xAdapter);
	}

	@Override
	public boolean equals(Object object) {
		return this == object;
	}

	/**
	 * Identity equality stays consistent with this hash; distinct items with the same context and
	 * type only share a bucket.
	 */
	@Override
	public int hashCode() {
		return this.context.hashCode() * 31 + this.fileType;
	}

	@Override
	public void release() {
		this.released = true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.special_clean_file_detail_item;
	}

	/**
	 * Runs on the executor thread. A null package info leaves icon unchanged but still posts the
	 * update, and any exception drops the update entirely.
	 */
	public static final void bindViewHolder$loadIcon(FileDetailItem fileDetailItem, FileDetailViewHolder fileDetailViewHolder) {
		Intrinsics.㬼(fileDetailItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		Intrinsics.㬼(fileDetailViewHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		if (!fileDetailItem.released) {
			try {
				PackageManager packageManager = fileDetailItem.context.getPackageManager();
				PackageInfo packageInfo = packageManager.getPackageArchiveInfo(fileDetailItem.info.path, 1);
				if (packageInfo != null) {
					fileDetailItem.icon = packageInfo.applicationInfo.loadIcon(packageManager);
				}
				// Views must be changed on the main thread, so the drawable is applied through a
				// Handler on the main looper.
				new Handler(Looper.getMainLooper()).post(() -> FileDetailItem.bindViewHolder$loadIcon$lambda$0(fileDetailItem, fileDetailViewHolder));
			} catch (Exception exception) {
			}
		}
	}

	public static final void bindViewHolder$loadIcon$lambda$0(FileDetailItem fileDetailItem, FileDetailViewHolder fileDetailViewHolder) {
		Intrinsics.㬼(fileDetailItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		Intrinsics.㬼(fileDetailViewHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		if (!fileDetailItem.released) {
			fileDetailViewHolder.iconView.setImageDrawable(fileDetailItem.icon);
		}
	}

	public static final void bindViewHolder$lambda$0(FileDetailItem fileDetailItem, FileDetailViewHolder fileDetailViewHolder, View view) {
		Intrinsics.㬼(fileDetailItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		Intrinsics.㬼(fileDetailViewHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// Toggles between 0 and 1: a view state of 0 becomes 1, and any other value, for example
		// 2, becomes 0.
		fileDetailItem.checkState = fileDetailViewHolder.stateView.getState() == 0 ? 1 : 0;
		fileDetailViewHolder.stateView.setState(fileDetailItem.checkState);
		if (fileDetailItem.listener != null) {
			JunkListener junkListener = fileDetailItem.listener;
			Intrinsics.checkNotNull(junkListener);
			junkListener.onChanged();
		}
	}

	public static final void bindViewHolder$lambda$1(FileDetailItem fileDetailItem, View view) {
		Intrinsics.㬼(fileDetailItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		try {
			String string;
			Intent intent = new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
			File file = new File(fileDetailItem.info.path);
			// From API 24 another app must be handed a content URI for the file; older versions
			// take a plain file URI.
			Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? AppFileProvider.toContentUri(file) : Uri.fromFile(file);
			// The extension is the text after the last match; for a match at index 5, substring(6)
			// takes the rest, and no match leaves the type null.
			int dotIndex = fileDetailItem.info.path.lastIndexOf(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
			if (dotIndex == -1) {
				string = null;
			} else {
				String path = fileDetailItem.info.path;
				int start = dotIndex + 1;
				String extension = path.substring(start);
				Intrinsics.ࠁ(extension, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
				string = StringLookup.lookup(extension);
			}
			// A null or empty lookup result falls back to a second lookup whose key depends on
			// whether fileType is 2.
			intent.setDataAndType(uri, TextUtils.isEmpty(string) ? StringLookup.lookup(fileDetailItem.fileType == 2 ? XorDecoder.decodeXor(new byte[]{}, new byte[]{}) : "") : string);
			intent.addFlags(872415232);
			intent.addFlags(1);
			fileDetailItem.context.startActivity(intent);
		} catch (Exception exception) {
			// Any failure, such as no activity able to handle the intent, shows a toast instead of
			// crashing.
			Toast.makeText(fileDetailItem.context, fileDetailItem.context.getString(R.string.wx_clean_detail_share_file_error), 1).show();
		}
	}

	/**
	 * Inner class, so each holder is tied to the FileDetailItem that created it; it caches the
	 * five row views found by id.
	 */
	public final class FileDetailViewHolder extends BaseViewHolder {
		public AppCompatImageView iconView;
		public TextView titleView;
		public TextView subtitleView;
		public ThreeStateView stateView;
		public ViewGroup checkboxContainer;

		public FileDetailViewHolder(View view, ApkAdapter<?> apkAdapter) {
			super(view, apkAdapter, false);
			Intrinsics.㬼(FileDetailItem.this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
			Intrinsics.㬼(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

			View icon = view.findViewById(R.id.icon_image_view);
			Intrinsics.ࠁ(icon, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
			this.iconView = (AppCompatImageView) icon;

			View title = view.findViewById(R.id.title_label);
			Intrinsics.ࠁ(title, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
			this.titleView = (TextView) title;

			View subtitle = view.findViewById(R.id.subtitle_label);
			Intrinsics.ࠁ(subtitle, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
			this.subtitleView = (TextView) subtitle;

			View state = view.findViewById(R.id.three_state_view);
			Intrinsics.ࠁ(state, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
			this.stateView = (ThreeStateView) state;

			View checkbox = view.findViewById(R.id.checkbox_container);
			Intrinsics.ࠁ(checkbox, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
			this.checkboxContainer = (ViewGroup) checkbox;
		}
	}
}
