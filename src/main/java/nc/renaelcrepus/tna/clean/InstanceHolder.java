/*
 * Exposes an eagerly created, stateless shared instance through INSTANCE.
 */
package nc.renaelcrepus.tna.clean;

public final class InstanceHolder {
  public static final InstanceHolder INSTANCE = new InstanceHolder();
}
