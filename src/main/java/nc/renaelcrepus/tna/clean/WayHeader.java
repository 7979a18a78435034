package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** First row of the Wi-Fi detail list: the measured download speed. */
public final class WayHeader extends BaseItem {

    public final String speedText;

    public WayHeader(String speedText) {
        this.speedText = speedText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.header_wifi_security_speed;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ApkAdapter adapter) {
        return new SpeedViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ApkAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ((SpeedViewHolder) holder).speedLabel.setText(speedText);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    public static final class SpeedViewHolder extends BaseViewHolder {

        public final TextView speedLabel;

        public SpeedViewHolder(View view, ApkAdapter<?> adapter) {
            super(view, adapter, false);
            this.speedLabel = (TextView) view.findViewById(R.id.speedLabel);
        }
    }
}
