/*
 * Holds the data for one network device row and shows it in a RecyclerView list driven by
 * ApkAdapter. getLayoutId names the row layout, and createViewHolder wraps the inflated view in a
 * DeviceViewHolder, which looks up its four child views once. bindViewHolder then copies this
 * item's name, IP, device-type icon and my-device flag into those cached views. Every field is
 * final, so an item always binds the same values.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class WifiSecurityDeviceItem extends BaseItem {

    /**
     * 0 selects the phone icon, 1 the PC icon and 2 the unknown icon. Other values set no icon.
     */
    public final int deviceType;
    public final String deviceName;
    public final String deviceIp;
    public final boolean isMyDevice;

    public WifiSecurityDeviceItem(int deviceType, String deviceName, String deviceIp, boolean isMyDevice) {
        // Preconditions.checkNotNullParameter rejects a null name or IP when the item is built.
        Preconditions.checkNotNullParameter(deviceName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(deviceIp, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.deviceIp = deviceIp;
        this.isMyDevice = isMyDevice;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wifi_security_device;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ApkAdapter adapter) {
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return new DeviceViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ApkAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // The holder must be one made by createViewHolder, or this cast throws ClassCastException.
        DeviceViewHolder holder = (DeviceViewHolder) viewHolder;
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        holder.deviceNameLabel.setText(deviceName);
        holder.deviceIpLabel.setText(Preconditions.stringPlus(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), deviceIp));
        // GONE hides the label and also frees its space, so rows for other devices close up around
        // the name.
        holder.myDeviceLabel.setVisibility(isMyDevice ? View.VISIBLE : View.GONE);

        switch (deviceType) {
            case 0:
                holder.iconImageView.setImageResource(R.drawable.svg_wifi_security_detail_phone);
                break;
            case 1:
                holder.iconImageView.setImageResource(R.drawable.svg_wifi_security_detail_pc);
                break;
            case 2:
                holder.iconImageView.setImageResource(R.drawable.svg_wifi_security_detail_unknown);
                break;
            // No image is set here, so the view keeps whatever drawable it showed before.
            default:
                break;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by identity only, so two items with identical fields are still unequal.
        return this == other;
    }

    /**
     * Caches the row's child views once per inflated view, so rebinding needs no further
     * findViewById calls.
     */
    public static final class DeviceViewHolder extends BaseViewHolder {

        public final ImageView iconImageView;
        public final TextView deviceNameLabel;
        public final TextView myDeviceLabel;
        public final TextView deviceIpLabel;

        public DeviceViewHolder(View view, ApkAdapter<?> adapter) {
            super(view, adapter, true);
            Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Each lookup is checked for null, so a layout missing one of these ids fails here
            // rather than later during binding.
            TextView deviceNameLabel = (TextView) view.findViewById(R.id.deviceNameLabel);
            Preconditions.checkNotNullExpressionValue(deviceNameLabel,
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.deviceNameLabel = deviceNameLabel;
            TextView myDeviceLabel = (TextView) view.findViewById(R.id.myDeviceLabel);
            Preconditions.checkNotNullExpressionValue(myDeviceLabel,
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.myDeviceLabel = myDeviceLabel;
            TextView deviceIpLabel = (TextView) view.findViewById(R.id.deviceIpLabel);
            Preconditions.checkNotNullExpressionValue(deviceIpLabel,
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.deviceIpLabel = deviceIpLabel;
            // The icon view is cast to AppCompatImageView but stored as a plain ImageView, because
            // binding only calls setImageResource.
            AppCompatImageView iconImageView = (AppCompatImageView) view.findViewById(R.id.iconImageView);
            Preconditions.checkNotNullExpressionValue(iconImageView,
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.iconImageView = iconImageView;
        }
    }
}
