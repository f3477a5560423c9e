/*
 * Passes MBSP, LIB_JLEX and Locale.US to ListLogCatalog, and its getContents supplies an empty
 * LogDefinition array.
 */
import com.cisco.log.ListLogCatalog;
import com.cisco.log.LogDefinition;

import java.util.Locale;

public class MBSP_LIB_JLEX extends ListLogCatalog {
    public MBSP_LIB_JLEX() {
        super("MBSP","LIB_JLEX", Locale.US);
    }

    protected LogDefinition[] getContents() {
        return (new LogDefinition[] {
            });
    }

}
