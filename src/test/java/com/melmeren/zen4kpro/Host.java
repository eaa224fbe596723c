package com.melmeren.zen4kpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.exoplayer2.Player;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import strings.secure.runtime.codec.internal.support.StringDecoder;
import utils.AppSettings;

/**
 * What the tests share of the host: the server stand-in, started once per test JVM because the app
 * builds its Retrofit client once, the app's settings and account, ButterKnife's click gate, and
 * the waiting for the app's main-thread and background work.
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

    /** Opens the app's settings file into AppSettings, as SplashScreen opens it. */
    public static void settings() {
        AppSettings.preferences = RuntimeEnvironment.getApplication().getSharedPreferences(
                StringDecoder.decode("ScKit-37e590aacaa8657463e956c7aef70a71", "ScKit-a36eafdd755a1825"), Context.MODE_PRIVATE);
        AppSettings.editor = AppSettings.preferences.edit();
    }

    /** Stores the account under the keys the login writes and ApiUrls reads. */
    public static void account(String username, String password) {
        AppSettings.putString(StringDecoder.decode("ScKit-2ee4cd125427b2ff50b84e08bc1b3e95", "ScKit-3d38999a76dd19ea"), username);
        AppSettings.putString(StringDecoder.decode("ScSgq-0626412zv135mb91gb899kem6570b4p6", "ScKit-3d38999a76dd19ea"), password);
    }

    /** Opens ButterKnife's static click gate, which a test ending right after a click leaves shut. */
    public static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A click, then the main looper's turn, in which ButterKnife lets the next click through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Steps the clock 10 ms at a time (1 s at most, less than the live banner's guide delay) until the player is ready. */
    public static void stepClock(Player player) throws InterruptedException {
        for (int i = 0; i < 100 && player.getPlaybackState() != Player.STATE_READY; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertEquals(Player.STATE_READY, player.getPlaybackState());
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
