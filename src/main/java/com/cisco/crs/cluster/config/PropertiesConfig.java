package com.cisco.crs.cluster.config;

import com.cisco.config.Config;
import com.cisco.util.Properties;

/**
 * The properties of one properties file, stored under the file's name.
 */
public class PropertiesConfig extends Config {
    private static final long serialVersionUID = 1L;

    private final String name;
    /**
     * Held whole and serialized with the config.
     */
    private final Properties properties;

    public PropertiesConfig(final String name, final Properties properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    protected Object getPrimaryKey() {
        // Keyed by file name alone, so all nodes share one entry per file.
        return name;
    }
}
