package com.melmeren.zen4kpro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.melmeren.zen4kpro.Host;
import com.melmeren.zen4kpro.activities.MainActivity;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import favorites.FavoritesViewModel;
import models.FavoriteEntry;
import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.AppSettings;

/**
 * The home's sync item: the six lists from the server stand-in, handed to the view models
 * (whose database stores stop at the hidden SQL), then the saved channel state merged, after which
 * the home shows again. The favourites query never answers here; the test answers it.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Test
    public void syncFetchesTheListsAndShowsTheHomeAgain() throws Exception {
        MainActivity home = startAs("alice", "alice123");
        FavoritesViewModel favorites = new ViewModelProvider(home).get(FavoritesViewModel.class);
        long clicked = System.currentTimeMillis();

        home.findViewById(R.id.lil_sync).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.main_content).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.loading).getVisibility());
        long nextSync = AppSettings.getLong(StringDecoder.decode("ScKit-0516fc8e30bd6074c6156ab9266a6346a8e7c7d1065d090e9823b6168ad1320c", "ScKit-b683c51a4815ea34"));
        assertTrue(nextSync >= clicked + 86400000L && nextSync <= System.currentTimeMillis() + 86400000L);

        // All six answers in: the lists go to the view models, the categories wait for their state.
        for (int i = 0; i < 10 && favorites.getFavorites() == null; i++) {
            Host.idle();
        }
        LiveData<?> categoryState = favorites.getFavorites();
        assertNotNull(categoryState);
        assertEquals(View.VISIBLE, home.findViewById(R.id.loading).getVisibility());

        // A second later the channels ask for theirs; their answer brings the home back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LiveData<?> channelState = favorites.getFavorites();
        assertNotSame(categoryState, channelState);
        MainActivityTest.deliver(channelState, Collections.singletonList(new FavoriteEntry("104", 2, true, true, 1)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_content).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void syncWithWrongPasswordShowsTheFailureAndTheHomeAgainAndStoresNothing() throws Exception {
        MainActivity home = startAs("alice", "alice12");
        FavoritesViewModel favorites = new ViewModelProvider(home).get(FavoritesViewModel.class);

        home.findViewById(R.id.lil_sync).performClick();
        Host.idle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(favorites.getFavorites());
        assertEquals(View.GONE, home.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_content).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.messages_layout).getVisibility());
        assertFalse(((TextView) home.findViewById(R.id.messages_txt_view)).getText().toString().isEmpty());
    }

    @Test
    @Config(qualifiers = "watch")
    public void syncOnAWatchHandsTheListsOver() throws Exception {
        MainActivity home = startAs("alice", "alice123");
        FavoritesViewModel favorites = new ViewModelProvider(home).get(FavoritesViewModel.class);

        home.findViewById(R.id.lil_sync).performClick();
        for (int i = 0; i < 10 && favorites.getFavorites() == null; i++) {
            Host.idle();
        }
        assertNotNull(favorites.getFavorites());
    }

    /** The account as the login screen stores it (the keys ApiUrls reads). */
    private static MainActivity startAs(String username, String password) throws Exception {
        Host.server();
        Host.settings();
        Host.enableClicks();
        Host.account(username, password);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
