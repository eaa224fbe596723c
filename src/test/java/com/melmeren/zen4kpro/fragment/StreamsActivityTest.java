/*
 * Tests the movie, series and catch-up screens of StreamsActivity by starting it with a type extra
 * and handing its fragment ViewModels built here. start() registers a fragment lifecycle callback
 * that, as each fragment is created, places the given models in its ViewModelStore under their
 * superclass, so the fragment's own lookups find them. The movie and series models filter fixed
 * lists with select(), and the channel model returns three archived channels. The tests read radio
 * buttons and list titles from the laid-out views, click items, and inspect the next started
 * activity, the dialog shown or the response code of the built link.
 */
package com.melmeren.zen4kpro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static strings.secure.runtime.codec.internal.support.StringDecoder.decode;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.zen4kpro.Host;
import com.melmeren.zen4kpro.activities.MovieDetailsActivity;
import com.melmeren.zen4kpro.activities.SeriesDetailsActivity;
import com.melmeren.zen4kpro.activities.StreamsActivity;
import com.melmeren.zen4kpro.activities.VodActivity;
import com.melmeren.zen4kpro.activities.VodVlcActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import categories.CategoryViewModel;
import channels.ChannelViewModel;
import genre.GenreViewModel;
import model.Genre;
import model.Movie;
import models.Category;
import models.Channel;
import models.Series;
import movie.MovieViewModel;
import series.SeriesViewModel;
import tv.shtv.ibopro.R;
import utils.AppSettings;

/**
 * Movies, series and catch-up: StreamsActivity with its fragment. MainActivity
 * puts the stream type under another literal than StreamsActivity checks and reads, so
 * started as MainActivity starts it, StreamsActivity shows catch-up for each item. These tests start
 * it with its own keys. The fragments' lists come from the database, which stops at
 * AppDatabase_Impl createAllTables, so the ViewModels hand over the lists here instead.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamsActivityTest {

    private static final String CHECKED = decode("ScKit-6af032b1a407ab571486b073e551f6ac", "ScKit-e825ac8544a187d3");
    private static final String TYPE = decode("ScKit-1b14474cd540be0b312ce1a3f52287af", "ScKit-b9f6cbd629571558");
    private static final String MOVIES = decode("ScKit-9c004a601a6c9b31e3f52d1a4cefd463", "ScKit-b9f6cbd629571558");
    private static final String SERIES = decode("ScKit-2b874e1974e3ba1ef2e2d8b59eb8a744", "ScKit-b9f6cbd629571558");
    /**
     * The type value that gives the catch-up fragment.
     */
    private static final String ON_DEMAND = decode("ScKit-213dc9e082d33ba7777a0cad057f2619", "ScKit-b683c51a4815ea34");
    // The ids the fragments take for "every item" (MoviesFragment 173, SeriesFragment 121).
    private static final String ALL_MOVIES = decode("ScKit-bce9d567065153966ab5799ff6f5bfa9", "ScKit-edac8e9a33029f31");
    private static final String ALL_SERIES = decode("ScKit-0d7383f39c96043eaed13dd450b5cf42", "ScKit-c805c5b26dc24dec");
    /**
     * Settings key for the player used for catch-up; the tests set 0, 2 and 3.
     */
    private static final String ON_DEMAND_PLAYER = decode("ScKit-bc4988567b23d575e3a9764289a8759c", "ScKit-134760d730007247");
    /**
     * A package name: installed through the package manager shadow and expected as the target
     * package of the player intent.
     */
    private static final String MX = decode("ScKit-594a42062e7f3054bc0323b39ec77a4fa234b9e96fbfe1b1cde5db074d642a24", "ScKit-134760d730007247");
    private static final String VLC = decode("ScKit-f7fbad9b83cfc97e28dbd8c213402e277857c93aa64e6ddf5f3cd69e1a6cc6b5", "ScKit-eaa34d5cae6a2a64");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Two movies per genre id: 10 holds Fast Road and Night Chase, 11 holds Quiet Harbour and Long
     * Summer.
     */
    private final List<Movie> movies = Arrays.asList(
            new Movie(201, "Fast Road", "", "10", 1), new Movie(202, "Night Chase", "", "10", 2),
            new Movie(203, "Quiet Harbour", "", "11", 3), new Movie(204, "Long Summer", "", "11", 4));
    /**
     * Category 20 holds Office Hours and Desk Duty, 21 holds Cold Files.
     */
    private final List<Series> series = Arrays.asList(new Series(301, "Office Hours", "", "20", 1),
            new Series(302, "Cold Files", "", "21", 2), new Series(303, "Desk Duty", "", "20", 3));

    @Before
    public void account() {
        // Every test runs logged in, and the catch-up links are built with that account's
        // credentials.
        Host.settings();
        Host.account("alice", "alice123");
    }

    @Test
    public void moviesShowTheFirstServerGenreAndOpenDetailsOnClick() {
        // Though All is the first button, the list opens on the next genre, Action (10), so only
        // its two movies appear.
        StreamsActivity activity = start(MOVIES, genres(genre(ALL_MOVIES, "All"), genre("10", "Action"), genre("11", "Drama")), movies());
        assertEquals(Arrays.asList("All", "Action", "Drama"), buttons(activity));
        assertEquals(Arrays.asList("Fast Road", "Night Chase"), titles(activity, R.id.rv_movies));
        item(activity, R.id.rv_movies, 1).performClick();
        // The click at position 1 opens the details of movie 202, passed as a string extra.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("202", details.getStringExtra(decode("ScKit-d390e4d9ea7cc14af1c5db8141625e52", "ScKit-15e8af0bbfd919d1")));
    }

    @Test
    public void moviesByGenreAllAndSearch() {
        StreamsActivity activity = start(MOVIES, genres(genre(ALL_MOVIES, "All"), genre("10", "Action"), genre("11", "Drama")), movies());
        RadioGroup group = activity.findViewById(R.id.pac_content);
        // RadioGroup.check takes a view id, so this relies on the fragment giving each button its
        // position as id: 2 is Drama (11), 0 is All.
        group.check(2);
        assertEquals(Arrays.asList("Quiet Harbour", "Long Summer"), titles(activity, R.id.rv_movies));
        group.check(0);
        assertEquals(4, titles(activity, R.id.rv_movies).size());
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("night", true);
        assertEquals(Arrays.asList("Night Chase"), titles(activity, R.id.rv_movies));
    }

    @Test
    public void moviesWithoutGenresShowNoButtonsAndNoMovies() {
        // With no genres no button is checked and nothing is loaded, so the list stays empty.
        StreamsActivity activity = start(MOVIES, genres(), movies());
        assertTrue(buttons(activity).isEmpty());
        assertTrue(titles(activity, R.id.rv_movies).isEmpty());
    }

    @Test
    public void seriesShowTheFirstServerCategoryAndOpenDetailsOnClick() {
        // As for movies, the list opens on the category after All: Comedy (20).
        StreamsActivity activity = start(SERIES, categories(category(ALL_SERIES, "All"), category("20", "Comedy"), category("21", "Crime")), series());
        assertEquals(Arrays.asList("All", "Comedy", "Crime"), buttons(activity));
        assertEquals(Arrays.asList("Office Hours", "Desk Duty"), titles(activity, R.id.rv_movies));
        item(activity, R.id.rv_movies, 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeriesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("301", details.getStringExtra(decode("ScKit-941c1e94294f50684628ecc6dd8fa189", "ScKit-c805c5b26dc24dec")));
    }

    @Test
    public void seriesByCategoryAllAndSearch() {
        StreamsActivity activity = start(SERIES, categories(category(ALL_SERIES, "All"), category("20", "Comedy"), category("21", "Crime")), series());
        RadioGroup group = activity.findViewById(R.id.pac_content);
        // Button 2 is Crime (21), which holds one series.
        group.check(2);
        assertEquals(Arrays.asList("Cold Files"), titles(activity, R.id.rv_movies));
        group.check(0);
        assertEquals(3, titles(activity, R.id.rv_movies).size());
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("desk", true);
        assertEquals(Arrays.asList("Desk Duty"), titles(activity, R.id.rv_movies));
    }

    @Test
    public void seriesWithoutCategoriesListEverySeries() {
        // Unlike movies, series without any category still show all three series.
        StreamsActivity activity = start(SERIES, categories(), series());
        assertTrue(buttons(activity).isEmpty());
        assertEquals(3, titles(activity, R.id.rv_movies).size());
    }

    @Test
    public void catchUpPlaysAnArchivedChannelInTheBuiltInPlayer() throws Exception {
        // The URL built below is requested for real, so the server must be running.
        Host.server();
        StreamsActivity activity = start(ON_DEMAND, archive());
        assertEquals(Arrays.asList("News One", "Sport Live", "Cartoon Time"), titles(activity, R.id.movies_list_recycler));
        // Clicking Sport Live must open the built-in player with its title and a timeshift link
        // built from the account's credentials.
        item(activity, R.id.movies_list_recycler, 1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Sport Live", player.getStringExtra(decode("ScKit-2aa7d64ef5036a0c75ad870fa6c289c9", "ScKit-134760d730007247")));
        String url = player.getStringExtra(decode("ScKit-7b6ce033a6b9a5b1c4ce4c58d6b189da", "ScKit-134760d730007247"));
        assertTrue(url, url.contains("/timeshift/alice/alice123/1380/"));
        // The built link must answer 200, so its format is one the server accepts.
        assertEquals(200, status(url));
    }

    @Test
    public void catchUpHandsTheChannelToThePlayerOfTheSetting() throws Exception {
        Host.server();
        // Setting 0 sends catch-up to VodVlcActivity.
        AppSettings.putInt(ON_DEMAND_PLAYER, 0);
        StreamsActivity activity = start(ON_DEMAND, archive());
        item(activity, R.id.movies_list_recycler, 0).performClick();
        assertEquals(VodVlcActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Settings persist within the test, so each start reads the value set just before it; with
        // setting 2 and that package installed, the intent targets the package and carries the
        // link as data.
        AppSettings.putInt(ON_DEMAND_PLAYER, 2);
        install(MX);
        activity = start(ON_DEMAND, archive());
        item(activity, R.id.movies_list_recycler, 2).performClick();
        Intent mx = shadowOf(activity).getNextStartedActivity();
        assertEquals(MX, mx.getPackage());
        assertEquals(200, status(mx.getDataString()));

        // Setting 3 with its player not installed starts nothing and shows a dialog asking to
        // download the VLC player.
        AppSettings.putInt(ON_DEMAND_PLAYER, 3);
        activity = start(ON_DEMAND, archive());
        item(activity, R.id.movies_list_recycler, 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(install.isShowing());
        assertEquals(activity.getString(R.string.download_msg, activity.getString(R.string.vlc_player)),
                ((TextView) install.findViewById(R.id.dialog_text)).getText().toString());
    }

    // ---- helpers ----

    /** StreamsActivity with its own keys; the fragment is given these ViewModels once created. */
    private StreamsActivity start(String type, ViewModel... models) {
        // The same type goes under both keys StreamsActivity reads.
        Intent intent = new Intent(app, StreamsActivity.class).putExtra(CHECKED, type).putExtra(TYPE, type);
        ActivityController<StreamsActivity> controller = Robolectric.buildActivity(StreamsActivity.class, intent);
        // Registered before setup(), so the callback is in place when the fragment is created;
        // false limits it to this manager's own fragments.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle state) {
                // Every created fragment receives every model given.
                for (ViewModel model : models) {
                    // The factory is consulted only when the store has no model for the key, which
                    // a newly created fragment's store has not, so it returns the given instance.
                    new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public <T extends ViewModel> T create(Class<T> type) {
                            return (T) model;
                        }
                    }).get(model.getClass().getSuperclass().asSubclass(ViewModel.class));
                }
            }
        }, false);
        return controller.setup().get();
    }

    private GenreViewModel genres(Genre... list) {
        // loadGenres does nothing; each getGenres call hands back a new LiveData already holding
        // the list, which an observer receives at once.
        return new GenreViewModel(app) {
            @Override public void loadGenres() { }
            @Override public LiveData<List<Genre>> getGenres() { return new MutableLiveData<>(Arrays.asList(list)); }
        };
    }

    private CategoryViewModel categories(Category... list) {
        return new CategoryViewModel(app) {
            @Override public void loadCategories() { }
            @Override public LiveData<List<Category>> getCategories() { return new MutableLiveData<>(Arrays.asList(list)); }
        };
    }

    private MovieViewModel movies() {
        // Each load or search stores a LiveData in its field and the matching getter returns it,
        // so a getter returns null until its load has run.
        return new MovieViewModel(app) {
            private LiveData<List<Movie>> all, byGenre, found;
            @Override public void loadAll() { all = select(movies, m -> true); }
            @Override public LiveData<List<Movie>> getAllMovies() { return all; }
            @Override public void loadByGenre(String id) { byGenre = select(movies, m -> m.getCategoryId().equals(id)); }
            @Override public LiveData<List<Movie>> getMoviesByGenre() { return byGenre; }
            // Only the title is lowercased, so the text must already be lowercase to match.
            @Override public void search(String text) { found = select(movies, m -> m.getTitle().toLowerCase().contains(text)); }
            @Override public LiveData<List<Movie>> getSearchResults() { return found; }
        };
    }

    private SeriesViewModel series() {
        // Four load and getter pairs, each filtering the fixed series list the same way as the
        // movie model.
        return new SeriesViewModel(app) {
            private LiveData<List<Series>> all, unfiltered, byCategory, found;
            @Override public void resetSearch() { all = select(series, s -> true); }
            @Override public LiveData<List<Series>> getAllSeries() { return all; }
            @Override public void clearFilter() { unfiltered = select(series, s -> true); }
            @Override public LiveData<List<Series>> getFilteredSeries() { return unfiltered; }
            @Override public void filterByCategory(String id) { byCategory = select(series, s -> s.getCategoryId().equals(id)); }
            @Override public LiveData<List<Series>> getCategorySeries() { return byCategory; }
            @Override public void search(String text) { found = select(series, s -> s.getTitle().toLowerCase().contains(text)); }
            @Override public LiveData<List<Series>> getSearchResults() { return found; }
        };
    }

    /** The channels with an archive (the server stand-in's 101, 104, 106). */
    private ChannelViewModel archive() {
        return new ChannelViewModel(app) {
            @Override public void loadOnDemand() { }
            @Override public LiveData<List<Channel>> getOnDemand() {
                return new MutableLiveData<>(Arrays.asList(new Channel(101, "News One", "", "1", 1, 0, false, false),
                        new Channel(104, "Sport Live", "", "2", 1, 0, false, false),
                        new Channel(106, "Cartoon Time", "", "3", 1, 0, false, false)));
            }
        };
    }

    /**
     * Keeps the items that pass, in their order, e.g. genre 11 gives Quiet Harbour and Long
     * Summer; the LiveData holds the result as its value from the start.
     */
    private static <T> LiveData<List<T>> select(List<T> items, Predicate<T> which) {
        List<T> out = new ArrayList<>();
        for (T item : items) {
            if (which.test(item)) {
                out.add(item);
            }
        }
        return new MutableLiveData<>(out);
    }

    private static Genre genre(String id, String name) {
        return new Genre(id, name, 0);
    }

    private static Category category(String id, String name) {
        return new Category(id, name, 0, false, 0);
    }

    private static List<String> buttons(Activity activity) {
        // Button texts in child order; every child of the group is taken as a RadioButton.
        RadioGroup group = activity.findViewById(R.id.pac_content);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            names.add(((RadioButton) group.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static List<String> titles(Activity activity, int list) {
        List<String> titles = new ArrayList<>();
        // Reads the count from the adapter and each title through item(), which lays the screen
        // out again before finding the holder.
        for (int i = 0; i < ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount(); i++) {
            titles.add(((TextView) item(activity, list, i).findViewById(R.id.movie_name)).getText().toString());
        }
        return titles;
    }

    /** The list's item view at this position, the screen laid out as a 1280x720 display. */
    private static View item(Activity activity, int list, int position) {
        // Measuring and laying out the decor view makes the RecyclerView bind holders; without it
        // findViewHolderForAdapterPosition finds none and returns null.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Makes the package manager report the package as installed, which the player choice
        // checks.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static int status(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The connection is closed even if reading the code throws.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void withoutItsTypeItShowsCatchUp() {
        // No extras at all, so the activity falls back to the catch-up fragment.
        StreamsActivity activity = Robolectric.buildActivity(StreamsActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof OnDemandFragment);
    }

    @Test
    public void aSingleGenreOrCategoryIsCheckedAndShown() {
        // A single genre that is not All is still checked, and its movies are shown.
        StreamsActivity activity = start(MOVIES, genres(genre("10", "Action")), movies());
        assertEquals(Arrays.asList("Fast Road", "Night Chase"), titles(activity, R.id.rv_movies));
        activity = start(SERIES, categories(category("21", "Crime")), series());
        assertEquals(Arrays.asList("Cold Files"), titles(activity, R.id.rv_movies));
    }

    @Test
    public void onlyTheLatestSearchFillsTheListAndNoneOutlivesTheFragment() {
        MovieViewModel movieModel = movies();
        // The method references read the field at call time, so they return the LiveData of the
        // latest search.
        searchTwice(start(MOVIES, genres(), movieModel), movieModel::getSearchResults, "night", "fast", "Fast Road");
        SeriesViewModel seriesModel = series();
        searchTwice(start(SERIES, categories(), seriesModel), seriesModel::getSearchResults, "desk", "office", "Office Hours");
    }

    @Test
    public void aRebuiltViewAndAListDeliveredAgainShowOneSetOfButtons() {
        MutableLiveData<List<Genre>> genreList = new MutableLiveData<>(Arrays.asList(genre(ALL_MOVIES, "All"), genre("10", "Action")));
        StreamsActivity activity = start(MOVIES, new GenreViewModel(app) {
            @Override public void loadGenres() { }
            @Override public LiveData<List<Genre>> getGenres() { return genreList; }
        }, movies());
        // Destroys and recreates the fragment's view, then delivers the same genre list again.
        rebuild(activity);
        genreList.setValue(genreList.getValue());
        // Still two buttons and Action's movies, so neither the new view nor the second delivery
        // added buttons a second time.
        assertEquals(Arrays.asList("All", "Action"), buttons(activity));
        assertEquals(Arrays.asList("Fast Road", "Night Chase"), titles(activity, R.id.rv_movies));

        MutableLiveData<List<Category>> categoryList = new MutableLiveData<>(Arrays.asList(category(ALL_SERIES, "All"), category("20", "Comedy")));
        activity = start(SERIES, new CategoryViewModel(app) {
            @Override public void loadCategories() { }
            @Override public LiveData<List<Category>> getCategories() { return categoryList; }
        }, series());
        rebuild(activity);
        categoryList.setValue(categoryList.getValue());
        assertEquals(Arrays.asList("All", "Comedy"), buttons(activity));
        assertEquals(Arrays.asList("Office Hours", "Desk Duty"), titles(activity, R.id.rv_movies));
    }

    @Test
    public void catchUpStartsAtTheTimeOfTheLinksZoneNotTheDevicesZone() {
        TimeZone device = TimeZone.getDefault();
        // Moves the device zone so a start time taken in the device zone would differ from the
        // expected one.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            StreamsActivity activity = start(ON_DEMAND, archive());
            item(activity, R.id.movies_list_recycler, 0).performClick();
            String url = shadowOf(activity).getNextStartedActivity().getStringExtra(decode("ScKit-7b6ce033a6b9a5b1c4ce4c58d6b189da", "ScKit-134760d730007247"));
            // The expected start is 23 hours before now in the zone named here, e.g. 12:00 there
            // gives 13:00 on the day before.
            Calendar start = Calendar.getInstance(TimeZone.getTimeZone(decode("ScKit-8f7e3d449a400d3167ccf9b94c38632e", "ScKit-134760d730007247")));
            start.add(Calendar.HOUR_OF_DAY, -23);
            // Formatted with the test's pattern and compared with the URL segment after /1380/,
            // URL-decoded first.
            assertEquals(DateFormat.format(decode("ScKit-df97b6df7502bab7b2f4af85ae6b1de100e7e5cfa46ba67361969aba98d5479a", "ScKit-134760d730007247"), start).toString(),
                    Uri.decode(url.split("/1380/")[1].split("/")[0]));
        } finally {
            // Restores the JVM's default zone even when the assertion fails.
            TimeZone.setDefault(device);
        }
    }

    /** Searches twice; the first search's results come again, then the fragment is removed. */
    @SuppressWarnings("unchecked")
    private static void searchTwice(StreamsActivity activity, Supplier<LiveData<?>> results, String first, String second, String found) {
        SearchView search = activity.findViewById(R.id.search_view);
        // Submits the query, so the model's search runs and its results LiveData is replaced.
        search.setQuery(first, true);
        MutableLiveData<Object> earlier = (MutableLiveData<Object>) results.get();
        search.setQuery(second, true);
        // Sends the first search's results again; if the fragment still observed them they would
        // replace the second search's results shown below.
        earlier.setValue(earlier.getValue());
        assertEquals(Arrays.asList(found), titles(activity, R.id.rv_movies));
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().remove(manager.findFragmentById(R.id.content)).commitNow();
        // After the fragment is removed, the latest results LiveData must have no observers left.
        assertFalse(results.get().hasObservers());
    }

    /** The fragment's view is destroyed and created again, the fragment kept. */
    private static void rebuild(StreamsActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.content);
        // detach destroys the fragment's view and attach creates it again; commitNow applies each
        // step before the next begins.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
    }
}
