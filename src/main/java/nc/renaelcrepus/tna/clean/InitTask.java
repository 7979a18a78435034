/*
 * Shared no-argument task that wraps the ListPresenter singleton in a new PresenterListener and
 * registers it with the ServiceConnectionManager singleton.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 将ListPresenter包装为监听器注册到ServiceConnectionManager
 */
public final class InitTask extends Lambda implements Function0<Unit> {
    public final static InitTask INSTANCE = new InitTask();

    @Override
    public Unit invoke() {
        final ListPresenter presenter = ListPresenter.INSTANCE;
        if (presenter == null) {
            // Throwing null raises a NullPointerException, so invoke fails before any listener is
            // registered when the presenter is absent.
            throw null;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});

        final PresenterListener presenterListener = new PresenterListener(presenter);
        ServiceConnectionManager.SingletonHolder.INSTANCE.addListener(presenterListener);
        return Unit.INSTANCE;
    }

    public InitTask() {
        super(0);
    }
}
