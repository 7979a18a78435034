package nc.renaelcrepus.tna.clean;

/** Checkable2 under the antivirus detail screen's names: whether its leave dialog was shown. */
public interface RescanAware extends Checkable2 {
    boolean isRescanRequested();

    void setRescanRequested(boolean requested);

    @Override
    default boolean isChecked() {
        return isRescanRequested();
    }

    @Override
    default void setChecked(boolean checked) {
        setRescanRequested(checked);
    }
}
