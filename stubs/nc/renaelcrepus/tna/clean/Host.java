// Stand-in for androidx core's ResourcesCompat.FontCallback as the owner of its posted runnables (renamed copy name); the runnables keep no use of it.
package nc.renaelcrepus.tna.clean;

public interface Host {
}
