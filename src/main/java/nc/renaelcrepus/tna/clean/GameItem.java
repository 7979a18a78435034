package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** A row of Game Boost's "add games" list: app icon, label and a switch that adds or removes the game. */
public final class GameItem extends BaseItem<GameItem.ViewHolder> {
    public final String pkg;
    public boolean added;

    public GameItem(String pkg, boolean added) {
        this.pkg = pkg;
        this.added = added;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_game_boost_add_game;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, ViewHolder holder, int position, List<?> payloads) {
        holder.iconView.setImageDrawable(AppInfoCache.INSTANCE.getAppIcon(pkg));
        holder.nameLabel.setText(AppInfoCache.INSTANCE.getAppLabel(pkg));
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setChecked(added);
        holder.toggle.setOnCheckedChangeListener((button, checked) -> setAdded(checked));
        holder.itemView.setOnClickListener(v -> holder.toggle.toggle());
    }

    private void setAdded(boolean checked) {
        added = checked;
        if (checked) {
            CommandRunner.INSTANCE.addGame(pkg);
        } else {
            CommandRunner.INSTANCE.removeGame(pkg);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameLabel;
        final CompoundButton toggle;

        ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.gameIconImageView);
            nameLabel = view.findViewById(R.id.gameNameLabel);
            toggle = view.findViewById(R.id.gameSwitch);
        }
    }
}
