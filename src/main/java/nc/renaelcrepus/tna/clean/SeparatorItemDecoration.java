/*
 * RecyclerView decoration that draws a thin line along the bottom of visible children, inset 16 dp
 * on each side, using one anti-aliased paint set up in the constructor.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SeparatorItemDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SeparatorItemDecoration() {
        try {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // the catch below absorbs.
            paint.setColor(Color.parseColor(StringDecoder.decodeXor(new byte[]{}, new byte[]{})));
        } catch (RuntimeException hiddenColour) {
            // the colour is a hidden string (""): the line keeps the paint's default colour
        }
        // The stroke width is 0.7 dp converted to pixels for the current display.
        paint.setStrokeWidth(CollectionUtils.dpToPx(0.7f));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Preconditions.checkNotNullParameter(canvas, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(parent, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(state, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Example: with 5 children the limit is 4, so lines go under children 1, 2 and 3; with 2
        // or fewer children, none are drawn.
        int childCount = parent.getChildCount() - 1;
        // skip separator at the first and last items
        for (int i = 1; i < childCount; ++i) {
            View view = parent.getChildAt(i);
            canvas.drawLine(view.getLeft() + CollectionUtils.dpToPxInt(16), view.getBottom(), view.getRight() - CollectionUtils.dpToPxInt(16), view.getBottom(), paint);
        }
    }

}
