package nc.renaelcrepus.tna.clean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** Game Boost's carousel of added games: one icon per package. */
public final class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {
    private final List<String> pkgs;

    public GameAdapter(List<String> pkgs) {
        this.pkgs = pkgs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_boost_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.iconView.setImageDrawable(AppInfoCache.INSTANCE.getAppIcon(pkgs.get(position)));
    }

    @Override
    public int getItemCount() {
        return pkgs.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;

        ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.gameIconImageView);
        }
    }
}
