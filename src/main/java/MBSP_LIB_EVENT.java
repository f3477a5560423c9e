/*
 * Passes MBSP, LIB_EVENT and Locale.US to ListLogCatalog, and its getContents supplies an empty
 * LogDefinition array of definitions.
 */
import com.cisco.log.ListLogCatalog;
import com.cisco.log.LogDefinition;

import java.util.Locale;

public class MBSP_LIB_EVENT extends ListLogCatalog {
    public MBSP_LIB_EVENT() {
        super("MBSP","LIB_EVENT", Locale.US);
    }

    protected LogDefinition[] getContents() {
        return (new LogDefinition[] {
            });
    }

}
