/*
 * Resizes a clock face once it is shown. While the face is hidden, the listener stays registered
 * and lets drawing proceed. Once shown, it removes itself and syncs the hand view's circle radius
 * to the new radius.
 */
package nc.renaelcrepus.tna.clean;

import android.view.ViewTreeObserver;

import com.google.android.material.timepicker.ClockFaceView;

public class ClockFacePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final ClockFaceView clockFace;

  public ClockFacePreDrawListener(ClockFaceView clockFaceView) {
    this.clockFace = clockFaceView;
  }

  @Override
  public boolean onPreDraw() {
    if (!this.clockFace.isShown()) {
      return true;
    }
    this.clockFace.getViewTreeObserver().removeOnPreDrawListener(this);
    // Example: a height of 600, a selectorRadius of 48 and a padding of 12 give 300 - 48 - 12 =
    // 240.
    int height = (this.clockFace.getHeight() / 2) - this.clockFace.clockHandView.selectorRadius - this.clockFace.clockHandPadding;
    if (height != this.clockFace.radius) {
      ClockFaceView clockFaceView = this.clockFace;
      clockFaceView.radius = height;
      clockFaceView.updateLayoutParams();
      this.clockFace.clockHandView.circleRadius = this.clockFace.radius;
      this.clockFace.clockHandView.invalidate();
    }
    return true;
  }
}
