package com.cisco.crs.rmcm;

import com.cisco.crs.cluster.config.NodeSpecificDataConfig;

/**
 * The JTAPI provider of the RmCm subsystem, with the user it logs in as.
 */
public class IAQJtapiProviderConfig extends NodeSpecificDataConfig {
    private static final long serialVersionUID = 1L;

    /**
     * Not part of the key, so only one is stored whatever the user.
     */
    private final String userID;

    public IAQJtapiProviderConfig(final String userID) {
        this.userID = userID;
    }

    public static IAQJtapiProviderConfig getIAQJtapiProviderConfig() {
        return get(IAQJtapiProviderConfig.class);
    }

    public String getUserID() {
        return userID;
    }
}
