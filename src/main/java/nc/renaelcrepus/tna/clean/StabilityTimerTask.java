package nc.renaelcrepus.tna.clean;

import android.graphics.Canvas;

import com.oh.app.modules.wifisecurity.view.NetworkStabilityView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Draws the network stability chart one segment per run: ten steps across the view, each a little
 * above or below the middle line; then stops the timer and calls onDone.
 */
public final class StabilityTimerTask extends TimerTask {
    private static final int STEPS = 10;
    // the line wanders at most this many hundredths of the height from the middle
    private static final int MAX_DEVIATION = 10;

    public final NetworkStabilityView view;
    public final Timer timer;
    public final Function0<Unit> onDone;
    private final Random random = new Random();

    public StabilityTimerTask(NetworkStabilityView view, Timer timer, Function0<Unit> onDone) {
        this.view = view;
        this.timer = timer;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        NetworkStabilityView v = view;
        v.previousX = v.currentX;
        v.previousY = v.currentY;
        v.currentX += v.unitWidth;
        int deviation = random.nextInt(2 * MAX_DEVIATION + 1) - MAX_DEVIATION;
        v.currentY = v.viewHeight / 2.0F + deviation * v.unitHeight;
        if (v.lineBitmap != null) {
            new Canvas(v.lineBitmap).drawLine(v.previousX, v.previousY, v.currentX, v.currentY, v.strokePaint);
            v.postInvalidate();
        }
        if (++v.sampleCount >= STEPS) {
            v.sampleCount = 0;
            timer.cancel();
            onDone.invoke();
        }
    }
}
