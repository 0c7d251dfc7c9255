/*
 * Contract for turning a host name into addresses, failing with UnknownHostException.
 */
package core;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Looks up the addresses of a host name.
 */
public interface HostResolver {

    List<InetAddress> resolveHost(String hostname) throws UnknownHostException;
}
