package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.spaceclean.SpaceCleanActivity;

import kotlin.Unit;

/** Run when the space-clean progress bar has animated to the used share: ends the loading state of every category row. */
public final class ProgressFinishListener implements Callback<Unit> {
    public final SpaceCleanActivity activity;

    public ProgressFinishListener(SpaceCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Unit result) {
        for (BaseItem<?> item : activity.categories) {
            if (item instanceof MediaCleanCategory) {
                ((MediaCleanCategory) item).loading = false;
            } else if (item instanceof SpaceFileTypeItem) {
                ((SpaceFileTypeItem) item).loading = false;
            } else if (item instanceof AppCleanCategory) {
                ((AppCleanCategory) item).loading = false;
            }
        }
        if (activity.adapter != null) {
            activity.adapter.updateDataSet(activity.categories, false);
        }
    }
}
