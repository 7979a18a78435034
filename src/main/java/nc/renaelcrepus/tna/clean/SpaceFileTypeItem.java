/*
 * Home-screen list item for one storage category. It keeps a list of file types, unique by
 * extension, with their summed size, and shows the icon, title, description and formatted size. It
 * shows a progress bar instead of the preview while loading. Tapping the row opens the space
 * detail screen for the first file type, and only when at least one type is present.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.spaceclean.SpaceDetailActivity;
import com.oh.clean.data.FileTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型文件项目.
 */
public final class SpaceFileTypeItem extends BaseItem {
  public final Context context;
  public final String title;
  public final int iconRes;
  public final String description;

  /**
   * Read only while binding, so the adapter must rebind the item after this changes for the
   * progress bar to switch.
   */
  public boolean loading;

  public final List<FileTypeInfo> fileTypes;
  public long totalSize;

  /**
   * Constructor.
   */
  public SpaceFileTypeItem(Context context, String title, int iconRes,
      String description) {
    this.context = context;
    this.title = title;
    this.iconRes = iconRes;
    this.description = description;

    fileTypes = new ArrayList<>();
  }

  /**
   * Add a file type info.
   */
  public final void addFileType(FileTypeInfo fileTypeInfo) {
    // A type whose extension is already present is dropped without changing the total;
    // TextUtils.equals also treats two null extensions as the same.
    for (FileTypeInfo typeInfo : fileTypes) {
      if (TextUtils.equals(typeInfo.extension, fileTypeInfo.extension)) {
        return;
      }
    }
    fileTypes.add(fileTypeInfo);
    // For example, adding extensions with sizes of 100 and 50 bytes, then the first again, leaves
    // totalSize at 150.
    totalSize += fileTypeInfo.totalSize;
  }

  /**
   * Clear all file types.
   */
  public final void clearFileTypes() {
    fileTypes.clear();
    // The total is reset with the list, so a fresh scan can refill both without counting anything
    // twice.
    totalSize = 0;
  }

  // BaseItem
  @Override
  public int getLayoutId() {
    return R.layout.space_clean_home_text_item;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(View itemView,
      ItemAdapter adapter) {
    return new SpaceFileTypeViewHolder(itemView, adapter);
  }

  @Override
  public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder,
      int position, List payloads) {
    SpaceFileTypeViewHolder viewHolder = (SpaceFileTypeViewHolder) holder;

    viewHolder.iconImage.setImageResource(iconRes);
    viewHolder.titleLabel.setText(title);
    viewHolder.sizeLabel.setText(ByteSizeFormatter.instance.format(totalSize, true));
    viewHolder.descLabel.setText(description);
    // A zero total is drawn in the faded colour; any positive size uses the highlight colour.
    viewHolder.sizeLabel.setTextColor(ContextCompat.getColor(context,
        totalSize == 0 ? R.color.black_36_transparent :
            R.color.space_size_label_positive));
    viewHolder.itemView.setOnClickListener((v) -> openSpaceDetail());
    // INVISIBLE keeps the preview's space while loading so the row height doesn't jump. GONE
    // removes the progress bar from layout once loading finishes.
    if (loading) {
      viewHolder.previewContainer.setVisibility(View.INVISIBLE);
      viewHolder.progressBar.setVisibility(View.VISIBLE);
    } else {
      viewHolder.previewContainer.setVisibility(View.VISIBLE);
      viewHolder.progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean equals(Object other) {
    // Identity equality, as in the other items, so items are told apart by instance and not by
    // content.
    return this == other;
  }

  @Override
  public int hashCode() {
    int result = context.hashCode();
    result = 31 * result + title.hashCode();
    result = 31 * result + ((Long) totalSize).hashCode();
    result = 31 * result + fileTypes.hashCode();
    return result;
  }

  private void openSpaceDetail() {
    if (!fileTypes.isEmpty()) {
      Intent intent = new Intent(context, SpaceDetailActivity.class);
      // Only the first file type's count is passed, under a key produced by XorDecoder.decodeXor.
      intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), fileTypes.get(0).count);
      // CLEAR_TOP with SINGLE_TOP reuses an open detail screen instead of stacking a second one.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // Starting an activity from a non-Activity context needs NEW_TASK, so the flag is added only
      // in that case.
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }
  }

  public static final class SpaceFileTypeViewHolder extends BaseViewHolder {
    public final AppCompatImageView iconImage;
    public final TextView titleLabel;
    public final TextView sizeLabel;
    public final TextView descLabel;
    public final View previewContainer;
    public final ProgressBar progressBar;

    public SpaceFileTypeViewHolder(
        View root,
        ItemAdapter<?> adapter) {
      super(root, adapter, false);
      iconImage = root.findViewById(R.id.icon_image_view);
      titleLabel = root.findViewById(R.id.title_label);
      sizeLabel = root.findViewById(R.id.size_label);
      descLabel = root.findViewById(R.id.desc_label);
      previewContainer = root.findViewById(R.id.preview_image_container);
      progressBar = root.findViewById(com.clean.iandroidh.scts.hawk.R.id.progressId);
    }
  }
}
