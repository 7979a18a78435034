package nc.renaelcrepus.tna.clean;

/** The lite result the lite done pages show; set by the feature before it starts DonePageLitePreActivity. */
public final class DoneParamHolder {
    public static DoneParam current;

    private DoneParamHolder() {
    }
}
