// Stand-in for the FlexibleAdapter library's IFlexible (renamed copy not served): what the adapter reads from every row.
package nc.renaelcrepus.tna.clean;

public interface ListItem {
    /** Layout inflated for the row. */
    int getLayoutRes();

    /** Rows of one view type share their view holders. */
    int getItemViewType();
}
