package nc.renaelcrepus.tna.clean;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Looks up the name of a device on the local network from its IP address.
 */
public final class AddressResolver {
    public final String ip;

    public AddressResolver(String ip) {
        this.ip = ip;
    }

    // Reverse lookup; "" when the address has no name (the lookup gives the IP back).
    public String resolve() throws UnknownHostException {
        String name = InetAddress.getByName(ip).getCanonicalHostName();
        return name == null || name.equals(ip) ? "" : name;
    }
}
