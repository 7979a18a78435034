package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SnapSmoothScroller extends RecyclerView.w {
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public float millisecondsPerPixel;
    public boolean speedCalculated = false;
    public final DisplayMetrics displayMetrics;
    public int unusedFlagA = 0;
    public int unusedFlagB = 0;
    public PointF targetVector;

    public SnapSmoothScroller(Context context) {
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public void ࠁ(View view, RecyclerView.x state, RecyclerView.w.a action) {
        PointF pointF = this.targetVector;
        int i;
        float f;
        if (pointF != null && (f = pointF.x) != 0.0f) {
            i = f > 0.0f ? 1 : -1;
        } else {
            i = 0;
        }
        int calculateDxForSnap = calculateDxForSnap(view, i);
        int calculateDyForSnap = calculateDyForSnap(view, getVerticalSnapPreference());
        int sqrt = (int) Math.sqrt((double) ((calculateDxForSnap * calculateDxForSnap) + (calculateDyForSnap * calculateDyForSnap)));
        // Deceleration takes longer than linear scrolling over the same distance
        int duration = (int) Math.ceil(calculateTimeForDeceleration(sqrt) / 0.3356);
        if (duration > 0) {
            action.Ꮆ(-calculateDxForSnap, -calculateDyForSnap, duration, this.decelerateInterpolator);
        }
    }

    public int getVerticalSnapPreference() {
        PointF pointF = this.targetVector;
        if (pointF == null || pointF.y == 0.0f) {
            return 0;
        }
        return pointF.y > 0.0f ? 1 : -1;
    }

    public int calculateDxForSnap(View view, int i) {
        RecyclerView.m mVar = this.ㅛ;
        if (!(mVar == null || !mVar.ጧ())) {
            RecyclerView.n nVar = (RecyclerView.n) view.getLayoutParams();
            return calculateDistanceToSnap(mVar.ᓂ(view) - nVar.leftMargin, mVar.㸱(view) + nVar.rightMargin, mVar.ᑃ(), mVar.㕜 - mVar.㨗(), i);
        }
        return 0;
    }

    public int calculateDyForSnap(View view, int i) {
        RecyclerView.m mVar = this.ㅛ;
        if (!(mVar == null || !mVar.㑭())) {
            RecyclerView.n nVar = (RecyclerView.n) view.getLayoutParams();
            return calculateDistanceToSnap(mVar.㮃(view) - nVar.topMargin, mVar.㬛(view) + nVar.bottomMargin, mVar.ζ(), mVar.㭎 - mVar.ˉ(), i);
        }
        return 0;
    }

    public int calculateDistanceToSnap(int i, int i2, int i3, int i4, int i5) {
        if (i5 == -1) {
            return i3 - i;
        }
        if (i5 == 0) {
            int i6 = i3 - i;
            if (i6 > 0) {
                return i6;
            }
            int i7 = i4 - i2;
            if (i7 < 0) {
                return i7;
            }
            return 0;
        } else if (i5 == 1) {
            return i4 - i2;
        } else {
            throw new IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
        }
    }

    public int calculateTimeForDeceleration(int i) {
        float abs = (float) Math.abs(i);
        if (!this.speedCalculated) {
            this.millisecondsPerPixel = calculateSpeedPerPixel(this.displayMetrics);
            this.speedCalculated = true;
        }
        return (int) Math.ceil((double) (abs * this.millisecondsPerPixel));
    }

    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics2) {
        return 25.0f / ((float) displayMetrics2.densityDpi);
    }
}
