/*
 * Base of the app's Robolectric tests. Before each test it starts, once per JVM, a stub news
 * server on the HTTP proxy port, pauses frame callbacks and resets static app state. Helpers start
 * the home screen, follow the activity a screen started, cut the network, and step the main looper
 * in 16 ms frames until a condition holds.
 */
package com.raldatix.qxzb.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as it starts, against the stub API server that the JVM's proxy setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        // Each Robolectric sandbox loads this class anew; the property keeps one server per JVM.
        if (System.getProperty("newsserver.up") == null) {
            // Found by name through reflection; start is static, hence the null receiver, and it
            // takes the proxy port and the stub data file.
            Class.forName("NewsServer").getMethod("start", int.class, Path.class)
                    .invoke(null, Integer.getInteger("http.proxyPort"), Paths.get("stubs/server/news-data.txt"));
            // Set only after start returns, so a failed start is tried again by the next test.
            System.setProperty("newsserver.up", "true");
        }
        // Frames run only as the clock passes, so animations take their time.
        ShadowChoreographer.setPaused(true);
        // Static fields can carry over between tests, so the history and the panel flags are reset
        // here.
        HomeActivity.readHistory.clear();
        SlidePanel.animating = true;
        SlidePanel.slidOut = false;
    }

    /** MainActivity starts HomeActivity and finishes; the started home screen is returned. */
    protected static HomeActivity startHome() {
        // setup runs create, start and resume, and MainActivity must have finished itself by the
        // end of them.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        HomeActivity home = next(main);
        // isShown turns true once the list view and all its parents are visible and attached.
        waitFor(() -> home.findViewById(R.id.articleListView).isShown());
        return home;
    }

    /** The home screen's fragment with this title. */
    protected static Fragment fragment(HomeActivity home, String title) {
        return home.fragmentHelper.findFragment(title);
    }

    /** The activity that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity consumes the intent it returns, so successive calls give later
        // ones; a started intent must exist.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class comes from the intent's component, so T must match it or the cast fails at
            // the call site.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the action with the proxy pointed where nothing listens. */
    protected static void offline(Runnable action) {
        String port = System.getProperty("http.proxyPort");
        // Nothing listens on port 1, so connections through the proxy fail; finally restores the
        // port even if the action throws.
        System.setProperty("http.proxyPort", "1");
        try {
            action.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Runs the main thread, frame by frame, until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Real time bounds the wait, because the looper's clock moves only when frames(16)
        // advances it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            frames(16);
            try {
                // The short real sleep gives background threads, such as network loads, time to
                // make progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the latest toast shows this text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the clock run on a frame at a time, with the layouts and animations due. */
    protected static void frames(long millis) {
        // Rounds up to whole 16 ms frames: 100 gives 7 frames, or 112 ms, and 16 gives one.
        for (long t = 0; t < millis; t += 16)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
}
