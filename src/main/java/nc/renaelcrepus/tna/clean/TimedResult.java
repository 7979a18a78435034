package nc.renaelcrepus.tna.clean;

import android.content.Context;

import com.oh.app.R;

/** Phone boost's lite result: the memory freed, in bytes. */
public class TimedResult extends DoneParamBytes {

    public TimedResult(long freedBytes) {
        super(freedBytes);
        Context context = BaseApplication.appContext;
        title = context.getString(R.string.area01_module_phone_boost);
        description = context.getString(R.string.phone_boost_done_freed);
    }

    /** Nothing needed boosting: the page shows only the "already optimized" text. */
    public void setNoData(boolean noData) {
        showDesc = noData;
        description = BaseApplication.appContext.getString(noData ? R.string.phone_boost_done_optimized : R.string.phone_boost_done_freed);
    }
}
