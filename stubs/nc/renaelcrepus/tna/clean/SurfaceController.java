// Stand-in for the libGDX Android backend's AndroidGraphics (gdx-backend-android is not served): the GL surface view the copied ActivityEnvironment shows.
package nc.renaelcrepus.tna.clean;

import android.opengl.GLSurfaceView;
import android.view.View;

public class SurfaceController implements FileSystem {
    public final ActivityHost app;
    public final ScrollConfig config;
    public final EmbeddedState resolutionStrategy;
    public final View rootView;

    public SurfaceController(ActivityHost app, ScrollConfig config, EmbeddedState resolutionStrategy) {
        this.app = app;
        this.config = config;
        this.resolutionStrategy = resolutionStrategy;
        GLSurfaceView view = new GLSurfaceView(app.getContext());
        view.setEGLContextClientVersion(2);
        this.rootView = view;
    }
}
