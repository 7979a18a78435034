/*
 * Compound view that inflates format_size_view and shows one reading at a time: a byte size split
 * into number and unit, a temperature with a centigrade unit, or a duration as hours and minutes.
 * Each setter stores its value and calls updateDisplay. That method picks the first of size,
 * degree and saveTime that is zero or more, so a lower-priority value only appears while every
 * value above it is negative. The constructor starts all three at -1, binds the child views and
 * applies the styled colors and text sizes before the first updateDisplay.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.common.R;

import java.util.LinkedHashMap;
import java.util.List;

import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class FormatScaleView extends RelativeLayout {

    /**
     * Holds the number/unit pair. updateDisplay shows it in the size, degree and nothing-set modes
     * and hides it in the time mode, so it is visible exactly when dateUnitContent is not.
     */
    public View rightUnitContent;
    public TextView sizeLabel;
    public TextView unitLabel;
    public View dateUnitContent;
    public TextView hourLabel;
    public TextView minuteLabel;


    /**
     * A negative value means unset here and for degree and saveTime; the constructor starts each
     * at -1.
     */
    public long size;
    public int degree;
    public long saveTime;

    public final int getDegree() {
        return this.degree;
    }

    public final void setDegree(int value) {
        this.degree = value;
        updateDisplay();
    }

    public final long getSaveTime() {
        return this.saveTime;
    }

    public final void setSaveTime(long value) {
        this.saveTime = value;
        updateDisplay();
    }

    public final long getSize() {
        return this.size;
    }

    public final void setSize(long value) {
        this.size = value;
        updateDisplay();
    }

    /**
     * Every branch first toggles the two containers, then puts the target view in label and its
     * text in unitString for the shared setText at the end. Only a successful size split returns
     * early, after writing both labels itself. Each view field is checked before use and the
     * method throws if one has been set to null.
     */
    public final void updateDisplay() {
        TextView label = null;
        String unitString = null;
        // Size takes precedence: while it is 0 or more, degree and saveTime are ignored, so
        // showing a temperature needs size set back to a negative value first.
        if (this.size >= 0L) {
            View content = this.rightUnitContent;
            if (content == null) {
                Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            content.setVisibility(View.VISIBLE);
            content = this.dateUnitContent;
            if (content == null) {
                Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            content.setVisibility(View.INVISIBLE);

            // The formatted size is expected as "<number> <unit>"
            List parts = StringUtils.split(ByteSizeFormatter.instance.format(this.size, true), new String[]{" "}, false, 0, 6);
            // A result such as "12.3 MB" puts "12.3" in sizeLabel and "MB" in unitLabel. Any other
            // piece count falls through to fixed fallback text in both labels.
            if (parts.size() == 2) {
                TextView text = this.sizeLabel;
                if (text == null) {
                    Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                text.setText((CharSequence) parts.get(0));
                text = this.unitLabel;
                if (text == null) {
                    Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                text.setText((CharSequence) parts.get(1));
                return;
            }

            TextView text = this.sizeLabel;
            if (text == null) {
                Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            text.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            label = this.unitLabel;
            if (label == null) {
                Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            unitString = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        } else if (this.degree >= 0) {
            View content = this.rightUnitContent;
            if (content == null) {
                Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            content.setVisibility(View.VISIBLE);
            content = this.dateUnitContent;
            if (content == null) {
                Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            content.setVisibility(View.INVISIBLE);
            TextView text = this.sizeLabel;
            if (text == null) {
                Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            text.setText(String.valueOf(degree));
            label = this.unitLabel;
            if (label == null) {
                Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            unitString = this.getContext().getString(R.string.centigrade_unit);
        } else {
            long time = this.saveTime;
            View content = this.rightUnitContent;
            // Time mode swaps the containers, so hourLabel and minuteLabel show the duration while
            // the number/unit pair is hidden.
            if (time >= 0) {
                if (content == null) {
                    Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }

                content.setVisibility(View.INVISIBLE);
                content = this.dateUnitContent;
                if (content == null) {
                    Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }

                content.setVisibility(View.VISIBLE);

                // saveTime is in milliseconds; show it as hours and minutes
                long saved = this.saveTime;
                // Example: 5,430,000 ms gives 90 total minutes, so 30 minutes and 1 hour.
                // 100,000,000 ms gives 1666 minutes, so 46 minutes and 27 hours, because hours are
                // not wrapped at 24.
                long msPerMinute = 60000;
                long totalMinutes = saved / msPerMinute;
                long sixty = 60;
                long minutes = totalMinutes % sixty;
                long hours = saved / msPerMinute / sixty;
                TextView text = this.hourLabel;
                if (text == null) {
                    Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }

                // Values under 10 go through Preconditions.format with a pattern, and 10 or more
                // use their plain decimal form. The minute text is not set here but by the shared
                // setText at the end, with minuteLabel as its target.
                text.setText(hours < 10L ? Preconditions.format(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), hours) : String.valueOf(hours));
                label = this.minuteLabel;
                if (label == null) {
                    Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }

                unitString = minutes < 10L ? Preconditions.format(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), minutes) : String.valueOf(minutes);
            } else {
                if (content == null) {
                    Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }

                content.setVisibility(View.VISIBLE);
                content = this.dateUnitContent;
                if (content == null) {
                    Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }

                content.setVisibility(View.INVISIBLE);
                // Nothing is set. In a layout editor preview the labels get fixed placeholder
                // text, while at runtime both labels are cleared to an empty string.
                if (this.isInEditMode()) {
                    TextView text = this.sizeLabel;
                    if (text == null) {
                        Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }

                    text.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    label = this.unitLabel;
                    if (label == null) {
                        Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }

                    unitString = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                } else {
                    TextView text = this.sizeLabel;
                    if (text == null) {
                        Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }

                    unitString = "";
                    text.setText("");
                    label = this.unitLabel;
                    if (label == null) {
                        Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                }
            }
        }

        // Writes the unit, minute or cleared text chosen by the branch that ran. The size branch
        // that found two parts has already returned and never reaches this line.
        label.setText(unitString);
    }

    /**
     * The -1 starting values send the first updateDisplay into the nothing-set branch, so a new
     * view starts with empty labels, or with placeholders in the editor.
     */
    public FormatScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();
        size = -1;
        degree = -1;
        saveTime = -1;

        LayoutInflater until = LayoutInflater.from(context);
        // Inflated with attachToRoot true, so the layout's children are added under this view and
        // the lookups below find them through the returned root.
        View content = until.inflate(R.layout.format_size_view, this, true);
        View found = content.findViewById(R.id.right_unit_content);
        Preconditions.checkNotNullView(found, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        rightUnitContent = found;
        found = content.findViewById(R.id.size_label);
        Preconditions.checkNotNullView(found, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        sizeLabel = (TextView) found;
        found = content.findViewById(R.id.unit_label);
        Preconditions.checkNotNullView(found, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        unitLabel = (TextView) found;
        found = content.findViewById(R.id.date_unit_content);
        Preconditions.checkNotNullView(found, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        dateUnitContent = found;
        found = content.findViewById(R.id.hourLabel);
        Preconditions.checkNotNullView(found, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        hourLabel = (TextView) found;
        found = content.findViewById(R.id.minuteLabel);
        Preconditions.checkNotNullView(found, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        minuteLabel = (TextView) found;
        // Defaults when no attributes are given: white text, 80 for the number size and 16 for the
        // unit size.
        int digitalColor = Color.WHITE;
        int intColor;
        float size = 80.0F;
        float unitSize = 16.0F;
        if (attrs != null) {
            float density = context.getResources().getDisplayMetrics().density;
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormatScaleView);
            digitalColor = typedArray.getColor(R.styleable.FormatScaleView_num_color, Color.WHITE);
            intColor = typedArray.getColor(R.styleable.FormatScaleView_unit_color, Color.WHITE);
            // getDimension returns pixels, and dividing by density turns them back into a
            // density-independent number. The default is multiplied by density first, so a missing
            // attribute ends as exactly 80. setTextSize with a bare float treats it as sp, so 240
            // px at density 3 becomes 80 sp.
            size = typedArray.getDimension(R.styleable.FormatScaleView_num_size, size * density) / density;
            unitSize = typedArray.getDimension(R.styleable.FormatScaleView_unit_size, 16.0F * density) / density;
            // Recycled only after all four attributes have been read, because the TypedArray must
            // not be used once it is recycled.
            typedArray.recycle();
        } else {
            intColor = Color.WHITE;
        }

        TextView label = sizeLabel;
        if (label == null) {
            Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        label.setTextColor(digitalColor);

        label = sizeLabel;
        if (label == null) {
            Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        label.setTextSize(size);

        label = unitLabel;
        if (label == null) {
            Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        label.setTextColor(intColor);

        label = unitLabel;
        if (label == null) {
            Preconditions.throwUninitializedPropertyAccess(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        label.setTextSize(unitSize);

        // Refreshes once so the labels match the -1 defaults before any setter runs.
        updateDisplay();
    }
}
