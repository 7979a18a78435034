package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oh.app.R;
import com.oh.app.modules.photovideoclean.CompleteShowActivity;

/** After the viewer deleted its current photo: drops it from the pages and moves on, or closes when none is left. */
public final class DeleteCallbackImpl implements MediaDeleter.Callback {
    public final CompleteShowActivity activity;

    public DeleteCallbackImpl(CompleteShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanFinished() {
        activity.runOnUiThread(this::removeCurrent);
    }

    private void removeCurrent() {
        if (!PreviewState.items.isEmpty()) {
            int index = Math.max(0, Math.min(PreviewState.currentIndex, PreviewState.items.size() - 1));
            PreviewState.items.remove(index);
        }
        if (PreviewState.items.isEmpty()) {
            activity.finish();
            return;
        }
        if (activity.pagerAdapter != null) {
            activity.pagerAdapter.notifyDataSetChanged();
        }
        if (activity.navigationAdapter != null) {
            activity.navigationAdapter.notifyDataSetChanged();
        }
        int index = Math.min(PreviewState.currentIndex, PreviewState.items.size() - 1);
        activity.updatePosition(index);
        ((ViewPager) activity.findCachedView(R.id.viewPager)).setCurrentItem(index);
        RecyclerView.LayoutManager strip = ((RecyclerView) activity.findCachedView(R.id.discreteScrollView)).getLayoutManager();
        if (strip != null) {
            strip.scrollToPosition(index);
        }
    }
}
