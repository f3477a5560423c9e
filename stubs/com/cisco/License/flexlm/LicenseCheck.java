package com.cisco.License.flexlm;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the licensing library, which is not part of this project. It holds only the
 * look-up of this machine's MAC addresses, and no licence check.
 */
public class LicenseCheck {
    /**
     * @return the hardware addresses of this machine's network interfaces, as hex strings such as
     *         00:1A:2B:3C:4D:5E
     */
    public static String[] getSystemMacAddresses() throws SocketException {
        final List<String> addresses = new ArrayList<>();
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            final byte[] mac = nif.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                final StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                addresses.add(sb.toString());
            }
        }
        return addresses.toArray(new String[0]);
    }
}
