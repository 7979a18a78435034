package nc.renaelcrepus.tna.clean;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Orientation-dependent measurements for a {@link RecyclerView.LayoutManager}.
 */
public abstract class ScrollOrientationHelper {

  /**
   * The {@link RecyclerView.LayoutManager} that will be helped by this instance.
   */
  public final RecyclerView.LayoutManager layoutManager;

  public final Rect tmpRect = new Rect();

  // Integer.MIN_VALUE while unset, see getTotalSpaceChange().
  public int cachedOffset = Integer.MIN_VALUE;

  public ScrollOrientationHelper(RecyclerView.LayoutManager layoutManager,
                                 HorizontalOrientationHelper unused) {
    this.layoutManager = layoutManager;
  }

  /**
   * Creates the helper for the given orientation.
   *
   * @param layoutManager The LayoutManager to be helped.
   * @param orientation 0 for horizontal, 1 for vertical
   * @return the newly created {@link ScrollOrientationHelper} instance.
   */
  public static ScrollOrientationHelper createHelper(RecyclerView.LayoutManager layoutManager,
                                                     int orientation) {

    switch (orientation) {
      case 0:
        return new HorizontalOrientationHelper(layoutManager);
      case 1:
        return new VerticalOrientationHelper(layoutManager);
      default:
        throw new IllegalArgumentException("invalid orientation");
    }
  }

  public abstract int getModeOrientation();

  public abstract int getEnd();

  public abstract int getStartAfterPadding();

  public abstract int getEndAfterPadding();

  public abstract int getTotalSpace();

  public abstract void offsetChildren(int amount);

  public abstract int getDecoratedStart(View view);

  public abstract int getDecoratedEnd(View view);

  public abstract int getDecoratedStartInOther(View view);

  public abstract int getDecoratedEndInOther(View view);

  public abstract int getStartPadding();

  public abstract int getDecoratedMeasurement(View child);

  public abstract int getDecoratedMeasurementInOther(View child);

  public abstract int getMode();

  /**
   * @return 0 while {@link #cachedOffset} is unset, else the total space minus it.
   */
  public int getTotalSpaceChange() {
    return Integer.MIN_VALUE == this.cachedOffset ? 0 : getTotalSpace() - this.cachedOffset;
  }
}
