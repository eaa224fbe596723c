/*
 * Robolectric tests drive SeriesDetailsActivity against the same test server and account as
 * MovieDetailsActivityTest, reusing its helpers. The activity fetches its data through the app's
 * shared Volley queue. start attaches a finished-request listener to that queue, launches the
 * activity with a series id and the map-backed favourites, and runs Host.idle until a request has
 * finished. The tests then read seasons and episodes through rows, click through them, and check
 * which player each setting starts and the address the episode plays from.
 */
package com.melmeren.zen4kpro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melmeren.zen4kpro.Host.click;
import static com.melmeren.zen4kpro.activities.MovieDetailsActivityTest.dialogText;
import static com.melmeren.zen4kpro.activities.MovieDetailsActivityTest.keepingFavourites;
import static com.melmeren.zen4kpro.activities.MovieDetailsActivityTest.status;
import static com.melmeren.zen4kpro.activities.MovieDetailsActivityTest.text;
import static strings.secure.runtime.codec.internal.support.StringDecoder.decode;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.melmeren.zen4kpro.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import models.Episode;
import models.FavoriteEntry;
import models.Season;
import tv.shtv.ibopro.R;
import utils.AppSettings;
import utils.RequestQueueHolder;

/**
 * SeriesDetailsActivity against the server stand-in (Volley). SeriesFragment and
 * MainActivity put the series id under other literals than SeriesDetailsActivity checks,
 * so as the app starts it nothing is loaded; these tests start it with its own key. Its
 * favourite check reads the database on the main thread (countFavorites, which stops at
 * AppDatabase_Impl createAllTables), so the favourites are kept here instead. The player setting is
 * read under SeriesDetailsActivity's key, which PlayerFragment writes under another literal.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesDetailsActivityTest {

    /**
     * Intent extra key under which SeriesDetailsActivity reads the series id.
     */
    private static final String ID = decode("ScKit-408ad4092609fae5cb16dbd20ff0fefb", "ScKit-944fea7a66d96833");
    /**
     * Settings key of the series player choice; these tests write 0, 2 and 9 under it.
     */
    private static final String PLAYER = decode("ScKit-cea85ab6ec625f1b9e8af40f17b89b8d", "ScKit-00e89cdcf92c7581");
    /**
     * Package name installed into the shadow package manager so the activity finds the external
     * player it offers for setting 2.
     */
    private static final String MX = decode("ScKit-6695d8c4bbe1c79c895bb5a6f984996964fe3f323bb78a3d176639fbc1cf28d0", "ScKit-00e89cdcf92c7581");
    /**
     * Extra key of the play URL in the started player intent.
     */
    private static final String URL = decode("ScKit-6f031248d9f39be71c4e2f4b843ab183", "ScKit-00e89cdcf92c7581");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh map per test instance, so no test sees another's favourites.
     */
    private final Map<String, FavoriteEntry> favourites = new HashMap<>();

    @Before
    public void account() throws Exception {
        // The same preparation as the movie tests: server, clicks, settings, then account.
        MovieDetailsActivityTest.prepare();
    }

    @Test
    public void showsTheSeriesItsSeasonsAndEpisodesTogglesItsFavouriteAndPlaysAnEpisode() throws Exception {
        SeriesDetailsActivity activity = start("301");
        assertEquals("Office Hours", text(activity, R.id.md_movie_name));
        assertEquals("2020", text(activity, R.id.md_movie_year));
        assertEquals("Comedy", text(activity, R.id.md_movie_genre));
        assertEquals("Eva Lind", text(activity, R.id.md_movie_director));
        assertEquals("Kim Dale, Ron Pike", text(activity, R.id.md_movie_cast));
        assertEquals("Life in a small office.", text(activity, R.id.md_movie_plot));
        ListView seasons = activity.findViewById(R.id.seasons_list);
        ListView episodes = activity.findViewById(R.id.episodes_list);
        // Two seasons listed by name; the first season's episodes are shown by default, two of
        // them, the second titled "The Printer".
        assertEquals(Arrays.asList("1", "2"), rows(seasons));
        // startsWith allows more text after the title; the list is printed in the failure message.
        assertTrue(rows(episodes).toString(), rows(episodes).size() == 2 && rows(episodes).get(1).startsWith("The Printer"));
        // Clicking position 1, the second season, swaps the episode list to that season's two
        // episodes.
        seasons.performItemClick(null, 1, 1);
        assertTrue(rows(episodes).toString(), rows(episodes).size() == 2 && rows(episodes).get(0).startsWith("New Boss"));

        Button favourite = activity.findViewById(R.id.md_fav_btn);
        assertEquals(activity.getString(R.string.add_fav), favourite.getText().toString());
        click(favourite);
        assertTrue(favourites.get("301").isFavorite());
        // 4 is the kind a series favourite is saved with, against 3 for movies.
        assertEquals(4, favourites.get("301").getType());
        assertEquals(activity.getString(R.string.remove_fav), favourite.getText().toString());
        click(favourite);
        assertFalse(favourites.get("301").isFavorite());
        assertEquals(activity.getString(R.string.add_fav), favourite.getText().toString());

        // The second episode of season two; its id 404 appears in the played URL.
        episodes.performItemClick(null, 1, 1);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra(decode("ScKit-eaad520efc3bb98b695892d19bea35d3", "ScKit-00e89cdcf92c7581")).startsWith("Office Hours"));
        // Account name and password appear as path segments before the episode id, the shape
        // ApiUrls.buildStreamUrl builds.
        assertTrue(player.getStringExtra(URL), player.getStringExtra(URL).contains("/alice/alice123/404"));
        assertEquals(200, status(player.getStringExtra(URL)));
    }

    @Test
    public void playsAnEpisodeInThePlayerOfTheSeriesSetting() throws Exception {
        SeriesDetailsActivity activity = start("302");
        ListView episodes = activity.findViewById(R.id.episodes_list);
        AppSettings.putInt(PLAYER, 0);
        // Position 2 in series 302's default episode list plays episode 413, as the next assertion
        // checks.
        episodes.performItemClick(null, 2, 2);
        Intent vlc = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodVlcActivity.class.getName(), vlc.getComponent().getClassName());
        assertTrue(vlc.getStringExtra(URL), vlc.getStringExtra(URL).contains("/alice/alice123/413"));

        AppSettings.putInt(PLAYER, 2);
        episodes.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.download_msg, activity.getString(R.string.mx_player)), dialogText());

        PackageInfo mx = new PackageInfo();
        mx.packageName = MX;
        shadowOf(app.getPackageManager()).installPackage(mx);
        episodes.performItemClick(null, 0, 0);
        Intent external = shadowOf(activity).getNextStartedActivity();
        // Besides the data URL, this checks that the intent targets the MX package.
        assertEquals(MX, external.getPackage());
        assertEquals(200, status(external.getDataString()));

        // 9, like 7 in the movie test, ends in the VLC download dialog.
        AppSettings.putInt(PLAYER, 9);
        episodes.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.download_msg, activity.getString(R.string.vlc_player)), dialogText());
    }

    @Test
    public void anUnknownSeriesLeavesTheScreenUnfilled() {
        SeriesDetailsActivity activity = start("999");
        assertEquals("", text(activity, R.id.md_movie_name));
        // No adapter is ever set for an unknown id, so these lists are checked directly rather
        // than through rows.
        assertNull(((ListView) activity.findViewById(R.id.seasons_list)).getAdapter());
        assertNull(((ListView) activity.findViewById(R.id.episodes_list)).getAdapter());
    }

    // ---- helpers ----

    /** Started with its own key; the favourites live in this test. */
    private SeriesDetailsActivity start(String seriesId) {
        // Not made visible: drawing the lists stops in the adapters (SeasonAdapter 33, EpisodeAdapter
        // 32 take their inflater by a hidden service name, which gives null).
        boolean[] answered = {false};
        // Volley calls this for every finished request, whether it succeeded, failed or was
        // cancelled, so a failed request also ends the wait.
        RequestQueue.RequestFinishedListener<Object> finished = request -> answered[0] = true;
        // Added before the activity is built, so the activity's first request cannot finish
        // unseen.
        RequestQueueHolder.getInstance(app).addRequestFinishedListener(finished);
        SeriesDetailsActivity activity = keepingFavourites(Robolectric.buildActivity(SeriesDetailsActivity.class,
                new Intent(app, SeriesDetailsActivity.class).putExtra(ID, seriesId)), favourites).create().start().resume().get();
        // Up to 20 Host.idle rounds, about 20 seconds, stopping at the first finished request.
        for (int i = 0; i < 20 && !answered[0]; i++) {
            Host.idle();
        }
        // Removed so this test's listener does not react to later requests on the shared queue.
        RequestQueueHolder.getInstance(app).removeRequestFinishedListener(finished);
        return activity;
    }

    /** The names of the list's seasons or episodes. */
    private static List<String> rows(ListView list) {
        // A list without an adapter throws NullPointerException at getCount.
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            // Any row that is not a Season is cast to Episode; another row type would throw
            // ClassCastException.
            names.add(row instanceof Season ? ((Season) row).getName() : ((Episode) row).getTitle());
        }
        return names;
    }
}
