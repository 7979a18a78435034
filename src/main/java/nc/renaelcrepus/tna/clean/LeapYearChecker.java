/*
 * Tests a year number with the Gregorian rule: divisible by 4, except century years, which must be
 * divisible by 400.
 */
package nc.renaelcrepus.tna.clean;

import java.io.Serializable;

public final class LeapYearChecker extends BaseChecker implements Serializable {

    public final static LeapYearChecker INSTANCE = new LeapYearChecker();

    public boolean isLeapYear(long date) {
        // The mask checks divisibility by 4; for example 1900 passes the mask, but 1900 % 400 is
        // 300, so the result is false.
        return (date & 3L) == 0L && (date % 100L != 0L || date % 400L == 0L);
    }

}
