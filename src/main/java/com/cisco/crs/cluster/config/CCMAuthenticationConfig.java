package com.cisco.crs.cluster.config;

/**
 * How the cluster authenticates against the call-control server.
 */
public class CCMAuthenticationConfig extends NodeSpecificDataConfig {
    private static final long serialVersionUID = 1L;

    /**
     * Has no keys, so the cluster holds at most one.
     */
    public static CCMAuthenticationConfig getCCMAuthenticationConfig() {
        return get(CCMAuthenticationConfig.class);
    }
}
