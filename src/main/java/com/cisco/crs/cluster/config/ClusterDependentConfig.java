/*
 * Holds the release a node runs, one config per node id; the release may be null when it is not
 * known, and it is the only field that can change.
 */
package com.cisco.crs.cluster.config;

import com.cisco.config.Config;

/**
 * What a node holds that depends on the cluster's release.
 */
public class ClusterDependentConfig extends Config {
    private static final long serialVersionUID = 1L;

    private final int nodeId;
    private String release;

    public ClusterDependentConfig(final int nodeId, final String release) {
        this.nodeId = nodeId;
        this.release = release;
    }

    public static ClusterDependentConfig getClusterDependentConfig(final int nodeId) {
        return get(ClusterDependentConfig.class, nodeId);
    }

    @Override
    protected Object getPrimaryKey() {
        return nodeId;
    }

    /**
     * Takes effect in the store only once replace() writes this object.
     */
    public void setRelease(final String release) {
        this.release = release;
    }
}
