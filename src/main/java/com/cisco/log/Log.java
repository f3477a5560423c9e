package com.cisco.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Named debug log, written through java.util.logging at level FINE under the same name.
 */
public class Log {
    private final Logger logger;

    private Log(final String name) {
        this.logger = Logger.getLogger(name);
    }

    public static Log getLog(final String name) {
        // Each call gives a new Log, but java.util.logging returns the same Logger for a name.
        return new Log(name);
    }

    public void debug(final String message) {
        // FINE is below the default INFO level, so nothing shows unless logging is configured.
        logger.fine(message);
    }

    public void debug(final String message, final Throwable cause) {
        logger.log(Level.FINE, message, cause);
    }
}
