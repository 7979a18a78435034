package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.view.FormatScaleView;

/** Done-list header for a cleaned size or a cooled degree (-1 = none), with a description under it. */
public class SizeDoneView extends RelativeLayout {
    private final FormatScaleView scaleView;
    private final TextView descLabel;

    public SizeDoneView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = CollectionUtils.dp(24);
        column.setPadding(padding, padding, padding, padding);
        scaleView = new FormatScaleView(context, null);
        scaleView.setVisibility(View.GONE);
        column.addView(scaleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        descLabel = new TextView(context);
        descLabel.setTextColor(Color.WHITE);
        descLabel.setTextSize(16f);
        descLabel.setGravity(Gravity.CENTER);
        column.addView(descLabel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(column, params);
    }

    public void setSize(long bytes) {
        scaleView.setSize(bytes);
        updateScaleVisibility();
    }

    public void setDegree(int degree) {
        scaleView.setDegree(degree);
        updateScaleVisibility();
    }

    public void setDesc(String desc) {
        descLabel.setText(desc);
    }

    // Without a number only the description shows, in a larger size.
    private void updateScaleVisibility() {
        boolean hasNumber = scaleView.getSize() >= 0 || scaleView.getDegree() >= 0;
        scaleView.setVisibility(hasNumber ? View.VISIBLE : View.GONE);
        descLabel.setTextSize(hasNumber ? 16f : 24f);
    }
}
