package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The lists' item animator: added rows fade in, removed rows fade out (androidx DefaultItemAnimator does this). */
public final class AlphaItemAnimator extends DefaultItemAnimator {
}
