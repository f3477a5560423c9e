/*
 * Passes MBSP, DB_MGR and Locale.US to ListLogCatalog, and its getContents supplies an empty
 * LogDefinition array.
 */
import com.cisco.log.ListLogCatalog;
import com.cisco.log.LogDefinition;

import java.util.Locale;

public class MBSP_DB_MGR extends ListLogCatalog {
    public MBSP_DB_MGR() {
        super("MBSP","DB_MGR", Locale.US);
    }

    protected LogDefinition[] getContents() {
        return (new LogDefinition[] {
            });
    }

}
