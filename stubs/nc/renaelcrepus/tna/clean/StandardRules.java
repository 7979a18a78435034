// Stand-in for ThreeTenBP's zone.StandardZoneRules (not served): the rules read from a zone's transitions, the copy's other kind of Rules.
package nc.renaelcrepus.tna.clean;

public abstract class StandardRules extends Rules {
}
