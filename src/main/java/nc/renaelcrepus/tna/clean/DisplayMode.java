/*
 * Declares five display modes, NORMAL through EXCEEDS_PAD, without fields or behavior.
 */
package nc.renaelcrepus.tna.clean;

public enum DisplayMode {
    NORMAL,
    ALWAYS,
    NEVER,
    NOT_NEGATIVE,
    EXCEEDS_PAD;

    DisplayMode() {

    }
}
