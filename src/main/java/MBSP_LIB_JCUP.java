/*
 * Passes MBSP, LIB_JCUP and Locale.US to ListLogCatalog, and its getContents supplies an empty
 * LogDefinition array.
 */
import com.cisco.log.ListLogCatalog;
import com.cisco.log.LogDefinition;

import java.util.Locale;

public class MBSP_LIB_JCUP extends ListLogCatalog {
    public MBSP_LIB_JCUP() {
        super("MBSP","LIB_JCUP", Locale.US);
    }

    protected LogDefinition[] getContents() {
        return (new LogDefinition[] {
            });
    }

}
