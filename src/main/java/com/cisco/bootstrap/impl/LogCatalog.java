package com.cisco.bootstrap.impl;

/**
 * The log catalog of a whole facility.
 */
public class LogCatalog {
    /**
     * The facility this catalog covers, fixed at construction.
     */
    private final String facility;

    public LogCatalog(final String facility) {
        this.facility = facility;
    }
}
