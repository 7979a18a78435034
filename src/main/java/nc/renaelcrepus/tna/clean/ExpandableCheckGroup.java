/*
 * RecyclerView header item for an expandable group of junk entries. It shows the title, the total
 * size and a three-state checkbox summing up its children's check states. Adding a child adds its
 * size to the total and wires the child's change listener to forward to the group's listener.
 * Clicking the checkbox checks or clears every child at once. Clicking the row toggles expansion
 * through the holder and redraws the arrow and bottom divider.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.ArrayList;
import java.util.List;

public final class ExpandableCheckGroup extends BaseItem implements ExpandableItem, ExpandableGroup {

  public final Context context;
  public final String title;

  public boolean expanded;
  public final ArrayList<JunkItem> children;
  /**
   * Only grows in addChild; nothing here subtracts when a child is removed or cleaned.
   */
  public long totalSize;

  public JunkListener changeListener;

  /**
   * Constructor.
   */
  public ExpandableCheckGroup(
      Context context,
      String title) {
    this.context = context;
    this.title = title;

    children = new ArrayList<>();
  }

  /**
   * Add a child item.
   */
  public final void addChild(JunkItem childItem) {
    children.add(childItem);
    totalSize += childItem.info.size;
    // The forwarder reads changeListener each time it fires, so a listener set after the children
    // were added still receives their changes.
    childItem.listener = new JunkListener() {
      @Override
      public void onChanged() {
        if (changeListener != null) {
          changeListener.onChanged();
        }
      }
    };
  }

  // Only fails with a NullPointerException when a child is null.
  @Override
  public void release() {
    for (JunkItem childItem : children) {
      if (childItem == null) {
        throw new NullPointerException();
      }
    }
  }

  /**
   * Set a change listener.
   */
  public final void setChangeListener(JunkListener listener) {
    changeListener = listener;
  }

  // ExpandableItem
  @Override
  public int getItemType() {
    return 0;
  }

  @Override
  public List<JunkItem> getChildren() {
    return children;
  }

  @Override
  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  @Override
  public boolean isExpanded() {
    return expanded;
  }

  // BaseItem
  @Override
  public int getLayoutId() {
    return R.layout.special_clean_image_detail_head;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(View itemView,
      ItemAdapter adapter) {
    return new ExpandableGroupViewHolder(itemView, adapter);
  }

  @Override
  public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder,
      int position, List payloads) {

    ExpandableGroupViewHolder viewHolder = (ExpandableGroupViewHolder) holder;

    viewHolder.titleLabel.setText(title);
    viewHolder.sizeLabel.setText(ByteSizeFormatter.instance.format(totalSize, true));
    if (totalSize == 0) {
      viewHolder.sizeLabel.setTextColor(ContextCompat.getColor(context,
          R.color.black_36_transparent));
      // An emptied group shows as collapsed (changing the adapter while it binds is not allowed).
      expanded = false;
    } else {
      viewHolder.sizeLabel.setTextColor(ContextCompat.getColor(context,
          R.color.primary_green));
    }

    // Counts unchecked children. With three children and one unchecked the state is 2, with all
    // three unchecked it is 0, and with none unchecked it is 1. An empty group also gets 1.
    int unselectedCount = 0;
    for (JunkItem item : children) {
      if (item.checkState == 0) {
        unselectedCount++;
      }
    }
    // 1: all selected, 0: none selected, 2: partly selected
    viewHolder.threeStateView.setState(
        (unselectedCount == 0)
            ? 1
            : (unselectedCount == children.size()) ? 0
                : 2);

    // Listeners are reassigned on every bind so they capture the current recycled holder.
    viewHolder.checkboxContainer.setOnClickListener((v) -> onCheckboxClick(viewHolder));
    viewHolder.arrowImage.setImageResource(expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
    // The arrow and divider are redrawn from expanded after toggleSelection, so they follow
    // whatever state that call leaves.
    viewHolder.itemView.setOnClickListener((v) -> {
      viewHolder.toggleSelection();
      viewHolder.arrowImage.setImageResource(expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);

      if (expanded) {
        viewHolder.bottomLine.setVisibility(View.INVISIBLE);
      } else {
        viewHolder.bottomLine.setVisibility(View.VISIBLE);
      }
    });
    // The divider is hidden while expanded, so it only separates a collapsed group from the next
    // row.
    if (expanded) {
      viewHolder.bottomLine.setVisibility(View.INVISIBLE);
    } else {
      viewHolder.bottomLine.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public boolean equals(Object other) {
    // Identity equality keeps two groups with the same title and contents distinct in the adapter.
    return this == other;
  }

  @Override
  public int hashCode() {
    int result = context.hashCode();
    result = 31 * result + title.hashCode();
    result = 31 * result + children.hashCode();
    result = 31 * result + Long.hashCode(totalSize);
    result = 31 * result + Boolean.hashCode(expanded);
    result = 31 * result + (changeListener == null ? 0 : changeListener.hashCode());
    return result;
  }

  private void onCheckboxClick(ExpandableGroupViewHolder holder) {
    // An empty group ignores clicks, leaving its shown state unchanged.
    if (children.isEmpty()) {
      return;
    }

    // Any state other than 0, whether all or partly checked, counts as checked. So a click on a
    // partly checked group (2) clears every child, and a click on 0 checks them all.
    boolean wasChecked = holder.threeStateView.getState() != 0;
    holder.threeStateView.setState(wasChecked ? 0 : 1);
    for (JunkItem child : children) {
      child.checkState = wasChecked ? 0 : 1;
    }

    if (changeListener != null) {
      changeListener.onChanged();
    }
  }

  public final class ExpandableGroupViewHolder extends SelectableViewHolder {

    public final TextView titleLabel;
    public final TextView sizeLabel;

    public final ViewGroup checkboxContainer;
    public final ThreeStateView threeStateView;
    public final AppCompatImageView arrowImage;
    public final View bottomLine;

    public ExpandableGroupViewHolder(View root, ItemAdapter<?> adapter) {
      super(root, adapter);
      titleLabel = root.findViewById(R.id.title_label);
      sizeLabel = root.findViewById(R.id.size_label);
      threeStateView = root.findViewById(R.id.three_state_view);
      checkboxContainer = root.findViewById(R.id.checkbox_container);
      arrowImage = root.findViewById(R.id.arrow_image_view);
      bottomLine = root.findViewById(R.id.bottom_line);
    }
  }
}
