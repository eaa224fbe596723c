/*
 * Robolectric tests drive MovieDetailsActivity against the shared test server. Before each test,
 * prepare stores the account and reopens clicks. start launches the activity with a movie id and
 * runs Host.idle until the progress overlay hides or a new toast appears. keepingFavourites
 * installs a map-backed FavoritesViewModel before setup, so the favourite button reads and writes
 * the test's map. The tests check the shown fields, the favourite toggle, the player each setting
 * picks and the unknown-id failure path; text, dialogText, status, prepare and keepingFavourites
 * are also used by SeriesDetailsActivityTest.
 */
package com.melmeren.zen4kpro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static strings.secure.runtime.codec.internal.support.StringDecoder.decode;
import static com.melmeren.zen4kpro.Host.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.melmeren.zen4kpro.Host;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import favorites.FavoritesViewModel;
import models.FavoriteEntry;
import tv.shtv.ibopro.R;
import utils.AppSettings;

/**
 * MovieDetailsActivity against the server stand-in. MoviesFragment and MainActivity put the movie
 * id under other literals than MovieDetailsActivity checks, so as the app
 * starts it nothing is loaded; these tests start it with its own key. Its favourite check reads the
 * database on the main thread (countFavorites, which stops at AppDatabase_Impl createAllTables), so
 * the favourites are kept here instead. The player setting is read under MovieDetailsActivity's key,
 * which PlayerFragment writes under another literal.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailsActivityTest {

    /**
     * Intent extra key under which MovieDetailsActivity reads the movie id.
     */
    private static final String ID = decode("ScKit-39bf2dcd4ff90229dd0b764fc90aa17a", "ScKit-b116da9e2866c98a");
    /**
     * Settings key of the player choice; these tests write 0, 2 and 7 under it.
     */
    private static final String PLAYER = decode("ScKit-4d441b0129a4095fbcb4bcc3247a34be", "ScKit-7aa39883d05b8033");
    /**
     * Package name installed into the shadow package manager so the activity finds the external
     * player it offers for setting 2.
     */
    private static final String MX = decode("ScKit-e15806fe80a486d379265c4512dc42322c065d810be68e84f998ffb208a13f43", "ScKit-7aa39883d05b8033");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh map per test instance, so no test sees another's favourites.
     */
    private final Map<String, FavoriteEntry> favourites = new HashMap<>();

    @Before
    public void account() throws Exception {
        prepare();
    }

    /** The server, alice's account stored, clicks enabled (also for SeriesDetailsActivityTest). */
    static void prepare() throws Exception {
        // Started first, so the server is up before any activity sends its first request.
        Host.server();
        Host.enableClicks();
        // settings must come before account, because account writes through AppSettings.editor,
        // which settings assigns.
        Host.settings();
        Host.account("alice", "alice123");
    }

    @Test
    public void showsTheMovieTogglesItsFavouriteAndPlaysIt() throws Exception {
        MovieDetailsActivity activity = start("201");
        assertEquals("Fast Road", text(activity, R.id.md_movie_name));
        assertEquals("2019", text(activity, R.id.md_movie_year));
        assertEquals("12", text(activity, R.id.md_movie_age));
        assertEquals("Action", text(activity, R.id.md_movie_genre));
        assertEquals("Sam Ross", text(activity, R.id.md_movie_director));
        assertEquals("Ann Lee, Tom Hart", text(activity, R.id.md_movie_cast));
        assertEquals("A courier races across the country.", text(activity, R.id.md_movie_plot));
        assertEquals(3.7f, ((RatingBar) activity.findViewById(R.id.md_movie_rating)).getRating(), 0.25f);
        // GONE shows the answer was applied, not that start gave up after its 20 rounds.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        Button favourite = activity.findViewById(R.id.md_fav_btn);
        assertEquals(activity.getString(R.string.add_fav), favourite.getText().toString());
        // Host.click idles the main looper after the click so ButterKnife's debounce lets the next
        // click through.
        click(favourite);
        assertTrue(favourites.get("201").isFavorite());
        // 3 is the kind a movie favourite is saved with; the series test expects 4.
        assertEquals(3, favourites.get("201").getType());
        assertEquals(activity.getString(R.string.remove_fav), favourite.getText().toString());
        // The second click saves the same id with isFavorite false rather than removing it, which
        // is why get still finds the entry.
        click(favourite);
        assertFalse(favourites.get("201").isFavorite());
        assertEquals(activity.getString(R.string.add_fav), favourite.getText().toString());

        click(activity.findViewById(R.id.md_play_btn));
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intents started after it.
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Fast Road", player.getStringExtra(decode("ScKit-d93f7679d699b2a533692aea0ad40a77", "ScKit-7aa39883d05b8033")));
        // status opens the URL, so 200 shows the built stream address exists on the server, not
        // just that it has the right shape.
        assertEquals(200, status(player.getStringExtra(decode("ScKit-4a4eaeaa3a82087e918c0d476af25ea7", "ScKit-7aa39883d05b8033"))));
    }

    @Test
    public void playsInThePlayerOfTheMoviesSetting() throws Exception {
        MovieDetailsActivity activity = start("202");
        // Written after start, so the setting is read at each play click rather than once at
        // startup.
        AppSettings.putInt(PLAYER, 0);
        click(activity.findViewById(R.id.md_play_btn));
        assertEquals(VodVlcActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppSettings.putInt(PLAYER, 2);
        click(activity.findViewById(R.id.md_play_btn));
        // With setting 2 and no such package installed, nothing starts and the download dialog
        // names the MX player.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.download_msg, activity.getString(R.string.mx_player)), dialogText());

        PackageInfo mx = new PackageInfo();
        mx.packageName = MX;
        // Once the package is installed, the same click starts an external intent whose data
        // string is the stream URL.
        shadowOf(app.getPackageManager()).installPackage(mx);
        click(activity.findViewById(R.id.md_play_btn));
        Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals(200, status(external.getDataString()));

        // A value outside those handled, here 7, ends in the VLC download dialog.
        AppSettings.putInt(PLAYER, 7);
        click(activity.findViewById(R.id.md_play_btn));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.download_msg, activity.getString(R.string.vlc_player)), dialogText());
    }

    @Test
    public void anUnknownMovieShowsTheFailureAndAMissingRatingNoStars() {
        // 999 is an id the server does not know: the activity toasts failed_movie_info, keeps the
        // overlay up and leaves the name empty.
        MovieDetailsActivity unknown = start("999");
        assertEquals(unknown.getString(R.string.failed_movie_info), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.progressBar).getVisibility());
        assertEquals("", text(unknown, R.id.md_movie_name));

        // Movie 204 comes without a rating, which shows as zero stars.
        MovieDetailsActivity unrated = start("204");
        assertEquals("Long Summer", text(unrated, R.id.md_movie_name));
        assertEquals(0f, ((RatingBar) unrated.findViewById(R.id.md_movie_rating)).getRating(), 0f);
    }

    @Test
    public void playOfAnUnknownMovieInAnExternalPlayerStartsNothing() {
        // The package and the setting are in place before start, so only the missing movie can
        // keep anything from starting.
        PackageInfo mx = new PackageInfo();
        mx.packageName = MX;
        shadowOf(app.getPackageManager()).installPackage(mx);
        AppSettings.putInt(PLAYER, 2);
        MovieDetailsActivity unknown = start("999");
        click(unknown.findViewById(R.id.md_play_btn));
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Started with its own key; the favourites live in this test. */
    private MovieDetailsActivity start(String movieId) {
        // Toast count taken before launch, so a toast from an earlier start in the same test is
        // not mistaken for this one's failure.
        int toasts = ShadowToast.shownToastCount();
        // keepingFavourites runs before setup, so the activity finds the map-backed model already
        // in its store.
        MovieDetailsActivity activity = keepingFavourites(Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(app, MovieDetailsActivity.class).putExtra(ID, movieId)), favourites).setup().get();
        // Until the answer is shown (the overlay hidden) or its failure told.
        for (int i = 0; i < 20 && activity.findViewById(R.id.progressBar).getVisibility() != View.GONE
                && ShadowToast.shownToastCount() == toasts; i++) {
            // At most 20 rounds; each Host.idle sleeps 40 times 25 ms, about one second, giving
            // the network threads up to roughly 20 seconds.
            Host.idle();
        }
        return activity;
    }

    /** The activity's FavoritesViewModel keeps its entries in this map instead of the database. */
    static <A extends androidx.activity.ComponentActivity> ActivityController<A> keepingFavourites(ActivityController<A> controller,
                                                                     Map<String, FavoriteEntry> favourites) {
        Application app = RuntimeEnvironment.getApplication();
        // Requesting the model through the activity stores it in the activity's ViewModelStore, so
        // the activity's own later request for FavoritesViewModel returns this instance.
        new ViewModelProvider(controller.get(), new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> type) {
                // Only countFavorites and save are replaced; every other call goes to the real
                // FavoritesViewModel.
                return (T) new FavoritesViewModel(app) {
                    @Override public int countFavorites(String id, int kind) {
                        FavoriteEntry entry = favourites.get(id);
                        // Counts 1 only for an entry with the same id and kind that is still a
                        // favourite; an unfavourited entry counts 0, which turns the button back
                        // to add_fav.
                        return entry != null && entry.getType() == kind && entry.isFavorite() ? 1 : 0;
                    }
                    @Override public void save(FavoriteEntry entry) { favourites.put(entry.getId(), entry); }
                };
            }
        }).get(FavoritesViewModel.class);
        return controller;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String dialogText() {
        // A latest dialog that is not an AlertDialog fails the cast, and the assert rejects one
        // already dismissed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString();
    }

    static int status(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only the status line is read; the body is never downloaded, and disconnect releases
            // the connection either way.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
