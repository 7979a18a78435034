/*
 * Fixed pair of a CalendarDecorator and a CalendarView, both set once in the constructor.
 */
package nc.renaelcrepus.tna.clean;

public class ShapeKeyPair {

  public ShapeKeyPair(CalendarDecorator calEvent, CalendarView calObj) {
    this.first = calEvent;
    this.second = calObj;
  }

  public final CalendarDecorator first;
  public final CalendarView second;

}
