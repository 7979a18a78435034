/*
 * Horizontal bar that fills the whole view with a translucent background. It then draws the
 * progress rectangle over it from the left edge, with a width of progress times the view width.
 */
package com.oh.app.modules.wifisecurity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ScanProgressBar extends View {
    public final Paint backgroundPaint;

    public final Paint progressPaint;

    /**
     * Fraction of the width to fill; nothing clamps it, so callers are expected to pass values
     * from 0 to 1.
     */
    public float progress;

    public ScanProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.backgroundPaint = CommonUtils.newPaint(1);
        Paint background = this.backgroundPaint;
        background.setColor(context.getResources().getColor(R.color.white_40_transparent));
        background.setStyle(Paint.Style.FILL);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        Paint foreground = paint;
        foreground.setColor(context.getResources().getColor(R.color.white_100_transparent));
        foreground.setStyle(Paint.Style.FILL);
        this.progressPaint = paint;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNullParameter(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.backgroundPaint);
        // Example: progress 0.25 on a 400 px wide view fills 0 to 100 px. It is drawn after the
        // background so that it covers it.
        canvas.drawRect(0.0f, 0.0f, ((float) getWidth()) * this.progress, (float) getHeight(), this.progressPaint);
    }

    public final void setProgress(float value) {
        this.progress = value;
        // postInvalidate rather than invalidate, so setProgress may be called from a thread other
        // than the UI thread.
        postInvalidate();
    }
}
