package app.files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Test base: the files stand-in for the class, and a FileScreen of the test's own user. */
public abstract class FileScreenCase {
    protected final FileScreen screen = new FileScreen();

    @BeforeClass
    public static void startServer() {
        FileScreen.startServer();
    }

    @AfterClass
    public static void stopServer() {
        FileScreen.stopServer();
    }

    @After
    public void forgetCaches() throws Exception {
        FileScreen.forgetCaches();
    }
}
