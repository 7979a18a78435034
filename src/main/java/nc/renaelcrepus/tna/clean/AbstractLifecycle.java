/*
 * Gives Lifecycle subclasses empty resume and pause bodies, so each overrides only the hooks it
 * needs.
 */
package nc.renaelcrepus.tna.clean;

/**
 * Lifecycle类
 */
public abstract class AbstractLifecycle implements Lifecycle {
  @Override
  public void resume() {
    // noop
  }

  @Override
  public void pause() {
    // noop
  }
}
