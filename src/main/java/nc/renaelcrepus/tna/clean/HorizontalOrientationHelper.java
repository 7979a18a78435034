package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalOrientationHelper extends ScrollOrientationHelper {
    @Override
    public int getModeOrientation() {
        return this.layoutManager.ᑃ();
    }

    @Override
    public void offsetChildren(int i) {
        this.layoutManager.㑪(i);
    }

    @Override
    public int getEndAfterPadding() {
        return this.layoutManager.㨗();
    }

    @Override
    public int getStartAfterPadding() {
        return this.layoutManager.ᬎ;
    }

    @Override
    public int getMode() {
        return this.layoutManager.㕜;
    }

    @Override
    public int getStartPadding() {
        return this.layoutManager.㕜 - this.layoutManager.㨗();
    }

    @Override
    public int getEnd() {
        return this.layoutManager.㕜 - this.layoutManager.ᑃ() - this.layoutManager.㨗();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams nVar = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.䃛(view) + nVar.leftMargin + nVar.rightMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.left;
    }

    @Override
    public int getTotalSpace() {
        return this.layoutManager.ㆎ;
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams nVar = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.ᦚ(view) + nVar.topMargin + nVar.bottomMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams nVar = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.㸱(view) + nVar.rightMargin;
    }

    @Override
    public int getDecoratedStartInOther(View view) {
        return this.layoutManager.ᓂ(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin;
    }

    @Override
    public int getDecoratedEndInOther(View view) {
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.right;
    }

    public HorizontalOrientationHelper(RecyclerView.LayoutManager mVar) {
        super(mVar, null);
    }
}
