package nc.renaelcrepus.tna.clean;

/** Another name for the Intrinsics copy; hands on to {@link Preconditions}. */
public final class NullCheck {

    public static <T> T checkNotNull(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }
}
