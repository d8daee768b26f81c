package com.ibm.wbia.TwineBall.Server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Manage Properties used internal to TwineBall.
 *
 */
public class TwineBallProperties {

    /**
     * Get TwineBall Properties from passed in property File Name, from the
     * "PropertyFile" system property, or from the class-path resource bundle.
     *
     * @param pPropertyFileName
     * @return Properties
     */
    public Properties getProperties(String pPropertyFileName) {
        String lPropertyFileName;
        Properties lProperties;

        lPropertyFileName = System.getProperty("PropertyFile");

        // An explicit file name takes precedence over the "PropertyFile" system property, which is
        // used only when the argument is null. Neither file path falls back to the classpath
        // bundle.
        if (pPropertyFileName != null) {
            lProperties = getPropertiesFromFile(pPropertyFileName);
        } else {
            if (lPropertyFileName != null) {
                lProperties = getPropertiesFromFile(lPropertyFileName);
            } else {
                // If a PropertyFile has not been declared, default to the twineball resource bundle
                lProperties = getPropertiesFromClasspath();
            }
        }
        return lProperties;
    }

    private Properties getPropertiesFromClasspath() {
        ResourceBundle lTwineBallBundle;
        Properties twineBallProperties;
        String lProperty;
        String lPropertyName;
        Enumeration<String> lPropertyIterator;

        try {
            twineBallProperties = new Properties();
            // Returns a ResourceBundle or throws MissingResourceException
            lTwineBallBundle = ResourceBundle.getBundle("twineball");

            // getKeys also returns keys inherited from parent bundles, so a locale-specific file
            // overrides the base file key by key.
            lPropertyIterator = lTwineBallBundle.getKeys();

            // Process the ResourceBundle and put results in Properties object
            while (lPropertyIterator.hasMoreElements()) {
                lPropertyName = lPropertyIterator.nextElement();
                lProperty = lTwineBallBundle.getString(lPropertyName);
                twineBallProperties.put(lPropertyName, lProperty);
            }
        } catch (MissingResourceException missingResourceException) {
            // The built-in defaults are used only when no "twineball" bundle exists for the
            // default locale.
            System.err.println("No property file name passed in, could not find TwineBall.properties: Using defaults.");
            // Set the properties object if we are unable to find 
            // the resource
            twineBallProperties = getDefaultProperties();
        }

        return twineBallProperties;
    }

    /**
     * Same as passing null: the system property first, then the classpath bundle.
     */
    public Properties getProperties() {
        return getProperties(null);
    }

    private Properties getDefaultProperties() {
        // This builds a new object on every call, so callers may change it freely.
        Properties twineBallProperties = new Properties();

        twineBallProperties.setProperty("database.driver", "com.ibm.db2j.jdbc.DB2jDriver");
        twineBallProperties.setProperty("enable.tracing", "true");
        twineBallProperties.setProperty("database.url", "jdbc:db2j:twine;create=true");

        return twineBallProperties;
    }

    /**
     * Load properties from the given file; an unreadable file yields empty properties.
     *
     * @param pPropertyFileName
     * @return twineBallProperties java.util.Properties
     */
    private Properties getPropertiesFromFile(String pPropertyFileName) {
        Properties twineBallProperties = new Properties();
        try (FileInputStream lInput = new FileInputStream(new File(pPropertyFileName))) {
            twineBallProperties.load(lInput);
        } catch (IOException ex) {
            // A missing or unreadable file is reported but yields empty properties, not the
            // defaults, so callers then get no database settings.
            System.err.println("Unable to open properties file " + pPropertyFileName + ": " + ex);
        }
        return twineBallProperties;
    }
}
