/*
 * Passes MBSP, LIB_RMI and Locale.US to ListLogCatalog, and its getContents supplies an empty
 * LogDefinition array.
 */
import com.cisco.log.ListLogCatalog;
import com.cisco.log.LogDefinition;

import java.util.Locale;

public class MBSP_LIB_RMI extends ListLogCatalog {
    public MBSP_LIB_RMI() {
        super("MBSP","LIB_RMI", Locale.US);
    }

    protected LogDefinition[] getContents() {
        return (new LogDefinition[] {
            });
    }

}
