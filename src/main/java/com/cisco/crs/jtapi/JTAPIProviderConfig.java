/*
 * A cluster-wide config with no keys, so get() without keys finds it; its per-node settings come
 * from its parent.
 */
package com.cisco.crs.jtapi;

import com.cisco.crs.cluster.config.NodeSpecificDataConfig;

/**
 * The JTAPI provider of the cluster.
 */
public class JTAPIProviderConfig extends NodeSpecificDataConfig {
    private static final long serialVersionUID = 1L;

    public static JTAPIProviderConfig getJTAPIProviderConfig() {
        return get(JTAPIProviderConfig.class);
    }
}
