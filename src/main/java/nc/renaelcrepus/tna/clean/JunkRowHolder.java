package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

/** View holder of the junk-clean rows (category, app, junk group, file). */
public final class JunkRowHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView iconView;
    public final TextView titleLabel;
    public final TextView sizeLabel;
    public final ProgressBar progressBar;
    public final ViewGroup checkboxContainer;
    public final ThreeStateView checkBox;
    public final AppCompatImageView arrowView;

    public JunkRowHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.icon_image_view);
        titleLabel = itemView.findViewById(R.id.title_label);
        sizeLabel = itemView.findViewById(R.id.size_label);
        progressBar = itemView.findViewById(R.id.progress_bar);
        checkboxContainer = itemView.findViewById(R.id.checkbox_container);
        checkBox = itemView.findViewById(R.id.three_state_view);
        arrowView = itemView.findViewById(R.id.arrow_image_view);
    }

    // Shows the row's size, check state and, for a row with sub-rows, the expand arrow.
    public void bindCommon(String title, long size, int checkState, boolean expandable, boolean expanded) {
        titleLabel.setText(title);
        sizeLabel.setText(ByteSizeFormatter.instance.format(size, true));
        checkBox.setState(checkState);
        arrowView.setVisibility(expandable ? View.VISIBLE : View.INVISIBLE);
        arrowView.setImageResource(expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
    }

    // Hidden rows take no space.
    public void setHidden(boolean hidden) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.height = hidden ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
        }
        itemView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
