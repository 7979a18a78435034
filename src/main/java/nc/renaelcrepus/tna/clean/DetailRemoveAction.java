/*
 * Acts as a one-argument Kotlin function that removes an item from an AntiVirusDetailActivity's
 * item list, reports the removal to the activity, and then runs a no-argument callback.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import com.oh.app.modules.antivirus.AntiVirusDetailActivity;

/**
 * 结果回调。
 */
public final class DetailRemoveAction extends Lambda implements Function1<BaseItem<?>, Unit> {
    /**
     * 详情页面。
     */
    public final AntiVirusDetailActivity activity;

    /**
     * 回调。
     */
    public final Function0<Unit> callback;

    /**
     * 构造方法。
     */
    public DetailRemoveAction(AntiVirusDetailActivity activity, Function0<Unit> callback) {
        // The value 1 passed to Lambda is the arity, matching Function1.
        super(1);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Unit invoke(BaseItem<?> item) {
        // A null item fails here, before the list is changed.
        Preconditions.checkNotNull(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        // The list is updated before onItemRemoved runs, so that call sees the item already gone.
        this.activity.items.remove(item);
        AntiVirusDetailActivity.onItemRemoved(this.activity, item);

        // The callback runs last, after both the removal and the notification.
        this.callback.invoke();

        return Unit.INSTANCE;
    }
}
