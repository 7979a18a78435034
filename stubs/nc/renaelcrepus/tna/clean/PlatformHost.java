// Stand-in for the libGDX Android backend's AndroidInput (gdx-backend-android is not served) as AndroidApplicationBase hands it out.
package nc.renaelcrepus.tna.clean;

public interface PlatformHost {
}
