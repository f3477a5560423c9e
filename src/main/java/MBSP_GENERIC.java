/*
 * Passes MBSP, GENERIC and Locale.US to ListLogCatalog, and its getContents supplies an empty
 * LogDefinition array.
 */
import com.cisco.log.ListLogCatalog;
import com.cisco.log.LogDefinition;

import java.util.Locale;

public class MBSP_GENERIC extends ListLogCatalog {
    public MBSP_GENERIC() {
        super("MBSP","GENERIC", Locale.US);
    }

    protected LogDefinition[] getContents() {
        return (new LogDefinition[] {
            });
    }

}
