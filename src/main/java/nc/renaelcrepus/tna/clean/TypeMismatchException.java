/*
 * Signals a type mismatch as a ClassCastException carrying only a message.
 */
package nc.renaelcrepus.tna.clean;

public class TypeMismatchException extends ClassCastException {

  public TypeMismatchException(String message) {
    super(message);
  }

}
