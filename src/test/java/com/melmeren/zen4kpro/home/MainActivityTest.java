/*
 * Robolectric tests of the home activity. Each test builds the activity through its whole
 * lifecycle, feeds rows into the LiveData its view models expose, then drives clicks, focus and
 * the back key and checks the views and the intents it starts. Rows arrive through deliver, which
 * calls LiveData's protected setValue by reflection and drains the main looper so observers run
 * before the assertions. Started activities are taken one at a time from the shadow's queue, so
 * each click is followed by its own getNextStartedActivity. Settings are read when an activity is
 * created, so tests that change a stored value build a fresh activity afterwards.
 */
package com.melmeren.zen4kpro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.zen4kpro.Host;
import com.melmeren.zen4kpro.activities.ExternalActivity;
import com.melmeren.zen4kpro.activities.LiveActivity;
import com.melmeren.zen4kpro.activities.LiveActivityVlc;
import com.melmeren.zen4kpro.activities.MainActivity;
import com.melmeren.zen4kpro.activities.MovieDetailsActivity;
import com.melmeren.zen4kpro.activities.SeriesDetailsActivity;
import com.melmeren.zen4kpro.activities.SettingsActivity;
import com.melmeren.zen4kpro.activities.StreamsActivity;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import channels.ChannelViewModel;
import model.Movie;
import models.Channel;
import models.Series;
import movie.MovieViewModel;
import series.SeriesViewModel;
import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.AppSettings;

/**
 * The home screen. Its rows and the on-demand entry come from database queries, which
 * never answer here (the database's tables are created by hidden SQL); where a test needs rows,
 * it hands the list to the LiveData the screen observes, in the place of the query.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The extra name that the tests read from every started intent, both for the details id and
     * for the stream type.
     */
    private static final String EXTRA = StringDecoder.decode("ScKit-2848b859f5236fec0086848fe0cb05b9", "ScKit-b683c51a4815ea34");

    /**
     * Runs the three Host preparations before every test, in the same order that SyncTest's
     * startAs uses before it adds an account.
     */
    @Before
    public void settings() throws Exception {
        Host.server();
        Host.settings();
        Host.enableClicks();
    }

    @Test
    public void rowsShowNewestMoviesAndSeriesAndOpenDetails() throws Exception {
        // setup() runs create, start and resume, so the view model observers are registered before
        // any deliver call.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The movies are handed in newest-first order (1720000000 before 1710000000), and the row
        // shows them in that order, so child 1 is Night Chase.
        deliver(new ViewModelProvider(home).get(MovieViewModel.class).getMovies(), Arrays.asList(
                new Movie(204, "Long Summer", "", "11", 1720000000L), new Movie(202, "Night Chase", "", "10", 1710000000L)));
        deliver(new ViewModelProvider(home).get(SeriesViewModel.class).getSeries(), Arrays.asList(
                new Series(302, "Cold Files", "", "21", 1715000000L), new Series(301, "Office Hours", "", "20", 1705000000L)));

        RecyclerView movies = home.findViewById(R.id.rv_latest_movies);
        RecyclerView series = home.findViewById(R.id.rv_latest_series);
        assertEquals("Night Chase", ((TextView) movies.getChildAt(1).findViewById(R.id.movie_name)).getText().toString());
        assertEquals("Cold Files", ((TextView) series.getChildAt(0).findViewById(R.id.movie_name)).getText().toString());

        // Clicking the second movie must start the details screen with the item's own id as a
        // string, 202, not its position in the row.
        movies.getChildAt(1).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("202", details.getStringExtra(EXTRA));

        // getNextStartedActivity consumed the movie intent, so the intent read next can only come
        // from this series click.
        series.getChildAt(1).performClick();
        details = shadowOf(home).getNextStartedActivity();
        assertEquals(SeriesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("301", details.getStringExtra(EXTRA));
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        // The setting that picks the live player. Before it is written the live item opens
        // LiveActivity, so an unset value behaves like 1.
        String liveSetting = StringDecoder.decode("ScKit-e4e28fea9597e65548f537d2ed51f611", "ScKit-b683c51a4815ea34");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The same activity is reused for every click, so the setting must be read on each click:
        // unset and 1 give LiveActivity, 0 gives LiveActivityVlc, 2 gives ExternalActivity.
        assertOpens(home, R.id.lil_live, LiveActivity.class, null);
        AppSettings.putInt(liveSetting, 0);
        assertOpens(home, R.id.lil_live, LiveActivityVlc.class, null);
        AppSettings.putInt(liveSetting, 2);
        assertOpens(home, R.id.lil_live, ExternalActivity.class, null);
        AppSettings.putInt(liveSetting, 1);
        assertOpens(home, R.id.lil_live, LiveActivity.class, null);
        // The movies, series and on-demand items all open StreamsActivity and differ only in the
        // stream-type extra.
        assertOpens(home, R.id.lil_movies, StreamsActivity.class, StringDecoder.decode("ScKit-35e84bfbcd75768248a939fdf899c5c8", "ScKit-b683c51a4815ea34"));
        assertOpens(home, R.id.lil_series, StreamsActivity.class, StringDecoder.decode("ScKit-3ef2dc9d46e969927ab161ea94713eab", "ScKit-b683c51a4815ea34"));
        assertOpens(home, R.id.lil_ondemand, StreamsActivity.class, StringDecoder.decode("ScKit-213dc9e082d33ba7777a0cad057f2619", "ScKit-b683c51a4815ea34"));
        // Settings is opened with no such extra, which assertOpens checks by passing null.
        assertOpens(home, R.id.lil_settings, SettingsActivity.class, null);
    }

    @Test
    public void accountLineByExpiryAndName() {
        String nameKey = StringDecoder.decode("ScKit-5c4593e6a6423c11f45bd0d7bf3d14a4", "ScKit-9be5550e619a08cd");
        String expiryKey = StringDecoder.decode("ScKit-351d978c54515ed99a4a25eeabf3e294", "ScKit-9be5550e619a08cd");
        // Seconds, the unit the stored expiry is written in.
        long now = System.currentTimeMillis() / 1000L;

        AppSettings.putString(nameKey, "carol");
        // Thirty days ahead gives the line formatted with the user name.
        AppSettings.putString(expiryKey, String.valueOf(now + 30 * 86400L));
        assertEquals(String.format(Locale.ENGLISH, StringDecoder.decode("ScKit-2585d3e7dac2c6d4b746db4ff2ac71cb", "ScKit-9be5550e619a08cd"), "carol"),
                accountLine());

        // Two days plus 600 seconds ahead gives a whole-day count of 2. The 600 seconds keep the
        // count from dropping to 1 if a second passes before the activity reads the clock.
        AppSettings.putString(expiryKey, String.valueOf(now + 2 * 86400L + 600));
        assertEquals(String.format(Locale.ENGLISH, StringDecoder.decode("ScKit-8915de14076c689c963680db85d9572384b85f725f61996e4ed816b52e7e8977", "ScKit-9be5550e619a08cd"), 2L),
                accountLine());

        // This stored name yields a fixed text even though the two-day expiry is still stored.
        AppSettings.putString(nameKey, StringDecoder.decode("ScKit-a81a3a13015341a6e6030828c8c6558d", "ScKit-9be5550e619a08cd"));
        assertEquals(StringDecoder.decode("ScKit-09ab2543a4bf36fc6b11f52e9d7d908732eb330c8aec1d59f57cb67a53522940", "ScKit-9be5550e619a08cd"),
                accountLine());

        // An expiry that is no number leaves the line empty instead of stopping the screen.
        AppSettings.putString(nameKey, "carol");
        AppSettings.putString(expiryKey, "soon");
        assertEquals("", accountLine());
    }

    @Test
    public void messageBarShowsStoredMessageOnly() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored message the bar is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.messages_layout).getVisibility());

        AppSettings.putString(StringDecoder.decode("ScKit-0d137ef4eab467ddaf2aa77fc8e9dcf9", "ScKit-9be5550e619a08cd"), "Maintenance at night");
        // The message is read at creation, so a new activity is built after storing it.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView message = home.findViewById(R.id.messages_txt_view);
        assertEquals(View.VISIBLE, home.findViewById(R.id.messages_layout).getVisibility());
        assertEquals("Maintenance at night", message.getText().toString());
        // The text view must be selected, as a TextView needs this for its marquee scrolling to
        // run.
        assertTrue(message.isSelected());
    }

    @Test
    public void onDemandEntryAppearsForArchivedChannels() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveData<?> onDemand = new ViewModelProvider(home).get(ChannelViewModel.class).getOnDemand();
        View entry = home.findViewById(R.id.lil_ondemand);

        // An empty list hides the on-demand entry and a non-empty one shows it, so visibility
        // follows every new value, not only the first.
        deliver(onDemand, Collections.emptyList());
        assertEquals(View.GONE, entry.getVisibility());
        deliver(onDemand, Arrays.asList(new Channel(101, "News One", "", "1", 1, 0, false, false),
                new Channel(104, "Sport Live", "", "2", 1, 0, false, false)));
        assertEquals(View.VISIBLE, entry.getVisibility());
    }

    @Test
    public void paneShowsLogoAndAccountWhileMenuHasFocus() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One movie is enough to give the row a child that can take focus later.
        deliver(new ViewModelProvider(home).get(MovieViewModel.class).getMovies(),
                Collections.singletonList(new Movie(201, "Fast Road", "", "10", 1700000000L)));

        // Focus on a menu item opens the pane with the logo and the account line; settle lets the
        // slide finish before the check.
        home.findViewById(R.id.lil_movies).requestFocus();
        settle(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.logo_imageView).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.account_valid).getVisibility());

        ((RecyclerView) home.findViewById(R.id.rv_latest_movies)).getChildAt(0).requestFocus();
        // Moving focus into the movie row closes the pane and hides both views.
        settle(home);
        assertEquals(View.GONE, home.findViewById(R.id.logo_imageView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.account_valid).getVisibility());
    }

    @Test
    public void exitDialogCancelStaysCloseFinishes() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Back shows the exit dialog instead of finishing; cancel dismisses it and the activity
        // keeps running.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // The exit item opens the close-app dialog, and its yes button dismisses the dialog and
        // finishes the activity.
        home.findViewById(R.id.lil_exit).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(home.getString(R.string.close_app_title), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.yes_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    /**
     * Builds a fresh activity so the values just stored are read at creation, then returns the
     * account line's text.
     */
    private static String accountLine() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        return ((TextView) home.findViewById(R.id.account_valid)).getText().toString();
    }

    private static void assertOpens(MainActivity home, int item, Class<? extends Activity> screen, String streamType) {
        // Runs up to a second of delayed main-looper work before each click, so work posted by the
        // start or by earlier clicks has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null streamType asserts that the intent carries no such extra.
        assertEquals(streamType, intent.getStringExtra(EXTRA));
        // resolveActivity proves the target activity is declared in the manifest, so the intent
        // could really start it.
        assertNotNull(home.getPackageManager().resolveActivity(intent, 0));
    }

    /** Hands a list to a LiveData the screen observes, where the database query would. */
    static void deliver(LiveData<?> data, Object value) throws Exception {
        // setValue is protected on LiveData, so it is reached by reflection. It must run on the
        // main thread, which is the Robolectric test thread.
        Method setValue = LiveData.class.getDeclaredMethod("setValue", Object.class);
        setValue.setAccessible(true);
        setValue.invoke(data, value);
        // Drains the main looper so any work the observers post has run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the sliding pane finish its slide: frames drawn while the clock moves on. */
    private static void settle(Activity activity) {
        // A bitmap-backed canvas gives draw a real target on every frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888));
        // Sixty 16 ms steps move the clock about 960 ms, with a draw after each step so that
        // animation updates driven by frames run.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }
}
