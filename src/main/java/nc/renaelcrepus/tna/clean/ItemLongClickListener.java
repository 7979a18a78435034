package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Long clicks on the APK list's rows open the APK info dialog; registered on the fragment's list as rows attach. */
public final class ItemLongClickListener implements RecyclerView.OnChildAttachStateChangeListener {
    private final AppManagerApkFragment fragment;

    public ItemLongClickListener(AppManagerApkFragment fragment) {
        this.fragment = fragment;
        if (fragment.recyclerView != null) {
            fragment.recyclerView.addOnChildAttachStateChangeListener(this);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        view.setOnLongClickListener(v -> {
            RecyclerView list = fragment.recyclerView;
            int position = list == null ? RecyclerView.NO_POSITION : list.getChildAdapterPosition(v);
            return position != RecyclerView.NO_POSITION && AppManagerApkFragment.onItemLongClick(fragment, v, position);
        });
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        view.setOnLongClickListener(null);
    }
}
