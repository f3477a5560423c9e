package com.cisco.config;

/**
 * A config could not be read or stored.
 */
public class ConfigException extends RuntimeException {
    /**
     * Unchecked; ConfigNotFoundException narrows it to a missing config.
     */
    private static final long serialVersionUID = 1L;

    public ConfigException(final String message) {
        super(message);
    }

    public ConfigException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
