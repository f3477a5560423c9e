package com.cisco.util;

/**
 * The properties of one properties file.
 */
public class Properties extends java.util.Properties {
    /**
     * Stored inside PropertiesConfig, so changing this breaks reading stored files.
     */
    private static final long serialVersionUID = 1L;
}
