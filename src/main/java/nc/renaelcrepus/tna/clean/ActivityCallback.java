package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.accacquire.AccAcquireActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Brings AccAcquireActivity back to the front once the accessibility service got enabled. */
public final class ActivityCallback extends Lambda implements Function0<Unit> {
    public final AccAcquireActivity activity;

    public ActivityCallback(AccAcquireActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        AccAcquireActivity.launch(activity);
        return Unit.INSTANCE;
    }
}
