package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.phoneboost.view.LineDownView;

/** Shows a falling line while its animator runs. */
public class LineAnimListener extends AnimatorListenerAdapter {
    private final LineDownView.Line line;

    public LineAnimListener(LineDownView.Line line) {
        this.line = line;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        line.visible = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        line.visible = false;
    }
}
