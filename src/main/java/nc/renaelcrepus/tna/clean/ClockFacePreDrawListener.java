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
    int height = (this.clockFace.getHeight() / 2) - this.clockFace.ᨸ.ᤚ - this.clockFace.㪗;
    if (height != this.clockFace.ᕈ) {
      ClockFaceView clockFaceView = this.clockFace;
      clockFaceView.ᕈ = height;
      clockFaceView.ጧ();
      this.clockFace.ᨸ.ㆎ = this.clockFace.ᕈ;
      this.clockFace.ᨸ.invalidate();
    }
    return true;
  }
}
