// Stand-in for material-calendarview's DayViewFacade (not served): the day view a decorator is handed, named as a type only.
package nc.renaelcrepus.tna.clean;

public class DayDecoration {
}
