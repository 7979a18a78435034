// Stand-in for androidx core's WindowInsetsCompat (renamed copy name): hands on to the served class.
package nc.renaelcrepus.tna.clean;

import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsWrapper extends WindowInsetsCompat {

    public WindowInsetsWrapper(WindowInsetsCompat insets) {
        super(insets);
    }

    @Override
    public WindowInsetsWrapper consumeSystemWindowInsets() {
        return new WindowInsetsWrapper(super.consumeSystemWindowInsets());
    }
}
