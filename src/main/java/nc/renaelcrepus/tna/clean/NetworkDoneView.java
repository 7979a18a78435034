package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.R;

/** Done-list header for the wifi speed test: network delay and download / upload speeds. */
public class NetworkDoneView extends RelativeLayout {
    private final TextView delayLabel;
    private final TextView downloadLabel;
    private final TextView uploadLabel;

    public NetworkDoneView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = CollectionUtils.dp(24);
        column.setPadding(padding, padding, padding, padding);
        delayLabel = addLabel(column, 24f);
        downloadLabel = addLabel(column, 16f);
        uploadLabel = addLabel(column, 16f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(column, params);
    }

    private static TextView addLabel(LinearLayout column, float textSize) {
        TextView label = new TextView(column.getContext());
        label.setTextColor(Color.WHITE);
        label.setTextSize(textSize);
        label.setGravity(Gravity.CENTER);
        column.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    /** Delay in ms. */
    public void setNetDelayTime(long delayMs) {
        delayLabel.setText(getContext().getString(R.string.done_page_net_delay, delayMs));
    }

    /** Speed in bytes per second. */
    public void setNetDownloadSpeed(long bytesPerSecond) {
        downloadLabel.setText(getContext().getString(R.string.done_page_net_download, ByteSizeFormatter.instance.format(bytesPerSecond, true)));
    }

    public void setNetUploadSpeed(long bytesPerSecond) {
        uploadLabel.setText(getContext().getString(R.string.done_page_net_upload, ByteSizeFormatter.instance.format(bytesPerSecond, true)));
    }
}
