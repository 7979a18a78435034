package nc.renaelcrepus.tna.clean;

/** Passes a {@link JunkGroup}'s check change on to the {@link MainJunkGroup} above it. */
public final class GroupSelectionListener implements JunkListener {
    public final MainJunkGroup parent;

    public GroupSelectionListener(MainJunkGroup parent) {
        this.parent = parent;
    }

    @Override
    public void onChanged() {
        parent.notifyChanged();
    }
}
