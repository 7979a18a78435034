package nc.renaelcrepus.tna.clean;

/**
 * What the lite result pages (DonePageLitePre/LiteList/LiteAd) show after junk clean or phone boost: a title and
 * either a size with a caption, or (showDesc) only a description. The feature builds one, puts it into
 * DoneParamHolder.current and starts DonePageLitePreActivity.
 */
public abstract class DoneParam {
    public String title = "";
    /** Nothing was cleaned: show only the description, no size. */
    public boolean showDesc;
    public String description = "";
}
