package nc.renaelcrepus.tna.clean;

/** A float shared between an animator and its update listeners (Kotlin's Ref.FloatRef); home views use scale, bee views value. */
public final class HolderAnimator {
    public float scale;
    public float value;
}
