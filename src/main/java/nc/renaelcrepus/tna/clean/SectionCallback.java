package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.downloadcleaner.DownloadCleanerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Run by the download cleaner's date sections after their check box changed the selection: updates the delete button. */
public final class SectionCallback extends Lambda implements Function0<Unit> {
    public final DownloadCleanerActivity activity;

    public SectionCallback(DownloadCleanerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        DownloadCleanerActivity.updateDeleteButton(activity);
        return Unit.INSTANCE;
    }
}
