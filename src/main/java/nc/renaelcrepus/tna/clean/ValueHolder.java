/*
 * Mutable single-slot box whose one object reference callers can read and reassign.
 */
package nc.renaelcrepus.tna.clean;

public final class ValueHolder {
  public Object value;

  public ValueHolder(Object value) {
    this.value = value;
  }
}
