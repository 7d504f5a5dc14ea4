/*
 * JUnit rule that holds one Backend per test: start creates and keeps it, after stops it, and
 * idleUntil polls a condition while running main-looper work.
 */
package backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in for a test that calls start() and stops it after the test. The
 * surefire settings (app/pom.xml) point the app's addresses at it.
 */
public class BackendRule extends ExternalResource {

    private Backend backend;

    public Backend start() throws Exception {
        backend = Backend.start();
        return backend;
    }

    @Override
    protected void after() {
        // Tests that never call start leave backend null, so there is nothing to stop.
        if (backend != null) backend.stop();
    }

    /** Idles the main looper, where Volley delivers its answers, until done (10 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit; each round runs pending main-looper tasks
        // first, so Volley callbacks land before done is checked again.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
