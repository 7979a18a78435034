// Stand-in for the libGDX Android backend's AndroidAudio (gdx-backend-android is not served) in the form the copied ActivityEnvironment makes it.
package nc.renaelcrepus.tna.clean;

public class SoundController {
    public final ActivityHost app;
    public final ScrollConfig config;

    public SoundController(ActivityHost app, ScrollConfig config) {
        this.app = app;
        this.config = config;
    }
}
