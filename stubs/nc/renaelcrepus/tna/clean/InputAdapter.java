// Stand-in for libGDX's ApplicationListener as the copied Android backend (ActivityEnvironment) is started with it.
package nc.renaelcrepus.tna.clean;

public interface InputAdapter extends InputListener {
}
