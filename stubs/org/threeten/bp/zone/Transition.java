// Stand-in for ThreeTenBP's zone.ZoneOffsetTransition (not served) under the copied ZoneRules' name: the moment an offset changes, named as a type only.
package org.threeten.bp.zone;

public final class Transition {
}
