// Stand-in for the libGDX Android backend's FillResolutionStrategy (gdx-backend-android is not served): the surface fills the space it is given.
package nc.renaelcrepus.tna.clean;

public class EmbeddedState {
}
