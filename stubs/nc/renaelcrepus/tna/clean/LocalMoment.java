// Stand-in for ThreeTenBP's LocalDateTime (not served) under the copied ZoneRules' name: a date and time without a zone, named as a type only.
package nc.renaelcrepus.tna.clean;

public final class LocalMoment {
}
