// Stand-in for libGDX's ApplicationListener as the copied Android backend (ActivityEnvironment) hands it out from getInput (Application.getApplicationListener).
package nc.renaelcrepus.tna.clean;

public interface InputListener extends Lifecycle {
}
