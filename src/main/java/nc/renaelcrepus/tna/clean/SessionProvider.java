/*
 * Provider that also supplies a Session through getSession.
 */
package nc.renaelcrepus.tna.clean;

public interface SessionProvider extends Provider {
    Session getSession();
}
