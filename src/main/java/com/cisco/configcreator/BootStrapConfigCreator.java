/*
 * Seeds and maintains a node's bootstrap configuration records. On install it writes each missing
 * node, cluster, component and database-component config and writes or overwrites every properties
 * config. On upgrade it adds missing component configs, rewrites the properties configs, then sets
 * the release version, clears node-specific data, updates a user's groups, disables subscriber
 * datastores and refreshes hardware details. DefaultConfiguration builds each object, and a helper
 * first queries the Config store by class and keys before creating or replacing it. A main entry
 * point picks one of four fixed commands, or takes a node id and the name of a no-argument method
 * to invoke reflectively, and exits with a status reflecting the outcome.
 */
package com.cisco.configcreator;

import com.cisco.License.flexlm.LicenseCheck;
import com.cisco.appadmin.ccmconfig.util.CCMUtil;
import com.cisco.config.Config;
import com.cisco.config.ConfigException;
import com.cisco.config.ConfigNotFoundException;
import com.cisco.crs.cluster.config.AppAdminSetupConfig;
import com.cisco.crs.cluster.config.CCMAuthenticationConfig;
import com.cisco.crs.cluster.config.ClusterDependentConfig;
import com.cisco.crs.cluster.config.ClusterSpecificConfig;
import com.cisco.crs.cluster.config.ComponentConfig;
import com.cisco.crs.cluster.config.DBComponentConfig;
import com.cisco.crs.cluster.config.NodeConfig;
import com.cisco.crs.cluster.config.PropertiesConfig;
import com.cisco.crs.jtapi.JTAPIProviderConfig;
import com.cisco.crs.rmcm.IAQJtapiProviderConfig;
import com.cisco.cvd.CVDCommunicator;
import com.cisco.log.Log;
import com.cisco.platform.install.ihardware.Hardware;
import com.cisco.util.Properties;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.Date;
import java.util.Map;

/**
 * Covers the catch (Exception) blocks used throughout the class, each of which logs the failure
 * and lets the caller carry on.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings("REC_CATCH_EXCEPTION")
public class BootStrapConfigCreator {
    /**
     * Each name becomes a PropertiesConfig whose primary key is that name. On install and on every
     * upgrade it is created or overwritten with freshly populated content, so stored edits to
     * these configs do not survive.
     */
    private static final String[] PROP_CFG_NAMES = {
    		"application.properties",
    		"application.MCVD.properties",
            "application.MADM.properties",
            "application.MIVR.properties",
            "application.MEDT.properties",
            "system.properties",
            "system.MCVD.properties",
            "system.MADM.properties",
            "system.MIVR.properties",
            "system.MEDT.properties",
            "system.MARC.properties",
            "CustomStep.properties",
            "CustomSubsystem.properties",
            "CustomFileClasspath.properties",
            "SubsystemEDBS.properties",
            "SubsystemRmCm.properties",
            "TTSProvider.properties",
            "currency.properties", "locale.properties",
            "wfengine.properties", "AlarmService.properties"
    };

    /**
     * Component configs keyed by the local node id plus one of these names. They are created only
     * when missing, so existing entries are kept across upgrades.
     */
    private static final String[] COMP_CFG_NAMES = {
            "CRS Node Manager",
            "CRS Engine",
            "Cisco Unified Intelligence Center Reporting"
    };

    /**
     * Database component configs keyed by node id and name, created only when missing.
     * disableSubscriberCdsHds looks up the first two names again, for the subscriber node.
     */
    private static final String[] DB_COMP_CFG_NAMES = {
            "CRS Config Datastore",
            "CRS Historical Datastore",
            "CRS Repository Datastore"
    };

    /**
     * Captured once at construction and written as the archive time by updateDRFFlags, so it
     * records when the instance was built, not when the flags were set.
     */
    private final Date now = new Date();

    /**
     * For application configs nodeId doesn't matter. As they will be stored same for all nodes.
     */
    private final int localNodeId;

    private final static Log log = Log.getLog("CONFIG_CREATOR");
    private final DefaultConfiguration defaultCfg;

    /**
     * @param localNodeId of node. Value of this node id will be same for all configs.
     */
    public BootStrapConfigCreator(final int localNodeId) {
        // The same id goes to DefaultConfiguration so the populated objects and the lookup keys
        // used here agree.
        this.localNodeId = localNodeId;
        this.defaultCfg = new DefaultConfiguration(localNodeId);
    }

    /**
     * Creates object with the node id read from MCVD properties, default node id 1
     */
    public BootStrapConfigCreator() {
    	// Get the NodeId from MCVD properties instead
    	// defaulting to 1 if we dont find any
    	int nodeId = 1;    	
    	// Any failure, including a missing file or a non-numeric value such as "abc" that makes
    	// parseInt throw, is logged at debug and leaves nodeId at 1.
    	try {
    		Properties prop = Config.getProperties("application.MCVD.properties");    		
    		String nodeIdStr = prop.getProperty("com.cisco.cluster.node.id");    		
    		if (nodeIdStr != null) {
    			nodeId = Integer.parseInt(nodeIdStr);
    		}
		} catch (Exception ex) {
			log.debug("Encountered exception while reading nodeid from MCVD properties", ex);
		}    		    	
        // Assigned after the try so the final field is set exactly once on every path.
        this.localNodeId = nodeId;
        this.defaultCfg = new DefaultConfiguration(nodeId);
    }


    /**
     * Creates the AppAdminSetupConfig only if it doesn't exist yet.
     */
    private void createAppAdminSetupConfig() {
        log.debug("Creating AppAdminSetupConfig for nodeId=" + this.localNodeId);
        final AppAdminSetupConfig cfg = this.defaultCfg.populateAppAdminSetupConfig();
        // Keyed by the local node id only, so one AppAdminSetupConfig is kept per node.
        createCfgIfNotExists(cfg, this.localNodeId, null);
    }

    private void createNodeConfig() {
        log.debug("Creating NodeConfig for nodeId=" + this.localNodeId);
        final NodeConfig nodeCfg = this.defaultCfg.populateNodeConfig();
        createCfgIfNotExists(nodeCfg, this.localNodeId, null);
    }

    private void createClusterSpecificConfig() {
        log.debug("Creating ClusterSpecificConfig for nodeId=" + this.localNodeId);
        final ClusterSpecificConfig cfg = this.defaultCfg.populateClusterSpecificConfig();
        // Looked up with no keys because there is a single cluster-wide instance, whatever the
        // node id.
        createCfgIfNotExists(cfg, null, null);
    }

    private void createClusterDependentConfig() {
        log.debug("Creating ClusterDependentConfig for nodeId=" + this.localNodeId);
        final ClusterDependentConfig cfg = this.defaultCfg.populateClusterDependentConfig();
        createCfgIfNotExists(cfg, this.localNodeId, null);
    }

    private void createAllComponentConfig() {
        log.debug("Creating ComponentConfig for nodeId=" + this.localNodeId);
        for (String compName: COMP_CFG_NAMES) {
            final ComponentConfig cfg = this.defaultCfg.populateComponentConfig(compName);
            // Each name is checked and created on its own, so a failure on one name does not stop
            // the rest.
            createCfgIfNotExists(cfg, this.localNodeId, compName);
        }
    }

    private void createAllDbComponentConfig() {
        log.debug("Creating DBComponentConfig for nodeId=" + this.localNodeId);
        for (String compName: DB_COMP_CFG_NAMES) {
            createCfgIfNotExists(this.defaultCfg.populateDbComponentConfig(compName), this.localNodeId, compName);
        }
    }


    private void createAllPropertiesConfig() {
        log.debug("Creating PropertiesConfig for nodeId=" + this.localNodeId);
        for (String propertyCfgName: PROP_CFG_NAMES) {
            final PropertiesConfig cfg = this.defaultCfg.populatePropertiesConfig(propertyCfgName);
            // Unlike the other create steps, this replaces an existing config, using the file name
            // as the primary key.
            createOrReplaceConfig(cfg, propertyCfgName, null);
        }
    }

    /**
     * Creates the config only if no config of its class exists for the given keys.
     *
     * @param cfg      Any valid config
     * @param pKey     primary key of cfg, null if no primary key
     * @param sKey     secondary key of cfg,null if no secondary key
     */
    private void createCfgIfNotExists(final Config cfg, final Object pKey, final Object sKey) {
        // A failure in the lookup or in create() is logged at debug and swallowed, so install and
        // upgrade go on with the next config.
        try {
            if (!checkIfConfigExists(cfg.getClass(), pKey, sKey)) {
                log.debug("Creating config " + cfg.getClass().getName() + " [Pkey= " + pKey + ", Skey=" + sKey + ']');
                cfg.create();
            } else {
                log.debug("Config already exists for " + cfg.getClass().getName() + " [Pkey= " + pKey + ", Skey=" + sKey + ']');
            }
        } catch (Exception ex) {
            log.debug("Failed to create config " + cfg.getDescription(), ex);
        }
    }

    /**
     * Creates the config, or replaces it if it already exists for the given keys.
     *
     * @param cfg      Any valid config
     * @param pKey     primary key of cfg, null if no primary key
     * @param sKey     secondary key of cfg,null if no secondary key
     */
    private void createOrReplaceConfig(final Config cfg, final Object pKey, final Object sKey) {
        try {
            // Replace is chosen only when the lookup finds a config; otherwise create is used. A
            // failure of either is logged and swallowed.
            if (!checkIfConfigExists(cfg.getClass(), pKey, sKey)) {
                log.debug("Creating config " + cfg.getClass().getName() + " [Pkey= " + pKey + ", Skey=" + sKey + ']');
                cfg.create();
            } else {
                log.debug("Config already exists for " + cfg.getClass().getName() + " [Pkey= " + pKey + ", Skey=" + sKey + ']' + ". Replacing it with config " + cfg.getDescription());
                cfg.replace();
            }
        } catch (Exception ex) {
            log.debug("Failed to create/replace config " + cfg.getDescription(), ex);
        }
    }

    /**
     * Picks the Config.get overload that matches which keys are present. Every caller passes a
     * secondary key only together with a primary key.
     */
    private boolean checkIfConfigExists(final Class clazz, final Object pKey, final Object sKey) throws
    ConfigException, IOException, ClassNotFoundException {
        Config existingCfg = null;
        try {
            if (pKey == null && sKey == null) {
                existingCfg = Config.get(clazz);
            } else if (pKey != null && sKey == null) {
                existingCfg = Config.get(clazz, pKey);
            } else if (pKey != null && sKey != null) {
                existingCfg = Config.get(clazz, pKey, sKey);
            }
        } catch (ConfigNotFoundException cnfe) {
            log.debug("Config doesn't exist for " + clazz.getName() + " [Pkey= " + pKey + ", Skey=" + sKey + ']');
        }
        // A lookup that returns null is also treated as absent.
        return (existingCfg != null);
    }


    // debugging purpose
    private void viewConfigs() {
        // Any lookup failure ends the logging at that point; earlier lines have already been
        // written and nothing is changed.
        try {
            final AppAdminSetupConfig appadminCfg = AppAdminSetupConfig.getAppAdminSetupConfig(localNodeId);
            final ClusterSpecificConfig csc = ClusterSpecificConfig.getClusterSpecificConfig();
            final NodeConfig nodeCfg = NodeConfig.getNodeConfig(localNodeId);
            final ClusterDependentConfig cdc = ClusterDependentConfig.getClusterDependentConfig(localNodeId);
            // Only component configs are listed here; database component and properties configs
            // are not shown.
            final Config[] compCfgs = ComponentConfig.getAllComponentConfig(localNodeId);

            log.debug("CURRENT BOOTSTRAP CONFIGURATION\n");
            log.debug("AppAdminSetupConfig: " + appadminCfg);
            log.debug("ClusterSpecificConfig: " + csc);
            log.debug("NodeConfig: " + nodeCfg);
            log.debug("ClusterDependentConfig: " + cdc);
            for (Config cfg : compCfgs) {
                log.debug("ComponentConfig [" + ((ComponentConfig)cfg).getName() + "]: " + cfg);
            }
            log.debug("\n");
        } catch(Exception ex) {
            log.debug("Exception in retrieving configs created :", ex);
        }
    }

    /**
     * This will install all of bootstrap configs.
     */
    public void install() {
        // Each step handles its own lookup and write failures, so a failed config does not block
        // those after it. The existing configs are logged at the end.
        createAppAdminSetupConfig();
        createNodeConfig();
        createClusterSpecificConfig();
        createClusterDependentConfig();
        createAllComponentConfig();
        createAllDbComponentConfig();
        createAllPropertiesConfig();
        viewConfigs();
    }

    /*
     * Upgrade adds missing component configs, refreshes the properties configs and sets the part B release version
     */
    public void upgrade() {
        doUpgrade(false);
    }
    
    /*
     * Refresh upgrade does the same as upgrade but sets the active release version
     */
    public void RUupgrade() {
        doUpgrade(true);
    }

    private void doUpgrade(boolean isRefreshUpgrade) {
        // Each step below catches and logs its own exceptions, so all of them run even when an
        // earlier one fails.
        createAllComponentConfig(); // If not exists then config will get created.
        createAllDbComponentConfig(); // If not exists then config will get created.
        createAllPropertiesConfig();
        // true writes the active release version, false the part B version, both into
        // ClusterDependentConfig.
        if (isRefreshUpgrade) {
            updatePartAUccxVersionForRU();
        }
        else {
        	updatePartBUccxVersion();
        }
        //Get rid of Node specific data entries added in CCMAuth,JTAPI,IAQJTAPI for LAN deployments
        cleanNodeSpecificDataInLANSetup();
        //Update RmCm user to be part of required usergroups
        updateRmCmUser();
        //disable cds/hds on subscriber during cluster upgrade
        disableSubscriberCdsHds();
        //Update node specific details (like HWModel,HDDSize,Vendor) of the Node
        updateNodeConfigOnUpgrade();
    }
    // Update the RMCM user to have necessary user group membership in CUCM.
    public void updateRmCmUser()
    {
        try {
        	// The user id comes from the IAQ JTAPI provider config and is turned into a pkid. The
        	// pkid is then added to the CTI monitor group and after that to the CTI recording
        	// group.
        	IAQJtapiProviderConfig rmcmProviderConfigObj = IAQJtapiProviderConfig.getIAQJtapiProviderConfig();
        	String userID = rmcmProviderConfigObj.getUserID();
        	String pkidForUser = CCMUtil.getUserPkid(userID);
        	CCMUtil.addUserToCTIMonitorGroup(pkidForUser);
        	CCMUtil.addUserToCTIRecordingGroup(pkidForUser);
        }
        catch (Exception e)
        {
        	// A failure at any point, such as the monitor group add, skips the remaining calls,
        	// and upgrade continues.
        	log.debug("Exception caught while updating Rmcm User",e);

            }
    }

    /**
     * Usage: BootStrapConfigCreator <nodeid> <method> <method params>
     * Eg: BootStrapConfigCreator updateDRFFlags <flag> <operation>
     */
    public static void main(String[] args) {
        // With no arguments at all, usage is printed and the process exits with status 1 before
        // any work.
        if(args.length < 1) {
            System.out.println("BootStrapConfigCreator needs atleast 1 args to be passed");
            System.out.println("usage: BootStrapConfigCreator <nodeid> <method> <method params>");
            System.out.println("usage: BootStrapConfigCreator updateDRFFlags <flag> <operation>");
            System.out.println("usage: BootStrapConfigCreator getIsNodeEligibleForDRF");
            System.exit(1);
        }
        int exitStatus = 0;
        System.out.println("Starting BootStrapConfigCreator");
        // Exit status stays 0 unless the chosen operation reports failure.
        if ("updateDRFFlags".equals(args[0])) {
            // The flag and the operation name are both required; with fewer arguments the process
            // exits with status 1.
            if (args.length < 3) {
                System.out.println("usage: BootStrapConfigCreator updateDRFFlags <flag> <operation>");
                System.exit(1);
            }
            BootStrapConfigCreator instance = new BootStrapConfigCreator();
            // Any text other than "true", ignoring case, parses as false and clears the flags.
            boolean flag = Boolean.parseBoolean(args[1]);
            try {
                instance.updateDRFFlags(flag, args[2]);
            } catch (Exception ex) {
                exitStatus = 1;
            }
        } else if ("getIsNodeEligibleForDRF".equals(args[0])) {
            BootStrapConfigCreator instance = new BootStrapConfigCreator();
            // true maps to exit 0 and false to exit 1, so a caller can test eligibility by exit
            // code.
            boolean res = instance.isNodeEligibleForDRF();
            if (!res) {
                exitStatus = 1;
            }
        } else if ("updateNodeOnRestore".equals(args[0])) {
            BootStrapConfigCreator instance = new BootStrapConfigCreator();
            try {
                // updateNodeOnRestore rethrows its failure, so only this branch turns a failed
                // hardware update into exit status 1.
                instance.updateNodeOnRestore();
            } catch (Exception ex) {
                log.debug("Failed to update hardware info. Exception: ",ex);
                exitStatus = 1;
            }
        } else if ("isNonIPIVRLicense".equals(args[0])) {
            BootStrapConfigCreator instance = new BootStrapConfigCreator();
            try {
            	// Exit 0 for a non-IPIVR license, 1 for an IPIVR license and 11 when the query
            	// itself throws, so a caller can tell the three outcomes apart.
            	boolean res = instance.isNonIPIVRLicense();
            	if (!res) {
            		exitStatus = 1;
            	}
            } catch (Exception ex) {
            	log.debug("Failed to update hardware info. Exception: ",ex);
            	exitStatus = 11;
            }
        } else {
            // Expects a node id in args[0] and a method name in args[1]; a non-numeric id makes
            // parseInt throw before any method runs.
            final int nodeId = Integer.parseInt(args[0]);
            final BootStrapConfigCreator instance = new BootStrapConfigCreator(nodeId);
            // Includes private methods. Every declared method whose name equals args[1] is invoked
            // with no arguments. A method that needs parameters fails the invoke and sets status
            // 1, and a name that matches nothing leaves status 0.
            final Method[] methods = BootStrapConfigCreator.class.getDeclaredMethods();
            for(int j = 0; j < methods.length; j++) {
                if(methods[j].getName().equals(args[1])) {
                    log.debug("Invoking " + methods[j].getName() + " method");
                    try {
                        methods[j].invoke(instance);
                    } catch (Exception ex) {
                        log.debug("Error while invoking " + methods[j].getName(),ex);
                        exitStatus = 1;
                    }
                }
            }
        }
        System.out.println("Completed BootStrapConfigCreator. exitStatus="+exitStatus);
        System.exit(exitStatus);
    }

    private void updateUccxVersion(boolean useActiveVersion) {
        // The version is fetched before the try so the failure log can still show the value that
        // was meant to be written.
        final String version = this.defaultCfg.getUccxVersion(useActiveVersion);
        log.debug("Updating ClusterDependentConfig with version " + version);
        try {
            // The record is read by local node id, its release set, and then written back with
            // replace, so its other fields are kept.
            final ClusterDependentConfig cdc = ClusterDependentConfig.getClusterDependentConfig(this.localNodeId);
            cdc.setRelease(version);
            cdc.replace();
        } catch (Exception ex) {
            log.debug("Exception while updating CCX version to be: " + version, ex);
        }
    }

    public void updatePartBUccxVersion() {
        updateUccxVersion(false);
    }

    public void updatePartAUccxVersionForRU() {
        updateUccxVersion(true);
    }

    public boolean isNodeEligibleForDRF()
    {
        log.debug("Enter: getIsNodeEligibleForDRF");
        try
        {
            // Any setup state other than "FRESH_INSTALL", including a null state, counts as
            // eligible. A missing config or any exception gives false.
            final AppAdminSetupConfig acfg = AppAdminSetupConfig.getAppAdminSetupConfig(this.localNodeId);
            if (!"FRESH_INSTALL".equals(acfg.getSetupState())) {
                //If setup is already completed then allow backup
                return true;
            } else {
                log.debug("getIsNodeEligibleForDRF: This is fresh node. appadmin has not been configured");
            }
        }
        catch(Exception ex)
        {
            log.debug("getIsNodeEligibleForDRF: Exception caught. Function will exit with the error." , ex);
        }
        return false;
    }


    public void updateDRFFlags(final boolean flag,final String operation)  {
        ClusterSpecificConfig csc;
        try {
            log.debug("Update DRF flags for  "+ operation + " operation with "+ flag +" flag");
            csc = ClusterSpecificConfig.getClusterSpecificConfig();
            // true stamps the archive fields: a fixed id, the operation as both request and user
            // info, and the construction time. false clears them to empty strings and a null time.
            // Example: (true, "backup") writes "backup" into both the request and the user info.
            if(flag) {
                csc.setArchiveId("10");
                csc.setArchiveRequest(operation);
                csc.setArchiveTime(now);
                csc.setArchiveUserInfo(operation);
            } else {
                csc.setArchiveId("");
                csc.setArchiveRequest("");
                csc.setArchiveTime(null);
                csc.setArchiveUserInfo("");
            }
            log.debug("Setting archive flags in ClusterSpecificConfig");
            // The fields are only held in memory until this replace writes the whole cluster-wide
            // record.
            csc.replace();
            log.debug("Updated DRF Flags during "+ operation + " operation ");
        } catch(Exception e) {
            log.debug("Setting/ReSetting of Archive flags has failed: ", e);
            // Rethrown after logging so main can report exit status 1.
            throw e;
        }
    }

    public void updateNodeOnRestore() throws Exception {
        try {
            log.debug("Updating the HWModel");
            // Collects MAC addresses, model, total disk size and vendor from this machine, then
            // writes them into every NodeConfig whose computer name equals the short local host
            // name.
            String[] macAddrs = LicenseCheck.getSystemMacAddresses();
            Hardware hardware = new Hardware();
            String model = hardware.getHardwareAttribute("HWModel");
            int hardDiskSize = 0;
            int numberOfDisks = hardware.getNumberOfDisks();
            // Disks are numbered from 1. With two disks of sizes 100 and 200 the total is 300;
            // with zero disks the size written is 0.
            for (int i = 1 ; i <= numberOfDisks; i++){
                hardDiskSize = hardDiskSize + hardware.getDiskSize(i);
            }
            String vendor = hardware.getHardwareAttribute("Vendor");
            // Models not starting with "I" get an "MCS" prefix: "X1" becomes "MCSX1", while "I5"
            // stays "I5".
            if (!model.startsWith("I")) {
                model = "MCS" + model;
            }
            // Only the part before the first dot is compared, so a host name a.b.c matches a
            // NodeConfig whose computer name is a.
            String localNodeName = InetAddress.getLocalHost().getHostName().split("\\.")[0];
            for (Config cfg: NodeConfig.getAllNodeConfig()) {
                NodeConfig nodeConfig = (NodeConfig)cfg;
                String nodeName = nodeConfig.getComputerName();
                if (localNodeName.equals(nodeName)) {
                    nodeConfig.setModel(model);
                    nodeConfig.setMACAddresses(macAddrs);
                    nodeConfig.setHarddiskSize(hardDiskSize);
                    nodeConfig.setVendor(vendor);
                    // A restore also records the MAC addresses and the current time as the restore
                    // time; the upgrade variant below leaves both as stored.
                    nodeConfig.setRestoreTime(new Date());
                    nodeConfig.replace();
                    log.debug("Updated the HWModel,MAC,HDDSize,Vendor for the node " + nodeName);
                }
            }
        } catch(Exception e) {
            log.debug("Update HWModel has failed: ", e);
            // Rethrown so the updateNodeOnRestore command in main exits with status 1.
            throw e;
        }
    }

    /**
     * Same hardware gathering and host-name matching as updateNodeOnRestore, but only model, disk
     * size and vendor are written, and failures are logged and swallowed so upgrade continues.
     */
    private void updateNodeConfigOnUpgrade() {
        try {
            log.debug("Updating the HWModel");
            LicenseCheck.getSystemMacAddresses();
            Hardware hardware = new Hardware();
            String model = hardware.getHardwareAttribute("HWModel");
            int hardDiskSize = 0;
            int numberOfDisks = hardware.getNumberOfDisks();
            for (int i = 1 ; i <= numberOfDisks; i++){
                hardDiskSize = hardDiskSize + hardware.getDiskSize(i);
            }
            String vendor = hardware.getHardwareAttribute("Vendor");
            if (!model.startsWith("I")) {
                model = "MCS" + model;
            }
            String localNodeName = InetAddress.getLocalHost().getHostName().split("\\.")[0];
            for (Config cfg: NodeConfig.getAllNodeConfig()) {
                NodeConfig nodeConfig = (NodeConfig)cfg;
                String nodeName = nodeConfig.getComputerName();
                if (localNodeName.equals(nodeName)) {
                    nodeConfig.setModel(model);
                    nodeConfig.setHarddiskSize(hardDiskSize);
                    nodeConfig.setVendor(vendor);
                    nodeConfig.replace();
                    log.debug("updateNodeConfigOnUpgrade Updated the HWModel,MAC,HDDSize,Vendor for the node " + nodeName);
                }
            }
        } catch(Exception e) {
            log.debug("updateNodeConfigOnUpgrade has failed: ", e);
        }
    }

	public void cleanNodeSpecificDataInLANSetup(){

		// Defaults to false, which means LAN. In that case each of the three clean steps clears
		// node-specific data.
		boolean isWanDeployment = false;

		try
		{
			log.debug("BootStrapConfigCreator.cleanNodeSpecificDataInLANSetup() - Cleaning up Nodespecific data");

			try
			{
				ClusterSpecificConfig clusterSpecificConfig = ClusterSpecificConfig.getClusterSpecificConfig();
				isWanDeployment = clusterSpecificConfig.isNodeSpecific();
			}
			// If the cluster specific config can't be read, isWanDeployment stays false.
			catch(RuntimeException e)
			{
				log.debug("BootStrapConfigCreator.cleanNodeSpecificDataInLANSetup() - "
						+"Encountered RuntimeException",e);
						
			}
			
			log.debug("BootStrapConfigCreator.cleanNodeSpecificDataInLANSetup() - isWanDeployment" + isWanDeployment);

			// Each clean step has its own try/catch, so a failure in one does not stop the next.
			cleanCCMAuthenticationConfigForLan(isWanDeployment);

			cleanJTAPIProviderConfigForLan(isWanDeployment);

			cleanIAQJtapiProviderConfigForLan(isWanDeployment);



		}
		catch(Exception e)
		{
			log.debug("BootStrapConfigCreator.cleanNodeSpecificDataInLANSetup() - Exception occured: ", e);
		}
	}

    private void cleanCCMAuthenticationConfigForLan(boolean isWanDeployment)
    {
        try
        {
            CCMAuthenticationConfig ccmAuthConfig =  CCMAuthenticationConfig.getCCMAuthenticationConfig();

            log.debug("BootStrapConfigCreator.cleanCCMAuthenticationConfigForLan() - ccmAuthConfig:" + ccmAuthConfig );   

            // Data is cleared only when the config exists and the deployment is not WAN. A WAN
            // deployment leaves the stored node-specific entries unchanged.
            if(ccmAuthConfig != null && !isWanDeployment)
            {
            	// The size is read from a freshly fetched instance, and after replace it is
            	// fetched again, so the second count logged reflects what is now stored.
            	Map nodeSpecificCCMAuthConfigs = CCMAuthenticationConfig.getCCMAuthenticationConfig().getNodeSpecificData();
            	
            	log.debug("BootStrapConfigCreator.cleanCCMAuthenticationConfigForLan() - nodeSpecificCCMAuthConfigs:" + nodeSpecificCCMAuthConfigs.size() );   
            	
            	ccmAuthConfig.clearAllNodeSpecificData();
                ccmAuthConfig.replace();
                
                nodeSpecificCCMAuthConfigs = CCMAuthenticationConfig.getCCMAuthenticationConfig().getNodeSpecificData();

                log.debug("BootStrapConfigCreator.cleanCCMAuthenticationConfigForLan() After removing - nodeSpecificCCMAuthConfigs:" + nodeSpecificCCMAuthConfigs.size() );   
            	
            }
        }
        catch(Exception ex)
        {
            log.debug("BootStrapConfigCreator.cleanCCMAuthenticationConfigForLan() - Exception occured: ", ex);   
        }

    }

    private void cleanJTAPIProviderConfigForLan(boolean isWanDeployment)
    {
        try
        {
            JTAPIProviderConfig jtapiProviderConfig =  JTAPIProviderConfig.getJTAPIProviderConfig();

            log.debug("BootStrapConfigCreator.cleanJTAPIProviderConfigForLan() - ccmAuthConfig:" + jtapiProviderConfig );   

            if(jtapiProviderConfig != null && !isWanDeployment)
            {
            	Map nodeSpecificJTAPIConfigs = jtapiProviderConfig.getNodeSpecificData();
            	log.debug("BootStrapConfigCreator.cleanJTAPIProviderConfigForLan() - before removing nodeSpecificCCMAuthConfigs:" + nodeSpecificJTAPIConfigs.size() );   

            	// Here the counts before and after come from the same in-memory object rather than
            	// a refetch.
            	jtapiProviderConfig.clearAllNodeSpecificData();
                jtapiProviderConfig.replace();
                
                nodeSpecificJTAPIConfigs = jtapiProviderConfig.getNodeSpecificData();
                
                log.debug("BootStrapConfigCreator.cleanJTAPIProviderConfigForLan() -  after removing nodeSpecificCCMAuthConfigs:" + nodeSpecificJTAPIConfigs.size() );   

            }
        }
        catch(Exception ex)
        {
            log.debug("BootStrapConfigCreator.cleanJTAPIProviderConfigForLan() - Exception occured: ", ex);   
        }

    }

    private void cleanIAQJtapiProviderConfigForLan(boolean isWanDeployment)
    {
        try
        {
        	IAQJtapiProviderConfig iaqJtapiProviderConfig =  IAQJtapiProviderConfig.getIAQJtapiProviderConfig();

            log.debug("BootStrapConfigCreator.cleanIAQJtapiProviderConfigForLan() - ccmAuthConfig:" + iaqJtapiProviderConfig);   

            if(iaqJtapiProviderConfig != null && !isWanDeployment)
            {
            	Map nodeSpecificIAQJtapiConfigs =  iaqJtapiProviderConfig.getNodeSpecificData();

            	log.debug("BootStrapConfigCreator.cleanIAQJtapiProviderConfigForLan() - before removing nodeSpecificCCMAuthConfigs:" + nodeSpecificIAQJtapiConfigs.size() );   

            	// Cleared on the object and then persisted with replace, the same sequence as the
            	// other two configs.
            	iaqJtapiProviderConfig.clearAllNodeSpecificData();
                iaqJtapiProviderConfig.replace();
                
                nodeSpecificIAQJtapiConfigs = iaqJtapiProviderConfig.getNodeSpecificData();
                
                log.debug("BootStrapConfigCreator.cleanIAQJtapiProviderConfigForLan() - AFter removing nodeSpecificCCMAuthConfigs:" + nodeSpecificIAQJtapiConfigs.size() );   

            }
        }
        catch(Exception ex)
        {
            log.debug("BootStrapConfigCreator.cleanIAQJtapiProviderConfigForLan() - Exception occured: ", ex);   
        }

    }
    /**
     * Asks the CVD whether the license is a non-IPIVR license.
     */
  public boolean isNonIPIVRLicense() throws Exception
  {
    log.debug("Enter: isNonIPIVRLicense");
            
    // The communicator is closed on both the true and the false return paths. A thrown query
    // propagates to main, which maps it to exit status 11.
    CVDCommunicator cvdComm = new CVDCommunicator();
    if (!cvdComm.isNonIPIVRLicense()) {
      log.debug("isNonIPIVRLicense: This is an IPIVR license.");	
      cvdComm.close();
      return false;
    }
    cvdComm.close();
    return true; 
  }

  /**
   * Returns true only when both replace calls succeed. If the Historical Datastore step fails
   * after the Config Datastore one, the first stays disabled and the result is false.
   */
  private boolean disableSubscriberCdsHds() {
      boolean res = false;
      try {
          int  subNodeId = getSubscriberNodeId();
          DBComponentConfig cds = DBComponentConfig.getDBComponentConfig(subNodeId, "CRS Config Datastore");
          cds.setEnabled(false);
          cds.replace();
          DBComponentConfig hds = DBComponentConfig.getDBComponentConfig(subNodeId, "CRS Historical Datastore");
          hds.setEnabled(false);
          hds.replace();
          res = true;
          log.debug("disableSubscriberCdsHds() - successfully disabled Subscriber CDS/HDS");
      } catch (Exception ex) {
          log.debug("disableSubscriberCdsHds() - Failed to disable CDS/HDS on subscriber node", ex);
      }
      return res;
  }

  /**
   * isSubscriber is true when "is local node" differs from "local node is publisher". On a
   * publisher with id 1 and nodes [1, 2], node 1 gives true != true, which is false, and node 2
   * gives false != true, which is true, so 2 is returned. On a non-publisher with id 2, node 1
   * gives false != false and node 2 gives true != false, so the local id 2 is returned.
   */
  private int getSubscriberNodeId() throws ConfigNotFoundException, ConfigException, IOException, ClassNotFoundException {
     boolean isLocalNodePublisher = this.defaultCfg.isVosPublisherNode();
      for (Config cfg: NodeConfig.getAllNodeConfig()) {
          NodeConfig nodeCfg = (NodeConfig) cfg;
          boolean isLocalNode = (nodeCfg.getNodeId() == this.localNodeId);
          boolean isSubscriber = (isLocalNode != isLocalNodePublisher);
          if (isSubscriber) {
              return nodeCfg.getNodeId();
          }
      }

      // Reached when no NodeConfig satisfies the test, for example a single-node cluster where the
      // local node is the publisher. The caller then logs the failure and disables nothing.
      throw new ConfigException("Unable to find subscriber node id");
  }
}
