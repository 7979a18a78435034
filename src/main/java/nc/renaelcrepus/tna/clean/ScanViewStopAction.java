/*
 * Function0 wrapper that calls startScan on its ScanView when invoked and returns Unit.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.oh.app.main.home.view.ScanView;

public final class ScanViewStopAction extends Lambda implements Function0<Unit> {
    public final ScanView scanView;

    public ScanViewStopAction(ScanView scanView) {
        super(0);
        this.scanView = scanView;
    }

    @Override
    public Unit invoke() {
        this.scanView.startScan();
        return Unit.INSTANCE;
    }
}
