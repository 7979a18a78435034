/*
 * Lists fourteen kinds of list change, from plain changes and filtering to sub-items, links,
 * merges and expansion.
 */
package nc.renaelcrepus.tna.clean;

public enum ListChangeType {
    CHANGE,
    NO_MORE_LOAD,
    FILTER,
    UNDO,
    ADD_SUB_ITEM,
    REM_SUB_ITEM,
    MOVE,
    LINK,
    UNLINK,
    SELECTION,
    MERGE,
    SPLIT,
    EXPANDED,
    COLLAPSED
}
