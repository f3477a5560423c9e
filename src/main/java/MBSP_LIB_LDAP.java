/*
 * Passes MBSP, LIB_LDAP and Locale.US to ListLogCatalog, and its getContents supplies an empty
 * LogDefinition array.
 */
import com.cisco.log.ListLogCatalog;
import com.cisco.log.LogDefinition;

import java.util.Locale;

public class MBSP_LIB_LDAP extends ListLogCatalog {
    public MBSP_LIB_LDAP() {
        super("MBSP","LIB_LDAP", Locale.US);
    }

    protected LogDefinition[] getContents() {
        return (new LogDefinition[] {
            });
    }

}
