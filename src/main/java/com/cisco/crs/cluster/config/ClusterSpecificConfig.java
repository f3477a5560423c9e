/*
 * A single cluster-wide config: neither key is overridden, so it is stored and read under null
 * keys. nodeSpecific is fixed at construction, while the archive fields start empty and change
 * through setters that reach the store only through replace().
 */
package com.cisco.crs.cluster.config;

import com.cisco.config.Config;

import java.util.Date;

/**
 * Settings shared by the whole cluster: whether it is a WAN (node specific) deployment, and the
 * archive (DRF backup and restore) in progress.
 */
public class ClusterSpecificConfig extends Config {
    private static final long serialVersionUID = 1L;

    private final boolean nodeSpecific;
    /**
     * Empty strings rather than null, so toString shows archiveId= and the like until a value is
     * set; archiveTime alone starts null.
     */
    private String archiveId = "";
    private String archiveRequest = "";
    private Date archiveTime;
    private String archiveUserInfo = "";

    public ClusterSpecificConfig(final boolean nodeSpecific) {
        this.nodeSpecific = nodeSpecific;
    }

    public static ClusterSpecificConfig getClusterSpecificConfig() {
        return get(ClusterSpecificConfig.class);
    }

    public boolean isNodeSpecific() {
        return nodeSpecific;
    }

    public void setArchiveId(final String archiveId) {
        this.archiveId = archiveId;
    }

    public void setArchiveRequest(final String archiveRequest) {
        this.archiveRequest = archiveRequest;
    }

    public void setArchiveTime(final Date archiveTime) {
        this.archiveTime = archiveTime;
    }

    public void setArchiveUserInfo(final String archiveUserInfo) {
        this.archiveUserInfo = archiveUserInfo;
    }
}
