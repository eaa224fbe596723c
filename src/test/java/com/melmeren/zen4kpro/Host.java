package com.melmeren.zen4kpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;

import server.StandInServer;

/**
 * What the tests share of the host: the server stand-in, started once per test JVM because the app
 * builds its Retrofit client once, and the waiting for the app's main-thread and background work.
 */
public final class Host {

    private static String base;

    public static synchronized String server() {
        if (base == null) {
            try {
                base = new StandInServer().start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("ibopro.server", base);
        }
        return base;
    }

    /** Runs the main looper while the app's network and background work come back to it. */
    public static void idle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
