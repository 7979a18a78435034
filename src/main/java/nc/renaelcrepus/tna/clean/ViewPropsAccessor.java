/*
 * Implements the TransitionVisibilityCompat hooks by calling View's own methods directly: layout
 * bounds, transition alpha, transition visibility, and matrix conversion between a view's local
 * and global coordinates.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Matrix;
import android.view.View;

public class ViewPropsAccessor extends TransitionVisibilityCompat {
    @Override
    public void layoutSafely(View v, int start, int top, int end, int bottom) {
        v.setLeftTopRightBottom(start, top, end, bottom);
    }

    @Override
    public float getAlpha(View view) {
        // Transition alpha is kept apart from View.getAlpha, so fades done here leave the app's
        // own alpha untouched.
        return view.getTransitionAlpha();
    }

    @Override
    public void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
