package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalOrientationHelper extends ScrollOrientationHelper {
    @Override
    public int getStartAfterPadding() {
        return layoutManager.ㆎ;
    }

    @Override
    public int getEnd() {
        return layoutManager.㭎 - layoutManager.ζ() - layoutManager.ˉ();
    }

    @Override
    public int getTotalSpace() {
        return layoutManager.ᬎ;
    }

    @Override
    public int getStartPadding() {
        return layoutManager.㭎 - layoutManager.ˉ();
    }

    @Override
    public int getMode() {
        return layoutManager.㭎;
    }

    public VerticalOrientationHelper(RecyclerView.LayoutManager manager) {
        super(manager, null);
    }

    @Override
    public int getDecoratedStart(View child) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return layoutManager.䃛(child) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getDecoratedEnd(View child) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return layoutManager.㬛(child) + params.bottomMargin;
    }

    @Override
    public int getEndAfterPadding() {
        return layoutManager.ˉ();
    }

    @Override
    public int getDecoratedMeasurementInOther(View child) {
        layoutManager.㳙(child, true, tmpRect);
        return tmpRect.top;
    }

    @Override
    public int getDecoratedMeasurement(View child) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return layoutManager.ᦚ(child) + params.topMargin + params.bottomMargin;
    }

    @Override
    public void offsetChildren(int amount) {
        layoutManager.ẙ(amount);
    }

    @Override
    public int getDecoratedEndInOther(View child) {
        layoutManager.㳙(child, true, tmpRect);
        return tmpRect.bottom;
    }

    @Override
    public int getModeOrientation() {
        return layoutManager.ζ();
    }

    @Override
    public int getDecoratedStartInOther(View child) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return layoutManager.㮃(child) - params.topMargin;
    }
}
