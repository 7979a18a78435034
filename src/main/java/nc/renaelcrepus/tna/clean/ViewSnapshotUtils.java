/*
 * Builds a detached ImageView that shows a bitmap copy of a view, placed where that view appears
 * inside a scene root, and merges two optional animators. snapshotView first computes the view's
 * transform into scene coordinates. It then renders the view through that transform into a bitmap
 * capped at about one million pixels, and lays the ImageView out at the transformed bounds.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 对View的快照、截图和动画处理相关工具类
 */
public class ViewSnapshotUtils {
    /**
     * Read once at class load; it selects Picture-based rendering on API 28 and newer.
     */
    public static final boolean isAndroidP = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);

    public static View snapshotView(ViewGroup sceneRoot, View view, View parent) {
        //计算View在场景中的矩阵
        Matrix matrix = new Matrix();
        // Starting from the parent's negative scroll maps scrolled content to where it is actually
        // seen.
        matrix.setTranslate(-parent.getScrollX(), -parent.getScrollY());
        MatrixHelper.INSTANCE.prepareMatrix(view, matrix);
        MatrixHelper.INSTANCE.applyParentMatrix(sceneRoot, matrix);

        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        // mapRect gives the axis-aligned box of the view after the full transform; for example, a
        // 100x50 view under a scale of 2 maps to a 200x100 box.
        matrix.mapRect(bounds);
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);

        //创建图像截图ImageView
        ImageView image = new ImageView(view.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A snapshot is drawn when the view is attached, or when it is detached but the scene root
        // is attached. A detached view with no attached root yields an ImageView with no bitmap,
        // still sized to the bounds.
        boolean disappearingChild = !view.isAttachedToWindow();
        boolean disappearingParent = (sceneRoot != null) && sceneRoot.isAttachedToWindow();
        Bitmap bitmap = null;
        if (!disappearingChild || disappearingParent) {
            //View未附加到窗口时，使用Overlay临时加入sceneRoot中
            ViewGroup parentsParent = null;
            int parentIndex = 0;
            if (disappearingChild) {
                // A detached view here must still have a ViewGroup parent, or the cast or
                // indexOfChild fails.
                parentsParent = ((ViewGroup) view.getParent());
                parentIndex = parentsParent.indexOfChild(view);
                // Adding a view to a ViewGroupOverlay removes it from its current parent, which is
                // why the parent and index were saved first.
                sceneRoot.getOverlay().add(view);
            }

            int bitmapWidth = Math.round(bounds.width());
            int bitmapHeight = Math.round(bounds.height());
            if ((bitmapWidth > 0) && (bitmapHeight > 0)) {
                // Caps the pixel count at 1024*1024: a 2048x1024 box gives scale 0.5 and a
                // 1024x512 bitmap, while any smaller box keeps scale 1.
                float scale = Math.min(1f, 1024 * 1024f / (bitmapWidth * bitmapHeight));
                bitmapWidth = Math.round(bitmapWidth * scale);
                bitmapHeight = Math.round(bitmapHeight * scale);

                // Moves the box's top-left corner to the origin and then shrinks by the same
                // scale, so the drawing fits the bitmap size.
                matrix.postTranslate(-bounds.left, -bounds.top);
                matrix.postScale(scale, scale);

                //创建Bitmap画布并绘制快照
                if (ViewSnapshotUtils.isAndroidP) {
                    Picture picture = new Picture();
                    Canvas canvas = picture.beginRecording(bitmapWidth, bitmapHeight);
                    canvas.concat(matrix);
                    view.draw(canvas);
                    picture.endRecording();
                    bitmap = Bitmap.createBitmap(picture);
                } else {
                    bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.concat(matrix);
                    view.draw(canvas);
                }
            }

            if (disappearingChild) {
                sceneRoot.getOverlay().remove(view);
                // Puts the view back under its old parent at its old index once drawing is done.
                parentsParent.addView(view, parentIndex);
            }
        }

        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
        // The ImageView is measured and laid out at the unscaled rounded bounds, so CENTER_CROP
        // stretches a downscaled bitmap back to full size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY);
        image.measure(widthSpec, heightSpec);
        image.layout(left, top, right, bottom);
        return image;
    }

    /**
     * Returns the other animator when one is null, null when both are, and otherwise an
     * AnimatorSet that starts both together.
     */
    public static Animator mergeAnimators(Animator left, Animator right) {
        if (left == null) {
            return right;
        }
        if (right == null) {
            return left;
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(left, right);
        return set;
    }
}
