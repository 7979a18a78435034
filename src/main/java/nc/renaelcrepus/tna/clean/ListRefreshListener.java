package nc.renaelcrepus.tna.clean;

/** A ChangeListener2 whose change handler is named refreshList. */
public interface ListRefreshListener extends ChangeListener2 {
    void refreshList();

    @Override
    default void onChanged() {
        refreshList();
    }
}
