package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.appmanager.AppManagerActivity;
import com.oh.app.modules.batterysaver.BatterySaverScanActivity;
import com.oh.app.modules.cpucooler.CpuScanActivity;
import com.oh.app.modules.junkclean.JunkCleanDetailActivity;
import com.oh.app.modules.spaceclean.SpaceCleanActivity;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;

import java.util.List;

/**
 * A recommendation card on the done list pages: type 0 Wi-Fi security, 1 junk clean, 2 battery saver, 3 app manager,
 * 4 CPU cooler, 5 space clean. Its button opens that feature and closes the done page.
 */
public final class DonePageItem extends BaseItem<DonePageItem.CardViewHolder> {
    private static final int[] ICONS = {R.drawable.svg_external_alert_wifi, R.drawable.svg_external_alert_app_junk,
            R.drawable.svg_external_alert_battery, R.drawable.png_main_app_manager, R.drawable.svg_external_alert_phone_boost,
            R.drawable.png_main_space_cleaner};
    private static final int[] TITLES = {R.string.done_card_title_0, R.string.done_card_title_1, R.string.done_card_title_2,
            R.string.done_card_title_3, R.string.done_card_title_4, R.string.done_card_title_5};
    private static final int[] DESCS = {R.string.done_card_desc_0, R.string.done_card_desc_1, R.string.done_card_desc_2,
            R.string.done_card_desc_3, R.string.done_card_desc_4, R.string.done_card_desc_5};
    private static final Class<?>[] TARGETS = {WifiSecurityScanActivity.class, JunkCleanDetailActivity.class,
            BatterySaverScanActivity.class, AppManagerActivity.class, CpuScanActivity.class, SpaceCleanActivity.class};

    public final Context context;
    public final int type;

    public DonePageItem(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_done_page_card;
    }

    @Override
    public CardViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new CardViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, CardViewHolder holder, int position, List<?> payloads) {
        holder.icon.setImageResource(ICONS[type]);
        holder.title.setText(TITLES[type]);
        holder.desc.setText(DESCS[type]);
        holder.button.setOnClickListener(v -> open());
        holder.itemView.setOnClickListener(v -> open());
    }

    private void open() {
        Intent intent = new Intent(context, TARGETS[type]).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DonePageItem && ((DonePageItem) other).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }

    public static final class CardViewHolder extends BaseViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView desc;
        final View button;

        CardViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            icon = view.findViewById(R.id.done_card_icon);
            title = view.findViewById(R.id.done_card_title);
            desc = view.findViewById(R.id.done_card_desc);
            button = view.findViewById(R.id.done_card_button);
        }
    }
}
