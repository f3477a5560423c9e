/*
 * Passes MBSP, CFG_MGR and Locale.US to ListLogCatalog, and its getContents supplies an empty
 * LogDefinition array.
 */
import com.cisco.log.ListLogCatalog;
import com.cisco.log.LogDefinition;

import java.util.Locale;

public class MBSP_CFG_MGR extends ListLogCatalog {
    public MBSP_CFG_MGR() {
        super("MBSP","CFG_MGR", Locale.US);
    }

    protected LogDefinition[] getContents() {
        return (new LogDefinition[] {
            });
    }

}
