/*
 * Subclass of LogCatalog whose constructor only passes the string MBSP upward.
 */
import com.cisco.bootstrap.impl.LogCatalog;

public class MBSP_BOOTSTRAP_MGR extends LogCatalog {
    public MBSP_BOOTSTRAP_MGR() {
        super("MBSP");
    }
}
