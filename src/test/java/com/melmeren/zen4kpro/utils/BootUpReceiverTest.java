/*
 * Tests BootUpReceiver by calling onReceive directly with the application context and an Intent
 * carrying the BOOT action. runOnStart() writes the run-on-start flag into the preferences file
 * and key that the receiver reads. Each test then advances the main looper's clock and checks
 * whether SplashScreen was started.
 */
package com.melmeren.zen4kpro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.melmeren.zen4kpro.activities.SplashScreen;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import strings.secure.runtime.codec.internal.support.StringDecoder;

/**
 * The receiver compares the broadcast's action with a hidden literal,
 * so the system's BOOT_COMPLETED that the manifest routes to it stops there; these tests send the
 * action the code compares with, and set the flag in the file and key the receiver reads.
 */
@RunWith(RobolectricTestRunner.class)
public class BootUpReceiverTest {

    /**
     * The action string the receiver compares an incoming Intent's action with.
     */
    private static final String BOOT = StringDecoder.decode("ScKit-a64aaf1bfc96c4091f8a45704548c1e9d9bae2a5eaaa1ceb8e54def3a6f7ecb0ecdb5c044a16573e79685bb9bd9a422c", "ScKit-f08241c34711a6c9");

    @Test
    public void runOnStartOpensSplashScreenAfterTheDelay() {
        Application app = runOnStart(true);
        new BootUpReceiver().onReceive(app, new Intent(BOOT));
        // No start at 3499 ms, then one at 3500 ms, which pins the delay to exactly 3.5 seconds.
        ShadowLooper.idleMainLooper(3499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), started.getComponent().getClassName());
        // The receiver starts the activity from a non-activity context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void flagOffOrAnotherBroadcastOpensNothing() {
        Application app = runOnStart(false);
        new BootUpReceiver().onReceive(app, new Intent(BOOT));
        // Four seconds is past the 3.5-second delay, so a start would have been recorded by now.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the flag on, a different action must still start nothing, which shows that the
        // action is checked as well as the flag.
        runOnStart(true);
        new BootUpReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static Application runOnStart(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is stored before onReceive reads it.
        app.getSharedPreferences(StringDecoder.decode("ScKit-3e9f5eb11b16c7ebda748e47e37a0263", "ScKit-f08241c34711a6c9"), Context.MODE_PRIVATE)
                .edit().putBoolean(StringDecoder.decode("ScKit-ecde33173af5cbd1021bdce0c8d5caf9", "ScKit-f08241c34711a6c9"), on).commit();
        return app;
    }
}
