package com.cisco.appadmin.ccmconfig.util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the administration of the remote call-control server, which is not part of this
 * project. User ids are derived from the user name, and each group addition is printed to
 * standard output instead of being sent to the server.
 */
public class CCMUtil {
    public static String getUserPkid(final String userID) {
        if (userID == null || userID.isEmpty()) {
            throw new IllegalArgumentException("No user id given");
        }
        return UUID.nameUUIDFromBytes(userID.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static void addUserToCTIMonitorGroup(final String pkid) {
        System.out.println("CCMUtil stand-in: added user " + pkid + " to the CTI monitoring group");
    }

    public static void addUserToCTIRecordingGroup(final String pkid) {
        System.out.println("CCMUtil stand-in: added user " + pkid + " to the CTI recording group");
    }
}
