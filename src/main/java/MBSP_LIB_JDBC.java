/*
 * Passes MBSP, LIB_JDBC and Locale.US to ListLogCatalog, and its getContents supplies an empty
 * LogDefinition array.
 */
import com.cisco.log.ListLogCatalog;
import com.cisco.log.LogDefinition;

import java.util.Locale;

public class MBSP_LIB_JDBC extends ListLogCatalog {
    public MBSP_LIB_JDBC() {
        super("MBSP","LIB_JDBC", Locale.US);
    }

    protected LogDefinition[] getContents() {
        return (new LogDefinition[] {
            });
    }

}
