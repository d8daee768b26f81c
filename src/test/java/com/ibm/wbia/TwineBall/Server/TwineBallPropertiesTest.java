/*
 * Checks where TwineBallProperties gets its values, in the order of precedence these tests expect.
 * A named file beats the PropertyFile system property, and that property is read when no name is
 * given. A classpath bundle supplies keys, defaults apply without it, and an unreadable file
 * yields empty properties.
 */
package com.ibm.wbia.TwineBall.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TwineBallPropertiesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearPropertyFile() {
        // Runs after each test, so a PropertyFile set by one test cannot leak into the next.
        System.clearProperty("PropertyFile");
    }

    /**
     * @return the name of a new properties file holding pLine
     */
    private String write(String pLine) throws IOException {
        // The rule gives each call a distinct file and deletes it after the test.
        return Files.write(folder.newFile().toPath(), pLine.getBytes()).toString();
    }

    @Test
    public void namedFileWinsOverPropertyFile() throws IOException {
        System.setProperty("PropertyFile", write("source=system"));
        assertEquals("named", new TwineBallProperties().getProperties(write("source=named")).getProperty("source"));
    }

    @Test
    public void propertyFileSystemProperty() throws IOException {
        System.setProperty("PropertyFile", write("color=blue"));
        assertEquals("blue", new TwineBallProperties().getProperties().getProperty("color"));
    }

    @Test
    public void resourceBundleOnClassPath() {
        assertEquals("from-bundle", new TwineBallProperties().getProperties().getProperty("bundle.key"));
    }

    @Test
    public void defaultsWithoutBundle() throws Exception {
        URL lClasses = TwineBallProperties.class.getProtectionDomain().getCodeSource().getLocation();
        // The null parent delegates only to the bootstrap loader, so just the location holding
        // TwineBallProperties is visible, not the test resources.
        try (URLClassLoader lLoader = new URLClassLoader(new URL[] {lClasses}, null)) {
            Class<?> lClass = lLoader.loadClass(TwineBallProperties.class.getName());
            // Reflection is needed because a class from another loader cannot be cast to this
            // test's TwineBallProperties.
            Object lProperties = lClass.getMethod("getProperties").invoke(lClass.getDeclaredConstructor().newInstance());
            // This cast works because java.util.Properties comes from the shared bootstrap loader.
            assertEquals("true", ((Properties) lProperties).getProperty("enable.tracing"));
        }
    }

    @Test
    public void unreadableFileGivesEmptyProperties() {
        assertTrue(new TwineBallProperties().getProperties(folder.getRoot() + "/missing").isEmpty());
    }
}
