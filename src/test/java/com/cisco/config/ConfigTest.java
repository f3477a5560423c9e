/*
 * Exercises the file-backed config store in a temporary folder: storing and reading back by keys,
 * replacing, duplicate creates, missing configs and files, and listing by primary key. Each test
 * gets a new folder, so no store file carries over from one test to the next.
 */
package com.cisco.config;

import com.cisco.crs.cluster.config.ComponentConfig;
import com.cisco.crs.cluster.config.DBComponentConfig;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void pointStoreAtFolder() {
        // The folder property is read on every load and store, so setting it before each test
        // redirects all files.
        System.setProperty(Config.CONFIG_DIR_PROPERTY, folder.getRoot().getPath());
    }

    @Test
    public void storedConfigIsReadBackByItsKeysAndReplaced() {
        new DBComponentConfig(1, "CRS Config Datastore", true).create();
        final DBComponentConfig read = DBComponentConfig.getDBComponentConfig(1, "CRS Config Datastore");
        // toString lists fields as name=value, which lets the test see the private flag.
        assertTrue(read.toString().contains("enabled=true"));
        read.setEnabled(false);
        read.replace();
        assertTrue(Config.get(DBComponentConfig.class, 1, "CRS Config Datastore").toString().contains("enabled=false"));
        assertThrows(ConfigException.class, () -> new DBComponentConfig(1, "CRS Config Datastore", true).create());
    }

    @Test
    public void missingConfigOrFileIsReported() {
        new ComponentConfig(1, "CRS Engine").create();
        assertThrows(ConfigNotFoundException.class, () -> Config.get(ComponentConfig.class, 2, "CRS Engine"));
        // The keys are the same but the class is different: DBComponentConfig has its own file,
        // which is absent and loads as an empty map, so nothing is found.
        assertThrows(ConfigNotFoundException.class, () -> Config.get(DBComponentConfig.class, 1, "CRS Engine"));
        assertThrows(ConfigNotFoundException.class, () -> new ComponentConfig(2, "CRS Engine").replace());
        assertThrows(IOException.class, () -> Config.getProperties("missing.properties"));
    }

    @Test
    public void configsAreListedByPrimaryKey() {
        new ComponentConfig(1, "CRS Engine").create();
        new ComponentConfig(2, "CRS Engine").create();
        new ComponentConfig(1, "CRS Node Manager").create();
        // Node 1 has two of the three components; an unknown node gives an empty array.
        assertEquals(2, ComponentConfig.getAllComponentConfig(1).length);
        assertEquals(3, Config.getAll(ComponentConfig.class).length);
        assertEquals(0, ComponentConfig.getAllComponentConfig(3).length);
    }
}
