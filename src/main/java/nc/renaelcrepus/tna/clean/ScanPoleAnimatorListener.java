package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.junkclean.view.ScanPoleView;

import java.util.Random;

/** Each repeat of the scan-pole animator sends out one new dot while the scan is running. */
public final class ScanPoleAnimatorListener extends AnimatorListenerAdapter {
    public final ScanPoleView view;
    public final Random random = new Random();

    public ScanPoleAnimatorListener(ScanPoleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (!view.scanning) {
            return;
        }
        for (ScanPoleView.Dot dot : view.dots) {
            if (!dot.alive) {
                dot.alive = true;
                dot.life = 1.0f;
                dot.angle = (float) (random.nextFloat() * Math.PI * 2.0);
                dot.maxAlpha = 120 + random.nextInt(136);
                dot.scale = 0.5f + random.nextFloat() * 0.5f;
                return;
            }
        }
    }
}
