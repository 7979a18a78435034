// Stand-in for the libGDX Android backend's AndroidInput (gdx-backend-android is not served) as the copied ActivityEnvironment holds it.
package nc.renaelcrepus.tna.clean;

public abstract class InputController implements PlatformHost {
}
