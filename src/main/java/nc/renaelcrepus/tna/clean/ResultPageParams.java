package nc.renaelcrepus.tna.clean;

import android.content.Context;

import com.oh.app.R;

/** Junk clean's lite result: the bytes cleaned. */
public class ResultPageParams extends DoneParamBytes {

    public ResultPageParams(long cleanedBytes) {
        super(cleanedBytes);
        Context context = BaseApplication.appContext;
        title = context.getString(R.string.done_card_title_1);
        description = context.getString(R.string.special_clean_done_subtitle);
    }
}
