/*
 * Drives SplashScreen in Robolectric from creation through the permission answer, the login form
 * and the first content load, then checks views, toasts, saved settings and the next started
 * activity. Each test builds the screen with start(), answers its permission request with
 * granted() or answer(), types credentials with type() and lets Host run the queued work. The
 * first-load tests log in, then swap the screen's ViewModel fields for subclasses whose save
 * methods record each list into the shared stored map by name, and call checkTrialExpiry
 * themselves. Tests that point requests elsewhere through the ibopro.server property restore it in
 * a finally block so later tests see the base address again.
 */
package com.melmeren.zen4kpro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melmeren.zen4kpro.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import categories.CategoryViewModel;
import channels.ChannelViewModel;
import episode.LiveViewModel;
import favorites.FavoritesViewModel;
import genre.GenreViewModel;
import model.Genre;
import model.Movie;
import movie.MovieViewModel;
import models.Category;
import models.Channel;
import models.FavoriteEntry;
import models.ListHeader;
import models.LiveCategory;
import models.Series;
import models.SortHeader;
import series.SeriesViewModel;
import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.AppSettings;

/**
 * SplashScreen's log in and first load, against the server stand-in. An active account's login
 * stops in SplashScreen.requestActivation: the expiry and server time are
 * formatted with a hidden date pattern. The first load is therefore started where the login would
 * go on (checkTrialExpiry); its store stops at the database (AppDatabase_Impl createAllTables), so
 * those tests put a recording store in place of the ViewModels' DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    // The app's own keys: written by startActivate and read by ApiUrls; read by checkSavedCredentials.
    private static final String USERNAME = StringDecoder.decode("ScKit-2ee4cd125427b2ff50b84e08bc1b3e95", "ScKit-3d38999a76dd19ea");
    /**
     * Read back after a login to prove it wrote nothing (blankFieldSendsNothing) or the trimmed
     * name (activeAccountIsAskedForAndStored); the saved-account test writes it beforehand.
     */
    private static final String PASSWORD = StringDecoder.decode("ScVgr-3947838gx662lx26qs362fre5470i3l3", "ScKit-3d38999a76dd19ea");
    private static final String SAVED = StringDecoder.decode("ScKit-24587d01fac5a72738247ec1f3d7bedf", "ScKit-a36eafdd755a1825");
    private static final String SAVED_USERNAME = StringDecoder.decode("ScKit-b07cd9fc78ef829acb7d7ab832013eac", "ScKit-a36eafdd755a1825");
    /**
     * Holds the time after which the first load is due; checkTrialExpiry compares it with the
     * clock and, when it fetches, sets it one day ahead.
     */
    private static final String NEXT_LOAD = StringDecoder.decode("ScKit-5fe9e4dd617ca0ef1be0daed6b76160c48856599ac8bd13fc576d9c647ae26ca", "ScKit-3d38999a76dd19ea");
    /**
     * 24 * 60 * 60 is computed as the int 86,400, and the final 1000L promotes the product to
     * long: 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Filled only by the recording ViewModels from loggedInWithRecordingStore, under the keys
     * live, vod, movies, series, categories and channels; JUnit makes a new test object for each
     * test, so it starts empty every time.
     */
    private final Map<String, List<?>> stored = new HashMap<>();

    /**
     * Runs before every test; its return value is ignored here, and the tests that need the base
     * address call Host.server() again to get it.
     */
    @Before
    public void server() {
        Host.server();
    }

    // ---- Log in ----

    @Test
    public void activeAccountIsAskedForAndStored() {
        // The form only appears once permissions are answered; until the button is pressed the
        // form shows and the loading view stays hidden.
        SplashScreen splash = granted(start());
        assertEquals(View.VISIBLE, splash.act_layout.getVisibility());
        assertEquals(View.GONE, splash.mLoading.getVisibility());

        // The surrounding spaces are left in on purpose: the assertion below expects the name
        // stored trimmed.
        type(splash, " alice ", "alice123");
        // Loading is shown and its message set synchronously by the click, before any queued work
        // runs.
        assertEquals(View.VISIBLE, splash.mLoading.getVisibility());
        assertEquals(splash.getString(R.string.loading), splash.messageTxtView.getText().toString());
        // Runs the login answer; the active-account path ends in an IllegalArgumentException that
        // this helper absorbs before idling once more.
        idleToHiddenDateFormat();

        assertEquals("alice", AppSettings.getString(USERNAME));
        assertEquals(StringDecoder.decode("ScKit-22453593a66d81ac466f510e92e3706c", "ScKit-a1dfcf288f118d25"),
                AppSettings.getString(StringDecoder.decode("ScKit-2be8e87af7ba9666231d5058af3f5965", "ScKit-a1dfcf288f118d25")));
        assertEquals("alice", AppSettings.getString(StringDecoder.decode("ScKit-9e050ed30740b1fc817e18943e521e9d", "ScKit-a25035aa37d9e380")));
        // The account's package as the server's answer gives it, saved during the login.
        assertEquals("Premium", AppSettings.getString(StringDecoder.decode("ScKit-c4330a76bb8f535020386f309eaab3ca", "ScKit-a25035aa37d9e380")));
    }

    @Test
    public void refusedAccountsShowTheirMessageAndTheFormAgain() {
        SplashScreen splash = granted(start());
        // Parallel to messages: pair i is typed and must produce messages[i], for example the
        // wrong password in pair 3 yields account_notexist.
        String[][] answers = {{"bob", "bob123"}, {"dave", "dave123"}, {"erin", "erin123"}, {"alice", "wrong"}};
        int[] messages = {R.string.activate_expired, R.string.activate_disabled, R.string.activate_banned, R.string.account_notexist};
        for (int i = 0; i < answers.length; i++) {
            type(splash, answers[i][0], answers[i][1]);
            Host.idle();
            // The typed name is the failure message, so a failing pass says which account it was.
            assertEquals(answers[i][0], splash.getString(messages[i]), splash.messageTxtView.getText().toString());
            assertEquals(View.VISIBLE, splash.act_layout.getVisibility());
            assertEquals(View.GONE, splash.mLoading.getVisibility());
        }
        // No refusal may start another screen; answer() already consumed the permission dialog's
        // intent, so anything here would come from the screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noAnswerShowsNotOnlineAndTheFormAgain() throws Exception {
        String base = Host.server();
        SplashScreen splash = granted(start());
        try {
            // A server that answers 404 (no body), then one that cannot be reached.
            for (String server : new String[]{base + "missing/", "http://127.0.0.1:1/"}) {
                System.setProperty("ibopro.server", server);
                // Clears earlier toasts so the latest one checked below belongs to this pass and
                // not the previous one.
                ShadowToast.reset();
                type(splash, "alice", "alice123");
                Host.idle();
                assertEquals(server, splash.getString(R.string.not_online), ShadowToast.getTextOfLatestToast());
                assertEquals(View.VISIBLE, splash.act_layout.getVisibility());
                assertEquals(View.GONE, splash.mLoading.getVisibility());
            }
        } finally {
            // Puts the working base back even when an assertion fails, since the property is
            // process-wide.
            System.setProperty("ibopro.server", base);
        }
    }

    @Test
    public void deniedPermissionsCloseTheScreen() {
        // Every requested permission is denied; the screen must finish without ever showing the
        // login form.
        SplashScreen splash = answer(start(), PackageManager.PERMISSION_DENIED);
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.act_layout.getVisibility());
    }

    @Test
    public void savedAccountFillsTheFormAndLogsIn() {
        // The keys checkSavedCredentials reads; the login itself writes USERNAME and PASSWORD.
        prefs().edit().putString(SAVED, "carol").putString(SAVED_USERNAME, "carol")
                .putString(USERNAME, "carol").putString(PASSWORD, "carol123").commit();
        // The prefs were committed synchronously before start(), so the screen finds them while it
        // is created; with permissions granted it fills the form and starts logging in without a
        // click.
        SplashScreen splash = granted(start());
        assertEquals("carol", splash.usernameEditBox.getText().toString());
        assertEquals("carol123", splash.passwordEditBox.getText().toString());
        assertEquals(View.VISIBLE, splash.mLoading.getVisibility());

        // Same absorbed exception as for a typed login; the saved settings below are written
        // before it.
        idleToHiddenDateFormat();
        // An account that never expires gets the app's own expiry text.
        assertEquals(StringDecoder.decode("ScKit-065829ad8bcfc3b277b23ec4059c4827", "ScKit-a25035aa37d9e380"),
                AppSettings.getString(StringDecoder.decode("ScKit-880230674ed95888d3961dcdc180814b", "ScKit-a25035aa37d9e380")));
        assertEquals("Family", AppSettings.getString(StringDecoder.decode("ScKit-c4330a76bb8f535020386f309eaab3ca", "ScKit-a25035aa37d9e380")));
    }

    /**
     * Each click flips the masking: the first shows the password as typed, the second masks it
     * again.
     */
    @Test
    public void showPasswordBoxUnmasksAndMasks() {
        SplashScreen splash = granted(start());
        splash.showPassword.performClick();
        assertTrue(splash.passwordEditBox.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        splash.showPassword.performClick();
        assertTrue(splash.passwordEditBox.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void blankFieldSendsNothing() {
        SplashScreen splash = granted(start());
        // Two cases: a name of spaces only, which trims to nothing, and an empty password; either
        // must stop the request.
        for (String[] fields : new String[][]{{"   ", "alice123"}, {"alice", ""}}) {
            type(splash, fields[0], fields[1]);
            // Only the main looper is run, which is enough for the click's work; with no request
            // sent, loading stays hidden.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, splash.mLoading.getVisibility());
            assertEquals(View.VISIBLE, splash.act_layout.getVisibility());
            // USERNAME is only written by a login, so its absence shows that neither case got as
            // far as one.
            assertFalse(AppSettings.preferences.contains(USERNAME));
        }
    }

    // ---- First load ----

    @Test
    public void dueLoadStoresTheSixListsWithSavedStateAndOpensMain() {
        // Saved state for one channel and one category; the assertions below expect stream 102 to
        // come back locked with order 5 and category 20 locked with order 1.
        SplashScreen splash = loggedInWithRecordingStore(
                new FavoriteEntry("102", 5, true, true, 1), new FavoriteEntry("20", 1, false, true, 2));
        // before is taken before the call and the upper bound after it, so next must lie one day
        // after some moment in between, e.g. before = 1,000 gives next ≥ 86,401,000.
        long before = System.currentTimeMillis();
        splash.checkTrialExpiry();
        long next = AppSettings.getLong(NEXT_LOAD);
        assertTrue(next >= before + DAY && next <= System.currentTimeMillis() + DAY);
        // Runs the fetches started by checkTrialExpiry; every list except the channels is saved in
        // this pass.
        Host.idle();

        List<?> live = stored.get("live");
        assertEquals(5, live.size());
        // Five items with headers at 0 and 4 leave the three server categories between them, in
        // order from index 1.
        assertTrue(live.get(0) instanceof ListHeader && live.get(4) instanceof ListHeader);
        assertEquals("News", ((LiveCategory) live.get(1)).getName());
        assertEquals(3, stored.get("vod").size());
        assertTrue(stored.get("vod").get(0) instanceof SortHeader);
        assertEquals(4, stored.get("movies").size());
        assertEquals(2, stored.get("series").size());
        List<?> categories = stored.get("categories");
        // The first category's id must equal the app's constant, ahead of the server's categories.
        assertEquals(StringDecoder.decode("ScKit-d6a71e5a00f4f19e5c0241c49705b791", "ScKit-a36eafdd755a1825"),
                ((Category) categories.get(0)).getId());
        Category saved = (Category) categories.get(1);
        // Category 20 took its lock and order from the saved entry; the one at index 2 had no
        // saved entry and stays unlocked.
        assertTrue(saved.getId().equals("20") && saved.isLocked() && saved.getOrder() == 1);
        assertFalse(((Category) categories.get(2)).isLocked());
        // The main screen is not opened yet because the channels are still pending.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The channels follow a second later, then the main screen opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Seven channels, of which only stream 102 had saved state: it alone is locked with order
        // 5, every other one is unlocked with order 0.
        List<?> channels = stored.get("channels");
        assertEquals(7, channels.size());
        for (Object item : channels) {
            Channel channel = (Channel) item;
            boolean savedOne = channel.getStreamId() == 102;
            assertEquals(savedOne, channel.isLocked());
            assertEquals(savedOne ? 5 : 0, channel.getOrder());
        }
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash screen closes itself once it has started the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadNotDueOpensMainWithoutFetching() {
        SplashScreen splash = loggedInWithRecordingStore();
        // One hour ahead, so the load is not due yet.
        long next = System.currentTimeMillis() + 60 * 60 * 1000L;
        AppSettings.putLong(NEXT_LOAD, next);
        // Opens the main screen synchronously, before any queued work runs.
        splash.checkTrialExpiry();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Host.idle();
        // Idling afterwards proves nothing was fetched later: the due time is unchanged and no
        // list was recorded.
        assertEquals(next, AppSettings.getLong(NEXT_LOAD));
        assertTrue(stored.isEmpty());
    }

    @Test
    public void failedLoadShowsNotOnlineAndTheFormAgain() {
        String base = Host.server();
        SplashScreen splash = loggedInWithRecordingStore();
        try {
            // A path that answers 404, so the first fetch fails.
            System.setProperty("ibopro.server", base + "missing/");
            splash.checkTrialExpiry();
            Host.idle();
        } finally {
            System.setProperty("ibopro.server", base);
        }
        assertEquals(splash.getString(R.string.not_online), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.act_layout.getVisibility());
        assertEquals(View.GONE, splash.mLoading.getVisibility());
        // The failure stops the load before any list is saved, and the login form is shown again.
        assertTrue(stored.isEmpty());
    }

    // ---- helpers ----

    private static SharedPreferences prefs() {
        // The preferences file that checkSavedCredentials reads, opened in private mode like the
        // app's own.
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                StringDecoder.decode("ScKit-37e590aacaa8657463e956c7aef70a71", "ScKit-a36eafdd755a1825"), Context.MODE_PRIVATE);
    }

    /** As IntroActivity starts it. */
    private static SplashScreen start() {
        // setup() takes the screen through create, start and resume, during which it asks for its
        // permissions.
        return Robolectric.buildActivity(SplashScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class)).setup().get();
    }

    /**
     * Grants every permission the screen asked for during start().
     */
    private static SplashScreen granted(SplashScreen splash) {
        return answer(splash, PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The screen must have asked for permissions during start(), or asked is null and the next
     * line throws.
     */
    private static SplashScreen answer(SplashScreen splash, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // One result per requested permission, all set to the same value.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        // Consumes the dialog's intent so later getNextStartedActivity calls return only what the
        // screen itself starts.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
        // Delivers the answer with the screen's own request code, as the system would.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return splash;
    }

    private static void type(SplashScreen splash, String username, String password) {
        splash.usernameEditBox.setText(username);
        splash.passwordEditBox.setText(password);
        // The click reads both boxes, so the text must be set first.
        splash.activateButton.performClick();
    }

    /** An active account's answer stops at the hidden date format in SplashScreen.requestActivation. */
    private static void idleToHiddenDateFormat() {
        // The first pass stops at the exception thrown from a queued task; the second runs what
        // stayed queued. Only one throw is absorbed, so a second one fails the test.
        try {
            Host.idle();
        } catch (IllegalArgumentException hiddenPattern) {
            Host.idle();
        }
    }

    /** Logged in as alice; the ViewModels' stores record what they are given. */
    private SplashScreen loggedInWithRecordingStore(FavoriteEntry... savedState) {
        // Logs in first with the original ViewModels, so the fields replaced below are used only
        // by the first load.
        SplashScreen splash = granted(start());
        type(splash, "alice", "alice123");
        idleToHiddenDateFormat();
        Application app = splash.getApplication();
        // Each override records its list under a fixed key instead of writing to the database, so
        // the saved lists can be checked without it.
        splash.movieViewModel = new MovieViewModel(app) {
            @Override public void saveMovies(List<Movie> list) { stored.put("movies", list); }
        };
        splash.liveViewModel = new LiveViewModel(app) {
            @Override public void saveLiveCategories(List<LiveCategory> list) { stored.put("live", list); }
        };
        splash.genreViewModel = new GenreViewModel(app) {
            @Override public void saveVodCategories(List<Genre> list) { stored.put("vod", list); }
        };
        splash.seriesViewModel = new SeriesViewModel(app) {
            @Override public void saveSeries(List<Series> list) { stored.put("series", list); }
        };
        splash.categoryViewModel = new CategoryViewModel(app) {
            @Override public void saveCategories(List<Category> list) { stored.put("categories", list); }
        };
        splash.channelViewModel = new ChannelViewModel(app) {
            @Override public void saveChannels(List<Channel> list) { stored.put("channels", list); }
        };
        // Hands back the saved state that fits the type asked for; getFavorites returns null until
        // loadFavorites has run, so the screen must load before it reads.
        splash.favoritesViewModel = new FavoritesViewModel(app) {
            private LiveData<List<FavoriteEntry>> asked;

            @Override public void loadFavorites(int type) {
                List<FavoriteEntry> ofType = new ArrayList<>();
                for (FavoriteEntry entry : savedState) {
                    if (entry.getType() == type) {
                        ofType.add(entry);
                    }
                }
                // Created with its value set, so an observer receives the filtered list as soon as
                // it starts observing.
                asked = new MutableLiveData<>(ofType);
            }

            @Override public LiveData<List<FavoriteEntry>> getFavorites() { return asked; }
        };
        return splash;
    }
}
