/*
 * Records one setup state per node, such as FRESH_INSTALL, stored under the node id as its only
 * key.
 */
package com.cisco.crs.cluster.config;

import com.cisco.config.Config;

/**
 * How far the administration setup of a node has come.
 */
public class AppAdminSetupConfig extends Config {
    private static final long serialVersionUID = 1L;

    private final int nodeId;
    private final String setupState;

    public AppAdminSetupConfig(final int nodeId, final String setupState) {
        this.nodeId = nodeId;
        this.setupState = setupState;
    }

    public static AppAdminSetupConfig getAppAdminSetupConfig(final int nodeId) {
        // The id is boxed to an Integer key; if nothing is stored for it, ConfigNotFoundException
        // is thrown.
        return get(AppAdminSetupConfig.class, nodeId);
    }

    @Override
    protected Object getPrimaryKey() {
        return nodeId;
    }

    public String getSetupState() {
        return setupState;
    }
}
