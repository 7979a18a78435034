/*
 * Unchecked exception that carries only a message string.
 */
package nc.renaelcrepus.tna.clean;

public final class AppLockException extends RuntimeException {

  public AppLockException(final String desc) {
    super(desc);
  }


}
