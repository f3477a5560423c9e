package com.cisco.configcreator;

import com.cisco.config.Config;
import com.cisco.crs.cluster.config.AppAdminSetupConfig;
import com.cisco.crs.cluster.config.ClusterDependentConfig;
import com.cisco.crs.cluster.config.ClusterSpecificConfig;
import com.cisco.crs.cluster.config.ComponentConfig;
import com.cisco.crs.cluster.config.DBComponentConfig;
import com.cisco.crs.cluster.config.NodeConfig;
import com.cisco.crs.cluster.config.PropertiesConfig;
import com.cisco.log.Log;
import com.cisco.util.Properties;

import java.net.InetAddress;

/**
 * The default values of the bootstrap configs of one node. Nothing here throws: a failure is
 * logged and a plain default kept.
 */
public class DefaultConfiguration {
    /**
     * The properties file of the config folder that tells the releases and the publisher.
     */
    static final String CLUSTER_PROPERTIES = "application.MCVD.properties";
    /**
     * Keys of CLUSTER_PROPERTIES; package-private so tests write the same names.
     */
    static final String ACTIVE_RELEASE_KEY = "com.cisco.cluster.release.active";
    static final String PART_B_RELEASE_KEY = "com.cisco.cluster.release.partB";
    static final String PUBLISHER_NODE_ID_KEY = "com.cisco.cluster.publisher.node.id";

    /**
     * Failures go to debug level only, so they stay silent under default logging.
     */
    private final static Log log = Log.getLog("CONFIG_CREATOR");
    private final int nodeId;

    public DefaultConfiguration(final int nodeId) {
        this.nodeId = nodeId;
    }

    public AppAdminSetupConfig populateAppAdminSetupConfig() {
        return new AppAdminSetupConfig(nodeId, "FRESH_INSTALL");
    }

    public NodeConfig populateNodeConfig() {
        String computerName = "localhost";
        try {
            // The short host name, as the hardware updates on restore and upgrade look it up.
            computerName = InetAddress.getLocalHost().getHostName().split("\\.")[0];
        } catch (Exception ex) {
            // Any failure, not only an unknown host, falls back to localhost.
            log.debug("Cannot find this host's name, taking " + computerName, ex);
        }
        // E.g. a host name a.b.c gives a; a name without dots is kept whole.
        return new NodeConfig(nodeId, computerName);
    }

    public ClusterSpecificConfig populateClusterSpecificConfig() {
        return new ClusterSpecificConfig(false);
    }

    public ClusterDependentConfig populateClusterDependentConfig() {
        // The release is null when CLUSTER_PROPERTIES lacks it, and is stored as null.
        return new ClusterDependentConfig(nodeId, getUccxVersion(true));
    }

    public ComponentConfig populateComponentConfig(final String name) {
        return new ComponentConfig(nodeId, name);
    }

    public DBComponentConfig populateDbComponentConfig(final String name) {
        return new DBComponentConfig(nodeId, name, true);
    }

    public PropertiesConfig populatePropertiesConfig(final String name) {
        // An empty set is stored when the file cannot be read.
        Properties props = new Properties();
        try {
            props = Config.getProperties(name);
        } catch (Exception ex) {
            log.debug("Cannot read " + name + ", storing it empty", ex);
        }
        return new PropertiesConfig(name, props);
    }

    /**
     * @param useActiveVersion true for the active release, false for the part B release (the one
     *                         an upgrade installs)
     * @return the release, null if it is not known
     */
    public String getUccxVersion(final boolean useActiveVersion) {
        // Reads the file anew on each call.
        return getClusterProperty(useActiveVersion ? ACTIVE_RELEASE_KEY : PART_B_RELEASE_KEY);
    }

    public boolean isVosPublisherNode() {
        // Compares the decimal node id as text: node 1 matches "1" but not "01"; an absent
        // property gives false.
        return String.valueOf(nodeId).equals(getClusterProperty(PUBLISHER_NODE_ID_KEY));
    }

    private String getClusterProperty(final String key) {
        // Stays null if the file is unreadable or lacks the key; both cases are logged.
        String value = null;
        try {
            value = Config.getProperties(CLUSTER_PROPERTIES).getProperty(key);
        } catch (Exception ex) {
            log.debug("Cannot read " + CLUSTER_PROPERTIES, ex);
        }
        if (value == null) {
            log.debug(key + " is not set in " + CLUSTER_PROPERTIES);
        }
        return value;
    }
}
