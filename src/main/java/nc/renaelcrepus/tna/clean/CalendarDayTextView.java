/*
 * A calendar day cell: a text view that shows a day's label over a circular background, a filled
 * circle when checked and a ripple when pressed. The constructor builds that background before any
 * layout, then sets the day and its label. onLayout works out a centered square inside the cell
 * and rebuilds the background against it. onDraw paints an optional overlay before the text.
 * updateVisibility combines the selectable, enabled and isDisabled flags with dateFlags to set the
 * enabled state, the text color and the visibility.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.Gravity;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

@SuppressLint("ViewConstructor")
public class CalendarDayTextView extends BaseDayView {

    public CalendarDay day;

    public DefaultProvider formatter = DefaultProvider.DEFAULT;

    public DefaultProvider titleFormatter = DefaultProvider.DEFAULT;

    public boolean enabled = true;

    public boolean selectable = true;

    public boolean isDisabled = false;

    /**
     * Bit set read by updateVisibility: bit 2 counts as out of range, bit 4 as in range, and
     * MaterialCalendarView.showOtherMonths also tests it; the default 4 sets only the in-range
     * bit.
     */
    public int dateFlags = 4;

    public Drawable defaultBackground;
    public Drawable customBackground;
    public int disabledColor = Color.GRAY;
    public Drawable overlayDrawable = null;

    public final Rect backgroundBounds = new Rect();
    public final Rect overlayBounds = new Rect();
    public final int animationDuration;

    public CalendarDayTextView(Context context, CalendarDay day) {
        super(context, null);
        animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.disabledColor = disabledColor;
        // overlayBounds is still empty here, so the ripple gets real bounds only when onLayout
        // rebuilds the background.
        applyBackground();
        setGravity(Gravity.CENTER);
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
        this.day = day;
        // day must be assigned first because getLabel formats it; getLabel also casts formatter to
        // DayLabelFormatter, so formatter must be one.
        setText(getLabel());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = right - left;
        int height = bottom - top;

        // Example for a 100x60 cell: size 60 and radialOffset 20, so backgroundBounds is
        // (20,0,80,60).
        int size = Math.min(height, width);

        int radialOffset = Math.abs(height - width) / 2;
        int backgroundRadialOffset = radialOffset;
        // Only on API 21 is the overlay offset halved, giving (10,0,70,60) in the 100x60 example.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            backgroundRadialOffset /= 2;
        }
        if (width >= height) {
            backgroundBounds.set(radialOffset, 0, size + radialOffset, height);
            overlayBounds.set(backgroundRadialOffset, 0, size + backgroundRadialOffset, height);
        } else {
            backgroundBounds.set(0, radialOffset, width, size + radialOffset);
            overlayBounds.set(0, backgroundRadialOffset, width, size + backgroundRadialOffset);
        }

        // Rebuilt after the bounds change so that the ripple captures the new overlayBounds.
        applyBackground();
    }

    /**
     * A custom background always wins; otherwise a fresh default drawable is created on each call.
     */
    public final void applyBackground() {
        if (customBackground != null) {
            setBackgroundDrawable(customBackground);
        } else {
            this.defaultBackground = createDefaultBackground(disabledColor, animationDuration, overlayBounds);
            setBackgroundDrawable(defaultBackground);
        }
    }

    /**
     * StateListDrawable uses the first state that matches, so checked comes before pressed, and
     * the empty catch-all state must be added last.
     */
    private static Drawable createDefaultBackground(int color, int animationDuration, Rect overlayBounds) {

        StateListDrawable drawable = new StateListDrawable();

        drawable.setExitFadeDuration(animationDuration);
        drawable.addState(new int[]{android.R.attr.state_checked}, createCircleDrawable(color));

        Drawable maskDrawable = createCircleDrawable(Color.WHITE);
        ColorStateList colorStateList = ColorStateList.valueOf(color);

        RippleDrawable mask = new RippleDrawable(colorStateList, null, maskDrawable);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            mask.setBounds(overlayBounds);
        }

        // On API 22 the ripple hotspot is narrowed to the vertical center line, for example
        // (40,0,40,60) for overlay (10,0,70,60).
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            int centerX = (overlayBounds.left + overlayBounds.right) / 2;
            mask.setHotspotBounds(centerX, overlayBounds.top, centerX, overlayBounds.bottom);
        }
        drawable.addState(new int[]{android.R.attr.state_pressed}, mask);

        drawable.addState(new int[]{}, createCircleDrawable(Color.TRANSPARENT));

        return drawable;
    }

    public static Drawable createCircleDrawable(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        Paint paint = drawable.getPaint();
        paint.setColor(color);
        return drawable;
    }

    /**
     * Note that the overlay uses backgroundBounds and the default background uses overlayBounds;
     * the overlay is drawn before the text.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (overlayDrawable != null) {
            overlayDrawable.setBounds(backgroundBounds);
            overlayDrawable.setState(getDrawableState());
            overlayDrawable.draw(canvas);
        }
        defaultBackground.setBounds(overlayBounds);
        super.onDraw(canvas);
    }

    public final void updateVisibility() {

        // Example: selectable true, enabled false and dateFlags 2 start as hidden, then the
        // out-of-range rule at the next step makes the cell visible.
        boolean isVisibleChosen = selectable && enabled && !isDisabled;

        // The view's enabled state ignores selectable, so a day that is not selectable can still
        // be enabled.
        super.setEnabled(enabled && !isDisabled);

        boolean showOtherDates = MaterialCalendarView.showOtherMonths(dateFlags);
        boolean isOutOfRange = (dateFlags & 2) != 0 || showOtherDates;
        boolean isInRange = (dateFlags & 4) != 0;

        if (!selectable && showOtherDates) {
            isVisibleChosen = true;
        }

        if (!enabled && isOutOfRange) {
            isVisibleChosen |= selectable;
        }

        if (isDisabled && isInRange) {
            isVisibleChosen |= selectable && enabled;
        }

        if (!selectable && isVisibleChosen) {
            // Show the day in the disabled text color
            TextView se = this;
            ColorStateList textColors = this.getTextColors();
            // Uses the color the current text color list gives for the not-enabled state, or gray
            // if the list has none.
            int disabledColor1 = textColors.getColorForState(new int[]{-android.R.attr.state_enabled}, Color.GRAY);
            se.setTextColor(disabledColor1);
        }

        // INVISIBLE rather than GONE keeps the cell's space, so the rest of the grid does not
        // shift.
        setVisibility(isVisibleChosen ? VISIBLE : INVISIBLE);

    }

    public String getLabel() {
        return ((DayLabelFormatter) formatter).format(day);
    }


}
