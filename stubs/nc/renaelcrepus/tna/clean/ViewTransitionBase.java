// Stand-in for androidx.transition's ViewUtilsBase and ViewUtils.IMPL (kept package-private there): the view helpers the copies override and call.
package nc.renaelcrepus.tna.clean;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import androidx.transition.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewTransitionBase {
    public static final ViewTransitionBase INSTANCE = Build.VERSION.SDK_INT >= 29 ? new ViewPropsAccessor()
            : Build.VERSION.SDK_INT >= 23 ? new TransitionVisibilityCompat()
            : Build.VERSION.SDK_INT >= 22 ? new SafeLayoutSetter()
            : Build.VERSION.SDK_INT >= 21 ? new MatrixHelper() : new ViewAlphaHelper();

    public static final int VISIBILITY_MASK = 0x0000000C;

    // Saves the alpha set outside the transition, once
    public void onShow(View view) {
        if (view.getTag(R.id.save_non_transition_alpha) == null) {
            view.setTag(R.id.save_non_transition_alpha, view.getAlpha());
        }
    }

    public void onHide(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setTag(R.id.save_non_transition_alpha, null);
        }
    }

    public float getAlpha(View view) {
        Float saved = (Float) view.getTag(R.id.save_non_transition_alpha);
        return saved != null ? view.getAlpha() / saved : view.getAlpha();
    }

    public void setAlpha(View view, float alpha) {
        Float saved = (Float) view.getTag(R.id.save_non_transition_alpha);
        view.setAlpha(saved != null ? saved * alpha : alpha);
    }

    public void transformToGlobal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            transformToGlobal(parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            matrix.preConcat(viewMatrix);
        }
    }

    public void transformToLocal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            transformToLocal(parentView, matrix);
            matrix.postTranslate(parentView.getScrollX(), parentView.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            Matrix inverted = new Matrix();
            if (viewMatrix.invert(inverted)) {
                matrix.postConcat(inverted);
            }
        }
    }

    // The copies' other names for the two matrix walks
    public void prepareMatrix(View view, Matrix matrix) {
        transformToGlobal(view, matrix);
    }

    public void applyParentMatrix(View view, Matrix matrix) {
        transformToLocal(view, matrix);
    }

    public void layoutSafely(View view, int left, int top, int right, int bottom) {
        try {
            Method setFrame = View.class.getDeclaredMethod("setFrame", int.class, int.class, int.class, int.class);
            setFrame.setAccessible(true);
            setFrame.invoke(view, left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            view.layout(left, top, right, bottom);
        }
    }

    public void setTransitionVisibility(View view, int visibility) {
        try {
            Field viewFlags = View.class.getDeclaredField("mViewFlags");
            viewFlags.setAccessible(true);
            int flags = viewFlags.getInt(view);
            viewFlags.setInt(view, (flags & ~VISIBILITY_MASK) | visibility);
        } catch (ReflectiveOperationException e) {
            view.setVisibility(visibility);
        }
    }
}
