package com.cisco.config;

/**
 * No config is stored for the class and keys asked for.
 */
public class ConfigNotFoundException extends ConfigException {
    private static final long serialVersionUID = 1L;

    /**
     * Thrown by get and replace when no config has the class and keys.
     */
    public ConfigNotFoundException(final String message) {
        super(message);
    }
}
