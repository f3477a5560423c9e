/*
 * Drives BootStrapConfigCreator through install, upgrade, RUupgrade, archive flags, restore,
 * node-specific data cleanup, the RmCm user and its command line, checking the results in the
 * config store. Each test gets a fresh temporary folder as the store, seeded with a cluster
 * properties file giving active release 12.5, part B release 15.0 and publisher node 1. The
 * hardware system properties are cleared after each test because they are JVM-wide.
 */
package com.cisco.configcreator;

import com.cisco.appadmin.ccmconfig.util.CCMUtil;
import com.cisco.config.Config;
import com.cisco.crs.cluster.config.AppAdminSetupConfig;
import com.cisco.crs.cluster.config.CCMAuthenticationConfig;
import com.cisco.crs.cluster.config.ClusterDependentConfig;
import com.cisco.crs.cluster.config.ClusterSpecificConfig;
import com.cisco.crs.cluster.config.ComponentConfig;
import com.cisco.crs.cluster.config.DBComponentConfig;
import com.cisco.crs.cluster.config.NodeConfig;
import com.cisco.crs.cluster.config.NodeSpecificDataConfig;
import com.cisco.crs.cluster.config.PropertiesConfig;
import com.cisco.crs.jtapi.JTAPIProviderConfig;
import com.cisco.crs.rmcm.IAQJtapiProviderConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BootStrapConfigCreatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void pointStoreAtFolder() throws IOException {
        // The store and Config.getProperties both resolve names under this folder, so the cluster
        // properties written next are the ones DefaultConfiguration reads.
        System.setProperty(Config.CONFIG_DIR_PROPERTY, folder.getRoot().getPath());
        writeFile(DefaultConfiguration.CLUSTER_PROPERTIES, "com.cisco.cluster.release.active=12.5",
                "com.cisco.cluster.release.partB=15.0", "com.cisco.cluster.publisher.node.id=1");
    }

    @After
    public void clearHardware() {
        System.clearProperty("hardware.HWModel");
        System.clearProperty("hardware.Vendor");
        System.clearProperty("hardware.DiskSizes");
    }

    private void writeFile(final String name, final String... lines) throws IOException {
        Files.write(new File(folder.getRoot(), name).toPath(), Arrays.asList(lines));
    }

    @Test
    public void installStoresAllConfigsAndKeepsThemButThePropertiesOnASecondRun() throws Exception {
        writeFile("wfengine.properties", "threads=4");
        new BootStrapConfigCreator(1).install();
        assertEquals("FRESH_INSTALL", AppAdminSetupConfig.getAppAdminSetupConfig(1).getSetupState());
        assertEquals(InetAddress.getLocalHost().getHostName().split("\\.")[0], NodeConfig.getNodeConfig(1).getComputerName());
        assertFalse(ClusterSpecificConfig.getClusterSpecificConfig().isNodeSpecific());
        assertTrue(ClusterDependentConfig.getClusterDependentConfig(1).toString().contains("release=12.5"));
        assertEquals(3, ComponentConfig.getAllComponentConfig(1).length);
        assertEquals(3, Config.getAll(DBComponentConfig.class, 1).length);
        // Counts every stored PropertiesConfig, 21, although wfengine.properties is the only
        // properties file in the folder besides the cluster one.
        assertEquals(21, Config.getAll(PropertiesConfig.class).length);

        new AppAdminSetupConfig(1, "SETUP_COMPLETE").replace();
        writeFile("wfengine.properties", "threads=8");
        new BootStrapConfigCreator(1).install();
        // The setup state survives the rerun, while the properties config is refreshed from the
        // file's new contents.
        assertEquals("SETUP_COMPLETE", AppAdminSetupConfig.getAppAdminSetupConfig(1).getSetupState());
        assertTrue(Config.get(PropertiesConfig.class, "wfengine.properties").toString().contains("threads=8"));
    }

    @Test
    public void upgradeAddsMissingConfigsStoresReleaseAndDisablesSubscriberDatastores() {
        final BootStrapConfigCreator publisher = new BootStrapConfigCreator(1);
        // Run on an empty store, upgrade still leaves node 1 with its three components, so it adds
        // the configs that are missing.
        publisher.upgrade();
        assertEquals(3, ComponentConfig.getAllComponentConfig(1).length);
        publisher.install();
        // Once installed, upgrade sets the release to the part B value, 15.0, and the publisher's
        // config datastore stays enabled.
        publisher.upgrade();
        assertTrue(ClusterDependentConfig.getClusterDependentConfig(1).toString().contains("release=15.0"));
        assertTrue(DBComponentConfig.getDBComponentConfig(1, "CRS Config Datastore").toString().contains("enabled=true"));

        new BootStrapConfigCreator(2).install();
        publisher.RUupgrade();
        // RUupgrade puts the release back to the active 12.5 and, on node 2 only, disables the
        // config and historical datastores while the repository datastore stays enabled.
        assertTrue(ClusterDependentConfig.getClusterDependentConfig(1).toString().contains("release=12.5"));
        assertTrue(DBComponentConfig.getDBComponentConfig(1, "CRS Config Datastore").toString().contains("enabled=true"));
        assertTrue(DBComponentConfig.getDBComponentConfig(2, "CRS Config Datastore").toString().contains("enabled=false"));
        assertTrue(DBComponentConfig.getDBComponentConfig(2, "CRS Historical Datastore").toString().contains("enabled=false"));
        assertTrue(DBComponentConfig.getDBComponentConfig(2, "CRS Repository Datastore").toString().contains("enabled=true"));
    }

    @Test
    public void drfFlagsAreSetAndCleared() {
        new BootStrapConfigCreator(1).install();
        new BootStrapConfigCreator(1).updateDRFFlags(true, "BACKUP");
        // With true, the archive id becomes 10, request and user info both take the given request,
        // and a time is set; the pattern only checks that the time starts with a word character.
        assertTrue(ClusterSpecificConfig.getClusterSpecificConfig().toString()
                .matches(".*archiveId=10 archiveRequest=BACKUP archiveTime=\\w.* archiveUserInfo=BACKUP"));
        new BootStrapConfigCreator(1).updateDRFFlags(false, "BACKUP");
        assertTrue(ClusterSpecificConfig.getClusterSpecificConfig().toString()
                .endsWith("archiveId= archiveRequest= archiveTime=null archiveUserInfo="));
    }

    @Test
    public void nodeIdIsReadFromPropertiesAndNodeIsEligibleForDrfOnceSetUp() throws IOException {
        // The cluster properties are replaced by a file naming only node id 2, so the releases and
        // the publisher id become unset.
        writeFile(DefaultConfiguration.CLUSTER_PROPERTIES, "com.cisco.cluster.node.id=2");
        new BootStrapConfigCreator().install();
        // The no-argument creator finds node 2 from that file; the node is not eligible after
        // install, only once its setup state is SETUP_COMPLETE.
        assertFalse(new BootStrapConfigCreator().isNodeEligibleForDRF());
        new AppAdminSetupConfig(2, "SETUP_COMPLETE").replace();
        assertTrue(new BootStrapConfigCreator().isNodeEligibleForDRF());
    }

    /**
     * Gives each of the three node-specific configs one entry for node 2; create is used on the
     * first call and replace once they are stored, since create throws on an existing config and
     * replace on a missing one.
     */
    private static void storeNodeSpecificData(final boolean stored) {
        for (NodeSpecificDataConfig cfg : new NodeSpecificDataConfig[] {new CCMAuthenticationConfig(), new JTAPIProviderConfig(), new IAQJtapiProviderConfig("rmcm")}) {
            cfg.getNodeSpecificData().put(2, "node 2 settings");
            if (stored) {
                cfg.replace();
            } else {
                cfg.create();
            }
        }
    }

    /**
     * Reads each config back from the store, so the sizes show what cleanup wrote, not the objects
     * held in memory.
     */
    private static int[] nodeSpecificDataSizes() {
        return new int[] {CCMAuthenticationConfig.getCCMAuthenticationConfig().getNodeSpecificData().size(),
                JTAPIProviderConfig.getJTAPIProviderConfig().getNodeSpecificData().size(),
                IAQJtapiProviderConfig.getIAQJtapiProviderConfig().getNodeSpecificData().size()};
    }

    @Test
    public void nodeSpecificDataIsClearedInLanOrWithoutClusterConfigAndKeptInWan() {
        storeNodeSpecificData(false);
        // With no ClusterSpecificConfig stored at all, cleanup empties all three.
        new BootStrapConfigCreator(1).cleanNodeSpecificDataInLANSetup();
        assertArrayEquals(new int[] {0, 0, 0}, nodeSpecificDataSizes());

        new ClusterSpecificConfig(true).create();
        storeNodeSpecificData(true);
        // A node-specific cluster config makes cleanup keep each entry; switching it back to false
        // clears them again.
        new BootStrapConfigCreator(1).cleanNodeSpecificDataInLANSetup();
        assertArrayEquals(new int[] {1, 1, 1}, nodeSpecificDataSizes());

        new ClusterSpecificConfig(false).replace();
        new BootStrapConfigCreator(1).cleanNodeSpecificDataInLANSetup();
        assertArrayEquals(new int[] {0, 0, 0}, nodeSpecificDataSizes());
    }

    @Test
    public void restoreUpdatesOnlyThisHostsNodeConfig() throws Exception {
        new BootStrapConfigCreator(1).install();
        new NodeConfig(2, "otherhost").create();
        System.setProperty("hardware.HWModel", "7845");
        System.setProperty("hardware.Vendor", "HP");
        // The expected harddiskSize of 150 is the total of the listed sizes, 100 plus 50.
        System.setProperty("hardware.DiskSizes", "100,50");
        new BootStrapConfigCreator(1).updateNodeOnRestore();
        // Node 1, this host's node, gets the prefixed model, MAC addresses, vendor and a restore
        // time, while node 2 keeps every hardware field at its default.
        assertTrue(NodeConfig.getNodeConfig(1).toString()
                .matches(".*model=MCS7845 macAddresses=\\[.*\\] harddiskSize=150 vendor=HP restoreTime=\\w.*"));
        assertTrue(NodeConfig.getNodeConfig(2).toString().endsWith("model=null macAddresses=null harddiskSize=0 vendor=null restoreTime=null"));
    }

    @Test
    public void rmCmUserIsAddedToBothCtiGroups() {
        new IAQJtapiProviderConfig("rmcmuser").create();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final PrintStream stdout = System.out;
        // Standard output is captured, and restored in finally even if the call throws, because
        // the group additions are checked through the printed lines.
        System.setOut(new PrintStream(out, true));
        try {
            new BootStrapConfigCreator(1).updateRmCmUser();
        } finally {
            System.setOut(stdout);
        }
        final String pkid = CCMUtil.getUserPkid("rmcmuser");
        // (?s) lets .* cross line breaks, so the pkid must appear for the monitoring group and
        // later for the recording group.
        assertTrue(out.toString().matches("(?s).*" + pkid + " to the CTI monitoring group.*" + pkid + " to the CTI recording group.*"));
    }

    private int runMain(final String... args) throws Exception {
        final String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Runs main in a separate JVM with this class path and the store folder, passing extra
        // arguments after the class name, and returns its exit code; output is merged and
        // discarded, so only the status is checked.
        final ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-D" + Config.CONFIG_DIR_PROPERTY + "=" + folder.getRoot().getPath(), BootStrapConfigCreator.class.getName());
        pb.command().addAll(Arrays.asList(args));
        return pb.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
    }

    @Test
    public void mainExitStatuses() throws Exception {
        // No arguments, or a command without a node id before it, exits with 1; a node id followed
        // by install, or even by an unknown command, exits with 0.
        assertEquals(1, runMain());
        assertEquals(0, runMain("1", "install"));
        assertEquals(1, runMain("getIsNodeEligibleForDRF"));
        assertEquals(1, runMain("updateNodeOnRestore"));
        assertEquals(1, runMain("isNonIPIVRLicense"));
        assertEquals(0, runMain("1", "noSuchMethod"));
    }
}
