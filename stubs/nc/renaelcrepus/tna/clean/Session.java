// Stand-in for the (unidentified) library type a SessionProvider hands out.
package nc.renaelcrepus.tna.clean;

public interface Session {
}
