// Stand-in for the discrete-scrollview library's ScaleTransformer (renamed copy not served): shrinks the items as they move away from the centre.
package nc.renaelcrepus.tna.clean;

import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

public class ItemTransformer implements DiscreteScrollItemTransformer {
    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1f - (1f - MIN_SCALE) * Math.abs(position);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
