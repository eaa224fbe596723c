/*
 * Gives a live screen in-memory categories and channels by putting replacement ChannelViewModel,
 * CategoryViewModel and FavoritesViewModel objects into the activity's ViewModelStore, and records
 * what the screen saves. A test builds LiveLists, passes the unstarted activity through into()
 * before onCreate, and the screen's load calls then filter the shared lists into LiveData. Each
 * update or save call is appended to savedChannels, savedCategories or saved, where the test reads
 * it back. The static helpers drive the screen the way a user would: they send key presses,
 * long-click list rows, press buttons in popups and dialogs, and read list contents back as
 * strings.
 */
package com.melmeren.zen4kpro.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.melmeren.zen4kpro.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import categories.CategoryViewModel;
import channels.ChannelViewModel;
import favorites.FavoritesViewModel;
import models.Category;
import models.Channel;
import models.FavoriteEntry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tv.shtv.ibopro.R;

/**
 * The stored lists that a live screen reads. The database cannot give them here (its tables are
 * made by hidden SQL), so the screen's own ViewModels are put into its ViewModelStore before
 * onCreate, holding these lists in memory and keeping what the screen saves.
 */
final class LiveLists {

    /**
     * Passed to the super constructor of each replacement ViewModel.
     */
    final Application app;
    final List<Category> categories;
    final List<Channel> channels;
    /**
     * These three lists record the arguments of update and save calls in call order. They are
     * never cleared, so they hold everything saved since this object was built.
     */
    final List<Channel> savedChannels = new ArrayList<>();
    final List<Category> savedCategories = new ArrayList<>();
    final List<FavoriteEntry> saved = new ArrayList<>();

    /** The first category (the one the app puts at the top), then the server's News and Sports. */
    LiveLists(Application app, String firstId) {
        this.app = app;
        // The order fixes the list positions: firstId is at 0, News ("1") at 1 and Sports ("2") at
        // 2. The last constructor argument follows that order.
        categories = new ArrayList<>(Arrays.asList(new Category(firstId, "Top", 0, false, 0),
                new Category("1", "News", 0, false, 1), new Category("2", "Sports", 0, false, 2)));
        // News ("1") has 101, 102 and 103, and Sports ("2") has 104 and 105. So
        // loadChannelsByCategory("1") yields three channels and "2" yields two.
        channels = new ArrayList<>(Arrays.asList(channel(101, "News One", "1"),
                channel(102, "World Report", "1"), channel(103, "Weather Now", "1"),
                channel(104, "Sport Live", "2"), channel(105, "Football TV", "2")));
    }

    private static Channel channel(int id, String name, String category) {
        return new Channel(id, name, "", category, 0, 0, false, false);
    }

    /**
     * A linear search by stream id. An unknown id throws rather than returning null, so a wrong id
     * fails at the lookup instead of at a later dereference.
     */
    Channel channel(int id) {
        for (Channel c : channels) {
            if (c.getStreamId() == id) {
                return c;
            }
        }
        throw new IllegalArgumentException("no channel " + id);
    }

    /** Moves the second category down in its open menu, then locks from the same menu: the moved one is locked. */
    void lockMovedCategory(Activity live) {
        // Position 1 is News, the second category in the order set by the constructor.
        longClick(live.findViewById(R.id.rv_packages), 1);
        popup(R.id.button_down).performClick();
        popup(R.id.btn_lock).performClick();
        // loadCategories hands the screen a copy of the list but the same Category objects. Moving
        // News down reorders only the screen's copy, so categories.get(1) is still News. The lock
        // set on that object is visible here, and Sports at index 2 stays unlocked.
        assertTrue(categories.get(1).isLocked());
        assertFalse(categories.get(2).isLocked());
    }

    <T extends ComponentActivity> T into(T activity) {
        // Must run before the activity's onCreate. Once a model of each class is stored, the
        // screen's own ViewModelProvider lookups return these objects instead of building real
        // ones. Returns the same activity so the call can wrap the built instance.
        put(activity, ChannelViewModel.class, new Channels());
        put(activity, CategoryViewModel.class, new Categories());
        put(activity, FavoritesViewModel.class, new Favorites());
        return activity;
    }

    private static <V extends ViewModel> void put(ComponentActivity activity, Class<V> type, V model) {
        // get(type) calls the factory only when the store has no model for that class yet, and
        // then keeps what the factory returns. If a model of the class is already stored, the
        // given model is dropped.
        new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass.cast(model);
            }
        }).get(type);
    }

    /**
     * What each live test relies on: the server stand-in, the app's settings (which SplashScreen
     * opens) and ButterKnife's click debounce, a static flag that a test ending without idling
     * leaves off.
     */
    static void prepare() throws Exception {
        Host.enableClicks();
        Host.server();
        Host.settings();
    }

    static void key(Activity live, int code) {
        // Only ACTION_DOWN is dispatched, with no matching ACTION_UP, so this reaches handlers
        // that act on the key going down.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    static ListView channels(Activity live) {
        return live.findViewById(R.id.rv_channels);
    }

    static String text(Activity live, int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    static void longClick(ListView list, int position) {
        // Calls the listener directly with a null view and id 0, so no touch or focus is involved.
        // A listener that read its view argument would get null.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    static View popup(int id) {
        // Looks in the app's most recent popup window, so it finds buttons only in the popup shown
        // last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    static boolean popupShowing() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
    }

    static String names(ListView channels) {
        StringBuilder out = new StringBuilder();
        // Joins row names with ", ". For example, after loading category "1" this gives "News One,
        // World Report, Weather Now". Each row must be a Channel, or the cast throws.
        for (int i = 0; i < channels.getCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(((Channel) channels.getItemAtPosition(i)).getName());
        }
        return out.toString();
    }

    static String ids(ListView categories) {
        StringBuilder out = new StringBuilder();
        // Joins ids with single spaces. With firstId "0" and no reordering, this gives "0 1 2".
        for (int i = 0; i < categories.getCount(); i++) {
            out.append(i == 0 ? "" : " ").append(((Category) categories.getItemAtPosition(i)).getId());
        }
        return out.toString();
    }

    /** Fills the latest create-password dialog and saves; returns the toast shown. */
    static String newPassword(String password, String again) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.password)).setText(password);
        ((TextView) dialog.findViewById(R.id.confirm_password)).setText(again);
        dialog.findViewById(R.id.save_password).performClick();
        // Returns the latest toast. If the save shows no toast, this can be text left over from an
        // earlier one.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Enters a password in the latest password dialog, which closes after one try. */
    static void enterPassword(String password) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.enter_password).performClick();
        // The dialog must be closed whether or not the password was right.
        assertFalse(dialog.isShowing());
    }

    static void assertEntry(FavoriteEntry entry, String id, boolean favourite, boolean locked, int type) {
        assertEquals(id, entry.getId());
        assertEquals(favourite, entry.isFavorite());
        assertEquals(locked, entry.isLocked());
        assertEquals(type, entry.getType());
    }

    private interface Filter {
        boolean keep(Channel channel);
    }

    /**
     * Filters the channels list as it stands at call time into a MutableLiveData that already
     * holds the result, so an observer gets it as soon as it attaches. A later change needs
     * another load call.
     */
    private LiveData<List<Channel>> select(Filter filter) {
        List<Channel> out = new ArrayList<>();
        for (Channel c : channels) {
            if (filter.keep(c)) {
                out.add(c);
            }
        }
        return new MutableLiveData<>(out);
    }

    private class Channels extends ChannelViewModel {
        /**
         * Each of these stays null until the matching load or search method runs.
         */
        private LiveData<List<Channel>> all, category, favorites, found;

        Channels() {
            super(app);
        }

        @Override public void loadAllChannels() { all = select(c -> true); }
        @Override public LiveData<List<Channel>> getAllChannels() { return all; }
        @Override public void loadChannelsByCategory(String id) { category = select(c -> c.getCategoryId().equals(id)); }
        @Override public LiveData<List<Channel>> getCategoryChannels() { return category; }
        /**
         * Picks the channels whose isFavorite() is true at the moment loadFavorites runs.
         */
        @Override public void loadFavorites() { favorites = select(Channel::isFavorite); }
        @Override public LiveData<List<Channel>> getFavorites() { return favorites; }
        /**
         * Case-insensitive substring match in the default locale. "sport" matches only "Sport
         * Live", and "news" matches only "News One".
         */
        @Override public void search(String text) { found = select(c -> c.getName().toLowerCase().contains(text.toLowerCase())); }
        @Override public LiveData<List<Channel>> getSearchResults() { return found; }
        /**
         * Only records the channel; the channels list and any LiveData already handed out stay as
         * they were.
         */
        @Override public void updateChannel(Channel channel) { savedChannels.add(channel); }
    }

    private class Categories extends CategoryViewModel {
        private LiveData<List<Category>> all;

        Categories() {
            super(app);
        }

        /**
         * Copies the list so the screen can reorder its rows without reordering categories, while
         * both share the same Category objects.
         */
        @Override public void loadCategories() { all = new MutableLiveData<>(new ArrayList<>(categories)); }
        @Override public LiveData<List<Category>> getCategories() { return all; }
        @Override public void updateCategory(Category category) { savedCategories.add(category); }
        @Override public void updateCategories(List<Category> list) { savedCategories.addAll(list); }
    }

    private class Favorites extends FavoritesViewModel {
        Favorites() {
            super(app);
        }

        @Override public void save(FavoriteEntry entry) { saved.add(entry); }
        @Override public void saveAll(List<FavoriteEntry> entries) { saved.addAll(entries); }
    }
}
