package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** A label/value row of the Wi-Fi info section (SSID, signal, security type, link speed, IP, MAC). */
public final class Architecture extends BaseItem {

    public final String label;
    public final String value;

    public Architecture(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wifi_security_wifi_info;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ApkAdapter adapter) {
        return new InfoViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ApkAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        InfoViewHolder infoHolder = (InfoViewHolder) holder;
        infoHolder.labelTextView.setText(label);
        infoHolder.valueTextView.setText(value);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    public static final class InfoViewHolder extends BaseViewHolder {

        public final TextView labelTextView;
        public final TextView valueTextView;

        public InfoViewHolder(View view, ApkAdapter<?> adapter) {
            super(view, adapter, true);
            this.labelTextView = (TextView) view.findViewById(R.id.labelTextView);
            this.valueTextView = (TextView) view.findViewById(R.id.valueTextView);
        }
    }
}
