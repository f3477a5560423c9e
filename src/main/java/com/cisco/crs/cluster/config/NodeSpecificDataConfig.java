package com.cisco.crs.cluster.config;

import com.cisco.config.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * A cluster-wide config that may also hold settings of its own for each node (node id to that
 * node's settings), used in WAN deployments.
 */
public abstract class NodeSpecificDataConfig extends Config {
    private static final long serialVersionUID = 1L;

    /**
     * Keys are node ids; serialized with the config.
     */
    private final HashMap<Integer, Object> nodeSpecificData = new HashMap<>();

    public Map<Integer, Object> getNodeSpecificData() {
        // The live map: edits change this config and are stored only by replace().
        return nodeSpecificData;
    }

    public void clearAllNodeSpecificData() {
        nodeSpecificData.clear();
    }
}
