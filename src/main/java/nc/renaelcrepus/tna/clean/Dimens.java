package nc.renaelcrepus.tna.clean;

/** Fixed sizes in px (from dp at the screen density) used by the drawing code. */
public final class Dimens {
    // Radius of the rotating glow in the battery-saver hexagon; covers the inner hexagon.
    public static final float CIRCLE_RADIUS = CollectionUtils.dpToPxFloat(150f);
    // Half-heights above / below the centre of the bar that cuts gaps into the rotating hexagon border.
    public static final float RECT_TOP_OFFSET = CollectionUtils.dpToPxFloat(6f);
    public static final float RECT_BOTTOM_OFFSET = CollectionUtils.dpToPxFloat(6f);

    public static int dpToPx(int dp) {
        return CollectionUtils.dpToPx(dp);
    }
}
