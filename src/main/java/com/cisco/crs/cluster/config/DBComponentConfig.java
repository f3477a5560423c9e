/*
 * Adds an enabled flag to a node's named component; as its own class, it is stored in a file apart
 * from plain components, under the same node-id and name keys.
 */
package com.cisco.crs.cluster.config;

/**
 * A datastore component of a node, which can be disabled.
 */
public class DBComponentConfig extends ComponentConfig {
    private static final long serialVersionUID = 1L;

    private boolean enabled;

    public DBComponentConfig(final int nodeId, final String name, final boolean enabled) {
        super(nodeId, name);
        this.enabled = enabled;
    }

    public static DBComponentConfig getDBComponentConfig(final int nodeId, final String name) {
        return get(DBComponentConfig.class, nodeId, name);
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
}
