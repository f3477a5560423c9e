/*
 * Records a node's host name and hardware, one config per node id. The id and host name are fixed
 * at creation; model, MAC addresses, disk size, vendor and restore time start unset (null or 0),
 * are filled by setters, and are then written with replace().
 */
package com.cisco.crs.cluster.config;

import com.cisco.config.Config;

import java.util.Date;

/**
 * A node of the cluster: its host and hardware.
 */
public class NodeConfig extends Config {
    private static final long serialVersionUID = 1L;

    private final int nodeId;
    private final String computerName;
    private String model;
    private String[] macAddresses;
    private int harddiskSize;
    private String vendor;
    private Date restoreTime;

    public NodeConfig(final int nodeId, final String computerName) {
        this.nodeId = nodeId;
        this.computerName = computerName;
    }

    public static NodeConfig getNodeConfig(final int nodeId) {
        return get(NodeConfig.class, nodeId);
    }

    /**
     * Lists every stored node in the order each was first stored, since the store keeps a
     * LinkedHashMap.
     */
    public static Config[] getAllNodeConfig() {
        return getAll(NodeConfig.class);
    }

    @Override
    protected Object getPrimaryKey() {
        return nodeId;
    }

    public int getNodeId() {
        return nodeId;
    }

    public String getComputerName() {
        return computerName;
    }

    public void setModel(final String model) {
        this.model = model;
    }

    /**
     * The array is kept as given, not copied, so later changes the caller makes to it show here.
     */
    public void setMACAddresses(final String[] macAddresses) {
        this.macAddresses = macAddresses;
    }

    public void setHarddiskSize(final int harddiskSize) {
        this.harddiskSize = harddiskSize;
    }

    public void setVendor(final String vendor) {
        this.vendor = vendor;
    }

    public void setRestoreTime(final Date restoreTime) {
        this.restoreTime = restoreTime;
    }
}
