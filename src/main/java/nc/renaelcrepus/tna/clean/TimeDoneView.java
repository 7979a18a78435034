package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.view.FormatScaleView;

/** Done-list header for time saved (battery saver): a title over the saved hours and minutes. */
public class TimeDoneView extends RelativeLayout {
    private final TextView titleLabel;
    private final FormatScaleView scaleView;

    public TimeDoneView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = CollectionUtils.dp(24);
        column.setPadding(padding, padding, padding, padding);
        titleLabel = new TextView(context);
        titleLabel.setTextColor(Color.WHITE);
        titleLabel.setTextSize(16f);
        titleLabel.setGravity(Gravity.CENTER);
        column.addView(titleLabel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        scaleView = new FormatScaleView(context, null);
        column.addView(scaleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(column, params);
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    /** The time saved, in ms. */
    public void setTime(long savedMs) {
        scaleView.setSaveTime(savedMs);
    }
}
