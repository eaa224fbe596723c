/*
 * Robolectric tests of SettingsActivity, covering the account page shown first, switching pages
 * from the navigation menu and the players page's spinners. Preferences are seeded through
 * AppSettings before the activity is built, because the pages read them when they are created.
 * select() runs a menu item and page() idles the main looper so that the pending fragment
 * transaction commits before reading the fragment in fragment_container. UserSettingsFragmentTest
 * reuses select().
 */
package com.melmeren.zen4kpro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.melmeren.zen4kpro.Host;
import com.melmeren.zen4kpro.activities.SettingsActivity;
import com.melmeren.zen4kpro.fragment.PlayerFragment;
import com.melmeren.zen4kpro.fragment.UserInfoFragment;
import com.melmeren.zen4kpro.fragment.UserSettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.AppSettings;

/** The settings screen: its pages, the account page and the players page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void settings() throws Exception {
        Host.settings();
        Host.enableClicks();
    }

    @Test
    public void showsTheAccountThenEachPageOfTheMenu() {
        // Seeds the three account values before the activity is built, because UserInfoFragment
        // fills its fields from them as soon as it is shown.
        AppSettings.putString(StringDecoder.decode("ScKit-f6d9f8b4a71f7d838ddf6a469e9c168c", "ScKit-9634f05f27092521"), "carol");
        AppSettings.putString(StringDecoder.decode("ScKit-515292ad3768363d30c106261b646d24", "ScKit-9634f05f27092521"), "2030-01-01");
        AppSettings.putString(StringDecoder.decode("ScKit-5b912325be3a9dca992742ac019e104f", "ScKit-9634f05f27092521"), "2024-05-06");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        Fragment page = page(settings);
        assertTrue(page instanceof UserInfoFragment);
        assertEquals("carol", text(page, R.id.tv_userCode));
        assertEquals("2030-01-01", text(page, R.id.tv_expireDate));
        assertEquals("2024-05-06", text(page, R.id.tv_createDate));
        // No value is seeded for the trial field, and the test expects its text to be empty.
        assertEquals("", text(page, R.id.tv_isTrial));
        assertEquals(StringDecoder.decode("ScKit-d3358edf9e26dae7022beb85aa408bee", "ScKit-9634f05f27092521"), text(page, R.id.tv_version));

        // The menu is visited in this order so that it ends back on the account page and shows
        // that each item replaces the page.
        assertTrue(select(settings, R.id.menu_player) instanceof PlayerFragment);
        assertTrue(select(settings, R.id.menu_user_settings) instanceof UserSettingsFragment);
        assertTrue(select(settings, R.id.menu_user_info) instanceof UserInfoFragment);
    }

    @Test
    public void playersPageShowsTheStoredPlayersAndStoresEachChoice() {
        // Seeds the live, movies and series choices only. The on-demand spinner gets no stored
        // value, and the test expects it at position 1 with three entries.
        AppSettings.putInt(StringDecoder.decode("ScKit-6469fc955c9f1680e3cbfffa370bc915", "ScKit-eb9306da6abec79f"), 0);
        AppSettings.putInt(StringDecoder.decode("ScKit-ecc31c170462787044631fdf89722292", "ScKit-eb9306da6abec79f"), 2);
        AppSettings.putInt(StringDecoder.decode("ScKit-d9435d99aed3d8b8d101df9bbe7e0664", "ScKit-eb9306da6abec79f"), 0);
        Fragment page = select(Robolectric.buildActivity(SettingsActivity.class).setup().get(), R.id.menu_player);

        Spinner live = page.getView().findViewById(R.id.spinner_live);
        Spinner movies = page.getView().findViewById(R.id.spinner_movies);
        Spinner series = page.getView().findViewById(R.id.spinner_series);
        Spinner onDemand = page.getView().findViewById(R.id.spinner_ondemand);
        assertEquals(0, live.getSelectedItemPosition());
        assertEquals(2, movies.getSelectedItemPosition());
        assertEquals(0, series.getSelectedItemPosition());
        assertEquals(1, onDemand.getSelectedItemPosition());
        assertEquals(3, onDemand.getCount());

        // Spinner selections are reported to their listeners through a posted message, so the main
        // looper is idled before the stored values are read.
        live.setSelection(2);
        movies.setSelection(1);
        series.setSelection(2);
        onDemand.setSelection(0);
        ShadowLooper.idleMainLooper();
        // The default of -1 tells a missing key apart from a stored position 0.
        assertEquals(2, AppSettings.preferences.getInt(StringDecoder.decode("ScKit-40be8e2f98527bd2ca416d796bc85f22", "ScKit-36c52e4efe3843a1"), -1));
        assertEquals(1, AppSettings.preferences.getInt(StringDecoder.decode("ScKit-880c0c2e3d73492e13416d675dc1c5f8", "ScKit-de97d7d4a14ed3bd"), -1));
        assertEquals(2, AppSettings.preferences.getInt(StringDecoder.decode("ScKit-0187e95d85637bbdd3cffbdd41c0bebd", "ScKit-3a7189bd6b4c0002"), -1));
        assertEquals(0, AppSettings.preferences.getInt(StringDecoder.decode("ScKit-85db7d04ed87f473eb16c1a049e48d10", "ScKit-62ce181e8afbd5db"), -1));
    }

    @Test
    public void playersPageListsEachPlayerOnceWhenItsViewIsCreatedAgain() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Fragment page = select(settings, R.id.menu_player);
        // Detaching and reattaching destroys and recreates the fragment's view, so its view setup
        // runs a second time on the same fragment. A count of 3 rather than 6 shows the entries
        // were not added again.
        settings.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        settings.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(3, ((Spinner) page.getView().findViewById(R.id.spinner_live)).getCount());
    }

    static Fragment select(SettingsActivity settings, int item) {
        NavigationView navigation = settings.findViewById(R.id.settings_navigation);
        // performIdentifierAction returns true only when the item's action was handled, so an
        // unknown or disabled item fails here.
        assertTrue(navigation.getMenu().performIdentifierAction(item, 0));
        return page(settings);
    }

    private static Fragment page(SettingsActivity settings) {
        // Fragment transactions from the menu are committed asynchronously, so without idling the
        // looper the lookup could return the previous page.
        ShadowLooper.idleMainLooper();
        return settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }
}
