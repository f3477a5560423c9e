/*
 * Passes MBSP, EXECUTOR_MGR and Locale.US to ListLogCatalog, and its getContents supplies an empty
 * LogDefinition array of definitions.
 */
import com.cisco.log.ListLogCatalog;
import com.cisco.log.LogDefinition;

import java.util.Locale;

public class MBSP_EXECUTOR_MGR extends ListLogCatalog {
    public MBSP_EXECUTOR_MGR() {
        super("MBSP","EXECUTOR_MGR", Locale.US);
    }

    protected LogDefinition[] getContents() {
        return (new LogDefinition[] {
            });
    }

}
