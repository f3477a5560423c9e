/*
 * Loads catalog classes from the default package by name and checks that each listed sub-facility
 * catalog, built with its no-argument constructor, returns an empty entry array from getContents.
 */
import com.cisco.log.LogDefinition;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LogCatalogTest {
    private static final String[] SUB_FACILITIES = {
            "CFG_MGR", "DB_MGR", "EXECUTOR_MGR", "EXPR_MGR", "GENERIC", "LIB_EVENT", "LIB_JCUP",
            "LIB_JDBC", "LIB_JLEX", "LIB_LDAP", "LIB_RMI", "LOG_MGR", "MGR_MGR"
    };

    @Test
    public void catalogsAreCreatedByClassNameAndDefineNoEntries() throws Exception {
        Class.forName("MBSP_BOOTSTRAP_MGR").getDeclaredConstructor().newInstance();
        for (String subFacility : SUB_FACILITIES) {
            final Class<?> catalog = Class.forName("MBSP_" + subFacility);
            // getDeclaredMethod finds getContents only if that class declares it itself, not
            // merely inherits it.
            final Object contents = catalog.getDeclaredMethod("getContents").invoke(catalog.getDeclaredConstructor().newInstance());
            assertEquals(subFacility, 0, ((LogDefinition[]) contents).length);
        }
    }
}
