/*
 * An ImageButton that records the visibility requested through setVisibility apart from the
 * visibility actually applied. setVisibilityTracked and applyVisibility can change what is shown
 * without overwriting the recorded value.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint({"AppCompatCustomView"})
public class UserVisibilityButton extends ImageButton {
    public int userVisibility;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.userVisibility = visibility;
    }

    public final int getUserSetVisibility() {
        return this.userVisibility;
    }

    // With false, it applies the visibility but keeps userVisibility, e.g. hiding with GONE while
    // getUserSetVisibility still returns VISIBLE.
    public final void setVisibilityTracked(int visibility, boolean updateUserVisibility) {
        super.setVisibility(visibility);
        if (updateUserVisibility) {
            this.userVisibility = visibility;
        }
    }

    public final void applyVisibility(int visibility, boolean updateUserVisibility) {
        setVisibilityTracked(visibility, updateUserVisibility);
    }

    protected UserVisibilityButton() {
        super(null);
    }
}
