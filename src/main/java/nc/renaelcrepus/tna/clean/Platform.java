/*
 * Declares the services a host platform supplies: error and log output, a Lifecycle from getInput,
 * file access, and which of six platform kinds is running.
 */
package nc.renaelcrepus.tna.clean;

public interface Platform {
    void error(String tag, String message);

    void log(String tag, String message);

    Lifecycle getInput();

    FileSystem getFiles();

    PlatformType getType();

    enum PlatformType {
        Android,
        Desktop,
        HeadlessDesktop,
        Applet,
        WebGL,
        iOS;

        PlatformType() {
        }
    }
}
