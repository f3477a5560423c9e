package com.cisco.cvd;

/**
 * Stand-in for the client of the cluster daemon, which holds the licence and is not part of this
 * project. Like any licence stand-in it always refuses: the licence is never a non-IPIVR one.
 */
public class CVDCommunicator {
    public boolean isNonIPIVRLicense() {
        return false;
    }

    public void close() {
    }
}
