package com.cisco.platform.install.ihardware;

/**
 * Stand-in for the platform's hardware inventory, which is not part of this project. It reports
 * what the run is given as system properties: hardware.NAME for the attribute NAME (such as
 * hardware.HWModel and hardware.Vendor), and hardware.DiskSizes, the disk sizes separated by
 * commas. An attribute that is not given is null; with no disk sizes there are no disks.
 */
public class Hardware {
    private final String[] diskSizes;

    public Hardware() {
        final String sizes = System.getProperty("hardware.DiskSizes", "").trim();
        this.diskSizes = sizes.isEmpty() ? new String[0] : sizes.split("\\s*,\\s*");
    }

    public String getHardwareAttribute(final String name) {
        return System.getProperty("hardware." + name);
    }

    public int getNumberOfDisks() {
        return diskSizes.length;
    }

    /**
     * @param i the disk, from 1 to getNumberOfDisks()
     */
    public int getDiskSize(final int i) {
        return Integer.parseInt(diskSizes[i - 1]);
    }
}
