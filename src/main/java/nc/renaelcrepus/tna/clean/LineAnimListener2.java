package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.phoneboost.view.LineDownView;

/** LineAnimListener under the other name the boost screen uses. */
public final class LineAnimListener2 extends LineAnimListener {
    public LineAnimListener2(LineDownView.Line line) {
        super(line);
    }
}
