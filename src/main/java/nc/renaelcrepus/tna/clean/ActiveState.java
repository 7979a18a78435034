package nc.renaelcrepus.tna.clean;

/** Checkable2 under the battery saver's and CPU cooler's names: whether the leave dialog was shown. */
public interface ActiveState extends Checkable2 {
    boolean isActive();

    void setActive(boolean active);

    @Override
    default boolean isChecked() {
        return isActive();
    }

    @Override
    default void setChecked(boolean checked) {
        setActive(checked);
    }
}
