/*
 * Keys a node's named component by node id and name, so one node can hold many, and they can be
 * listed by node id alone.
 */
package com.cisco.crs.cluster.config;

import com.cisco.config.Config;

/**
 * A component installed on a node, stored under the node id and its name.
 */
public class ComponentConfig extends Config {
    private static final long serialVersionUID = 1L;

    private final int nodeId;
    private final String name;

    public ComponentConfig(final int nodeId, final String name) {
        this.nodeId = nodeId;
        this.name = name;
    }

    /**
     * Reads only ComponentConfig's own file, so DBComponentConfig instances, which are stored in a
     * file of their own, are not returned.
     */
    public static Config[] getAllComponentConfig(final int nodeId) {
        return getAll(ComponentConfig.class, nodeId);
    }

    @Override
    protected Object getPrimaryKey() {
        return nodeId;
    }

    @Override
    protected Object getSecondaryKey() {
        return name;
    }

    public String getName() {
        return name;
    }
}
