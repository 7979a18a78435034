package nc.renaelcrepus.tna.clean;

import com.badlogic.gdx.Files;

public interface Platform {
    void error(String tag, String message);

    void log(String tag, String message);

    Lifecycle getInput();

    Files getFiles();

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
