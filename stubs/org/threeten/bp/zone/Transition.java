// Stand-in for ThreeTenBP's zone.ZoneOffsetTransition (not served) under the copied ZoneRules' name: the moment an offset changes, with the offsets (in seconds) before and after.
package org.threeten.bp.zone;

public final class Transition {
    public final long epochSecond;
    public final int offsetBeforeSeconds;
    public final int offsetAfterSeconds;

    public Transition(long epochSecond, int offsetBeforeSeconds, int offsetAfterSeconds) {
        this.epochSecond = epochSecond;
        this.offsetBeforeSeconds = offsetBeforeSeconds;
        this.offsetAfterSeconds = offsetAfterSeconds;
    }
}
