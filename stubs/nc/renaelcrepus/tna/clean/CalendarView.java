// Stand-in for material-calendarview's DayViewFacade under the copied DecoratorResult's name: hands on to DayDecoration.
package nc.renaelcrepus.tna.clean;

public class CalendarView extends DayDecoration {
}
