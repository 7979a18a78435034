// Stand-in for the discrete-scrollview library's DiscreteScrollItemTransformer (not served): changes an item's look by its place relative to the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: the item's distance from the centre in item widths, from -1 (left) through 0 (centred) to 1 (right). */
    void transformItem(View item, float position);
}
