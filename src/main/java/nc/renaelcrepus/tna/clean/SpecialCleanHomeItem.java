/*
 * A RecyclerView row for one category of cleanable files. Callers feed it AppJunkInfo entries
 * through addJunkInfo, which drops duplicate paths and keeps a running byte total. bindViewHolder
 * then writes the title, the formatted total, a per-type icon and the progress and separator
 * visibility into the ViewHolder. A tap goes through openDetail, which hands the entry list to
 * JunkCache and starts an image or a file detail activity chosen by type. The constructor sets
 * showProgress to true, so the row shows a spinner in place of its size until a caller clears that
 * flag.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.specialclean.filedetail.FileDetailActivity;
import com.oh.app.modules.specialclean.imagedetail.ImageDetailActivity;
import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.List;

public final class SpecialCleanHomeItem extends BaseItem implements ReleasableItem {
	
	public final Context context;
	/**
	 * Numeric category code. Values 1 to 5 pick an icon in bindViewHolder, and in openDetail 1, 3,
	 * 5, 6 and 7 open ImageDetailActivity while every other value opens FileDetailActivity.
	 */
	public final int type;
	public final String title;
	public final String filePath;
	public final String folderName;
	public final ArrayList<AppJunkInfo> junkInfos;
	/**
	 * Sum of the sizes of accepted entries; it changes only through addJunkInfo, which only adds
	 * to it.
	 */
	public long totalSize;
	/**
	 * The false default is overwritten with true at the end of the constructor.
	 */
	public boolean showProgress = false;
	public boolean bottomLineHidden;
	
	public SpecialCleanHomeItem(final Context context, final int type,
			final String title, final String filePath, final String folderName) {
		// Null arguments are rejected before any field is assigned.
		NullChecks.requireNonNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
		NullChecks.requireNonNull(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
		NullChecks.requireNonNull(filePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
		NullChecks.requireNonNull(folderName, StringDecoder.decode(new byte[]{}, new byte[]{}));
		
		this.context = context;
		this.type = type;
		this.title = title;
		this.filePath = filePath;
		this.folderName = folderName;
		
		junkInfos = new ArrayList<>();
		showProgress = true;
	}
	
	/**
	 * Linear scan over the existing entries, so each add costs time proportional to the list
	 * length. Example: adding paths a (100), b (50) and then a (30) keeps two entries with
	 * totalSize 150, because the second a is ignored. TextUtils.equals also treats two null paths
	 * as equal.
	 */
	public final void addJunkInfo(final AppJunkInfo junkInfo) {
		NullChecks.requireNonNull(junkInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Skip entries whose path is already listed
		for (final AppJunkInfo info : junkInfos) {
			if (TextUtils.equals(info.path, junkInfo.path)) {
				return;
			}
		}
		junkInfos.add(junkInfo);
		totalSize += junkInfo.size;
	}
	
	public final void setBottomLineHidden(final boolean bottomLineHidden) {
		this.bottomLineHidden = bottomLineHidden;
	}
	
	
	@Override
	public int getLayoutId() {
		return R.layout.speical_clean_home_common_item;
	}
	
	@Override
	public RecyclerView.ViewHolder createViewHolder(final View itemView,
			final ItemAdapter adapter) {
		NullChecks.requireNonNull(itemView, StringDecoder.decode(new byte[]{}, new byte[]{}));
		return new ViewHolder(itemView, adapter);
		
	}
	
	@Override
	public void bindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder,
			int position, List payloads) {
		ViewHolder viewHolder = (ViewHolder) holder;
		NullChecks.requireNonNull(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
		NullChecks.requireNonNull(payloads, StringDecoder.decode(new byte[]{}, new byte[]{}));
		viewHolder.titleView.setText(title);
		viewHolder.sizeView.setText(ByteSizeFormatter.INSTANCE
				.format(totalSize, true));
		// A total of exactly zero uses the black_36_transparent color; any other total uses
		// primary_green.
		viewHolder.sizeView.setTextColor(
				ContextColors.getColor(context,
						totalSize == 0L ? R.color.black_36_transparent :
								R.color.primary_green
				));
		// Types outside 1 to 5 set no image, so the view keeps whatever drawable it already holds.
		switch (type) {
			case 1:
				viewHolder.iconView.setImageResource(
						R.drawable.svg_special_clean_video);
				break;
			case 2:
				viewHolder.iconView.setImageResource(
						R.drawable.svg_special_clean_audio);
				break;
			case 3:
				viewHolder.iconView.setImageResource(
						R.drawable.svg_special_clean_picture);
				break;
			case 4:
				viewHolder.iconView.setImageResource(
						R.drawable.svg_special_clean_file);
				break;
			case 5:
				viewHolder.iconView.setImageResource(
						R.drawable.svg_special_clean_emoji);
				break;
		}
		
		if (bottomLineHidden) {
			viewHolder.bottomLine.setVisibility(View.GONE);
		} else {
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
		}
		// INVISIBLE keeps the size label and right icon taking their layout space while the
		// spinner shows; the spinner itself is GONE otherwise.
		if (showProgress) {
			viewHolder.progressBar.setVisibility(View.VISIBLE);
			viewHolder.sizeView.setVisibility(View.INVISIBLE);
			viewHolder.rightIcon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.progressBar.setVisibility(View.GONE);
			viewHolder.sizeView.setVisibility(View.VISIBLE);
			viewHolder.rightIcon.setVisibility(View.VISIBLE);
			
		}
		
		// The listener is set again on every bind, so a recycled view always opens the item it
		// currently shows.
		viewHolder.itemView.setOnClickListener((view) -> {
			openDetail(SpecialCleanHomeItem.this, view);
		});
	}
	
	@Override
	public boolean equals(final Object other) {
		// Equality is identity only: two items with identical fields are still unequal.
		return this == other;
	}
	
	@Override
	public int hashCode() {
		// Mixes context, type, title (through CommonUtils.combineHash), the entry list, the total
		// and both flags. The result therefore changes whenever entries are added or a flag is
		// changed.
		int result = context.hashCode();
		result = 31 * result + type;
		result = CommonUtils.combineHash(title, 31 * result, 31);
		result = result + junkInfos.hashCode();
		result = 31 * result + Long.hashCode(totalSize);
		result = 31 * result + Boolean.hashCode(showProgress);
		result = 31 * result + Boolean.hashCode(bottomLineHidden);
		return result;
	}
	
	
	/**
	 * Nothing is held that needs releasing, so this is a no-op.
	 */
	@Override
	public void release() {
	
	}
	
	
	public static final void openDetail(final SpecialCleanHomeItem item,
			final View view) {
		NullChecks.requireNonNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The entry list is handed to JunkCache before any activity starts, whichever branch runs.
		JunkCache.store(item.junkInfos);
		switch (item.type) {
			case 1:
			case 3:
			case 5:
			case 6:
			case 7:
				Intent intent = new Intent(item.context,
						ImageDetailActivity.class);
				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item.type);
				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item.filePath);
				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item.folderName);
				// SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity and
				// clears any activities above it.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Starting an activity from a non-Activity context requires
				// FLAG_ACTIVITY_NEW_TASK.
				if (!(item.context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				item.context.startActivity(intent);
				break;
			// Types 0, 2 and 4, and any value not listed above, take the file detail path with the
			// same three extras and flags.
			case 0:
			case 2:
			case 4:
			default:
				intent = new Intent(item.context, FileDetailActivity.class);
				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item.type);
				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item.filePath);
				intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item.folderName);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (!(item.context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				item.context.startActivity(intent);
		}
	}
	
	/**
	 * Looks up the six child views once per inflated row. checkNotNull fails as soon as the layout
	 * lacks one of the ids, and each view is then cast to the type the bind code uses.
	 */
	public final class ViewHolder extends BaseViewHolder {
		public final AppCompatImageView iconView;
		public final TextView titleView;
		public final TextView sizeView;
		public final View bottomLine;
		public final ProgressBar progressBar;
		public final View rightIcon;
		
		public ViewHolder(final View itemView,
				final ItemAdapter<?> adapter) {
			super(itemView, adapter, false);
			NullChecks.requireNonNull(SpecialCleanHomeItem.this,
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			NullChecks.requireNonNull(itemView, StringDecoder.decode(new byte[]{}, new byte[]{}));
			View iconView = itemView.findViewById(R.id.icon_image_view);
			NullChecks.checkNotNull(iconView, StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.iconView = (AppCompatImageView) iconView;
			View titleView = itemView.findViewById(R.id.title_label);
			NullChecks.checkNotNull(titleView, StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.titleView = (TextView) titleView;
			View sizeView = itemView.findViewById(R.id.size_label);
			NullChecks.checkNotNull(sizeView, StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.sizeView = (TextView) sizeView;
			View bottomLine = itemView.findViewById(R.id.bottom_line_view);
			NullChecks.checkNotNull(bottomLine, StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.bottomLine = bottomLine;
			View progressBar = itemView.findViewById(R.id.scan_progress_bar);
			NullChecks.checkNotNull(progressBar, StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.progressBar = (ProgressBar) progressBar;
			
			View rightIcon = itemView.findViewById(R.id.right_icon);
			NullChecks.checkNotNull(rightIcon, StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.rightIcon = rightIcon;
		}
		
		
	}
}
