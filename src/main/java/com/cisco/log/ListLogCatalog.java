package com.cisco.log;

import java.util.Locale;

/**
 * A log catalog of one sub-facility, whose entries are listed by getContents.
 */
public abstract class ListLogCatalog {
    private final String facility;
    private final String subFacility;
    private final Locale locale;

    /**
     * Protected, so only subclasses build a catalog.
     */
    protected ListLogCatalog(final String facility, final String subFacility, final Locale locale) {
        this.facility = facility;
        this.subFacility = subFacility;
        this.locale = locale;
    }

    /**
     * Each sub-facility catalog lists its entries here; an empty array means none.
     */
    protected abstract LogDefinition[] getContents();
}
