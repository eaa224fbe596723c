/*
 * Robolectric tests of the live screen that hands channels to an external player app. The install
 * helper registers packages in the shadow package manager, and start injects the LiveLists data
 * before setup. The tests then check playback intents, dialogs, popups and the entries LiveLists
 * records as saved. Passwords and the player setting are written to AppSettings before start,
 * because the activity reads them during its flows. setUp marks channels 102 and 104 as favourites
 * and puts the favourites category first, which makes 102 the channel played on start.
 */
package com.melmeren.zen4kpro.live;

import static com.melmeren.zen4kpro.live.LiveLists.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melmeren.zen4kpro.activities.ExternalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.ApiUrls;
import utils.AppSettings;

/**
 * Live TV handed to an external player app. The stored lists come from LiveLists, since
 * the database stays closed (its tables are made by hidden SQL).
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalActivityTest {

    /** The player app whose presence playInExternalPlayer checks: MX (setting 2) and VLC. */
    private static final String MX = StringDecoder.decode("ScKit-cfcc74ad68256b1a381183af478135a0b84e4fb165c4abc4eb357b2fe380480b", "ScKit-ab946c5e6563e562");
    private static final String VLC = StringDecoder.decode("ScKit-e6322c413641ec83820188c13903a2a61bc67a3aeeed285b3ff8d077f3e5868c", "ScKit-ab946c5e6563e562");
    /**
     * The action expected on every playback intent.
     */
    private static final String VIEW = StringDecoder.decode("ScKit-720f2c651e5477656eb265c0f132695ce1baf8b28246aa7752be1ac8b019634d", "ScKit-74c805e8738ae53e");

    private Context app;
    /**
     * Rebuilt in each setUp, so favourite and lock flags changed by one test don't carry over to
     * the next.
     */
    private LiveLists lists;

    @Before
    public void setUp() throws Exception {
        prepare();
        app = RuntimeEnvironment.getApplication();
        // The favourites category is first, as SplashScreen puts its own category first.
        lists = new LiveLists(RuntimeEnvironment.getApplication(), StringDecoder.decode("ScKit-e1bb6b1dfca8116b3fb580127f3c7df7", "ScKit-b492de0b28e8fec0"));
        // Only 102 and 104 are favourites, so the first category lists World Report and then Sport
        // Live.
        lists.channel(102).setFavorite(true);
        lists.channel(104).setFavorite(true);
    }

    @Test
    public void opensAsTheMainMenuStartsItAndBackLeaves() {
        // Built with its plain intent and no lists injected: the menu shows, no player is started,
        // and Back finishes the activity.
        ExternalActivity external = Robolectric.buildActivity(ExternalActivity.class, new Intent(app, ExternalActivity.class)).setup().get();
        assertEquals(View.VISIBLE, external.findViewById(R.id.menu_layout).getVisibility());
        assertNull(shadowOf(external).getNextStartedActivity());
        external.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(external.isFinishing());
    }

    @Test
    public void firstFavouriteAndEachClickedChannelGoToTheMxPlayer() {
        // With the MX package present, start plays the first favourite, 102, at once, and a click
        // on position 1 then plays 104.
        install(MX);
        ExternalActivity external = start();
        assertEquals("World Report, Sport Live", names(channels(external)));
        assertMx(shadowOf(external).getNextStartedActivity(), 102);
        channels(external).performItemClick(null, 1, 0);
        assertMx(shadowOf(external).getNextStartedActivity(), 104);
    }

    @Test
    public void vlcSettingOffersTheMissingPlayerThenHandsTheChannelToIt() {
        // Value 0 picks the other player. Because it is not installed, start shows a download
        // offer instead of playing.
        AppSettings.putInt(StringDecoder.decode("ScKit-761ce1fd42e8495142035277e992af72", "ScKit-16857b9da1be1f0e"), 0);
        ExternalActivity external = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.download_msg, app.getString(R.string.vlc_player)), ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        // Yes starts a store intent whose data ends with the VLC package name; cancel then closes
        // the dialog.
        dialog.findViewById(R.id.yes_button).performClick();
        Intent store = shadowOf(external).getNextStartedActivity();
        assertEquals(StringDecoder.decode("ScKit-4be5b51f062dc1da2ccb628a731f617f09cf26a073622586de55edfd067069c8", "ScKit-222127a5d236e233"), store.getAction());
        assertEquals(StringDecoder.decode("ScKit-066bfaba139b3b3e5356ad0d4145b2cfed92b529995c13b9eb0d9aaf3ddcd352", "ScKit-222127a5d236e233") + VLC, store.getDataString());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());

        // Once that player is installed, a click hands the stream to it by both its package and an
        // explicit component.
        install(VLC);
        channels(external).performItemClick(null, 1, 0);
        Intent play = shadowOf(external).getNextStartedActivity();
        String vlc = StringDecoder.decode("ScKit-e7bade5441cdef2bb1e53c1a009a5a058a93ec884d2e4ea01055439fc306bf06", "ScKit-74c805e8738ae53e");
        assertEquals(VIEW, play.getAction());
        assertEquals(vlc, play.getPackage());
        assertEquals(vlc, play.getComponent().getPackageName());
        assertEquals(stream(104), play.getDataString());
    }

    @Test
    public void lockPasswordIsSavedOnlyWhenFilledLongEnoughAndRepeated() {
        ExternalActivity external = start();
        // Long-clicking a channel opens the popup. With no password stored, its lock button asks
        // for a new one.
        longClick(channels(external), 0);
        popup(R.id.btn_lock).performClick();
        // The rules are checked in order: an empty repeat is refused, four digits are too short, a
        // differing repeat is refused, and only a matching five-digit pair is saved and closes the
        // dialog.
        assertEquals(app.getString(R.string.pass_not_empty), newPassword("12345", ""));
        assertEquals(app.getString(R.string.pass_only_5_digits), newPassword("1234", "1234"));
        assertEquals(app.getString(R.string.pass_must_be_same), newPassword("12345", "12346"));
        assertEquals(app.getString(R.string.password_saved), newPassword("12345", "12345"));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("12345", AppSettings.getString(StringDecoder.decode("ScKit-0137a34632eb2cb489554e4fc6d7753b", "ScKit-3477dcee25665c0a")));
        // Saving the password does not lock the channel the popup was opened on.
        assertFalse(lists.channel(102).isLocked());
    }

    @Test
    public void lockedChannelAndCategoryOpenOnlyWithTheRightPassword() {
        // Each of its password sites reads its own hidden key; all hold the one password here.
        for (String key : new String[] {StringDecoder.decode("ScKit-043dd150a6f5fa40d0f0bae9ba766eba", "ScKit-74c805e8738ae53e"),
                StringDecoder.decode("ScKit-d8a874fb26123ed62b575759d1c8e438", "ScKit-5be288eccf6ca53a"),
                StringDecoder.decode("ScKit-1b71e7cae720e993c9e8a6a7a715b24d", "ScKit-bf5dcd329bcfc1d0"),
                StringDecoder.decode("ScKit-c54d947083218f4057efacd317feb833", "ScKit-9b80b08af8296184")}) {
            // Writes the one password under all four keys.
            AppSettings.putString(key, "12345");
        }
        install(MX);
        ExternalActivity external = start();
        // Takes away the intent from the play on start, so the later null checks mean that no new
        // start happened.
        shadowOf(external).getNextStartedActivity();
        longClick(channels(external), 1);
        // With a password stored, lock acts at once and LiveLists records an entry for 104.
        popup(R.id.btn_lock).performClick();
        assertTrue(lists.channel(104).isLocked());
        assertEntry(lists.saved.get(0), "104", true, true, 1);
        // An empty password and a wrong one both leave the channel unplayed and show the same
        // toast.
        for (String wrong : new String[] {"", "54321"}) {
            channels(external).performItemClick(null, 1, 0);
            enterPassword(wrong);
            assertNull(shadowOf(external).getNextStartedActivity());
            assertEquals(StringDecoder.decode("ScKit-e39549d6ebbbb913ec0a47347c3e4cd0", "ScKit-5be288eccf6ca53a"), ShadowToast.getTextOfLatestToast());
        }
        channels(external).performItemClick(null, 1, 0);
        enterPassword("12345");
        assertMx(shadowOf(external).getNextStartedActivity(), 104);
        // Lock on the locked channel asks for the password and unlocks it.
        longClick(channels(external), 1);
        popup(R.id.btn_lock).performClick();
        enterPassword("12345");
        assertFalse(lists.channel(104).isLocked());

        ListView categories = external.findViewById(R.id.rv_packages);
        longClick(categories, 1);
        popup(R.id.btn_lock).performClick();
        assertTrue(lists.categories.get(1).isLocked());
        // Locking category 1 records the third saved entry.
        assertEntry(lists.saved.get(2), "1", true, true, 2);
        categories.performItemClick(null, 1, 0);
        // A wrong password keeps the earlier two-channel list; the right one opens the category's
        // three channels.
        enterPassword("54321");
        assertEquals(2, channels(external).getCount());
        categories.performItemClick(null, 1, 0);
        enterPassword("12345");
        assertEquals("News One, World Report, Weather Now", names(channels(external)));
    }

    @Test
    public void favouriteTogglesAndCategoryOrderIsSaved() {
        ExternalActivity external = start();
        longClick(channels(external), 0);
        // Favourite on 102 clears its flag, records an entry, and closes the popup.
        popup(R.id.btn_favorite).performClick();
        assertFalse(lists.channel(102).isFavorite());
        assertEntry(lists.saved.get(0), "102", false, false, 1);
        assertFalse(popupShowing());

        ListView categories = external.findViewById(R.id.rv_packages);
        longClick(categories, 0);
        // Each move is one step, so three downs and an up move the first category to position 2,
        // and the category that was second, id 1, ends first.
        popup(R.id.button_down).performClick();
        popup(R.id.button_down).performClick();
        popup(R.id.button_down).performClick();
        popup(R.id.button_up).performClick();
        assertEquals("1", ((models.Category) categories.getItemAtPosition(0)).getId());
        assertEquals("2", ((models.Category) categories.getItemAtPosition(2)).getId());
        // Ten entries are saved, counting the earlier one. The last is category 2 with order 2,
        // while the category LiveLists holds first has order 1.
        assertEquals(10, lists.saved.size());
        assertEntry(lists.saved.get(9), "2", true, false, 2);
        assertEquals(2, lists.saved.get(9).getOrder());
        assertEquals(1, lists.categories.get(0).getOrder());
    }

    @Test
    @Config(qualifiers = "watch")
    public void opensAndPlaysOnADeviceThatIsNoTelevision() {
        install(MX);
        ExternalActivity external = start();
        assertEquals("World Report, Sport Live", names(channels(external)));
        assertMx(shadowOf(external).getNextStartedActivity(), 102);
    }

    @Test
    public void lockActsOnTheCategoryMovedInTheOpenMenu() {
        AppSettings.putString(StringDecoder.decode("ScKit-043dd150a6f5fa40d0f0bae9ba766eba", "ScKit-74c805e8738ae53e"), "12345");
        ExternalActivity external = start();
        // The checks for this case run inside LiveLists.lockMovedCategory.
        lists.lockMovedCategory(external);
    }

    /**
     * into must receive the built but not yet created activity, so the lists are in place before
     * setup runs onCreate.
     */
    private ExternalActivity start() {
        ActivityController<ExternalActivity> controller = Robolectric.buildActivity(ExternalActivity.class, new Intent(app, ExternalActivity.class));
        lists.into(controller.get());
        return controller.setup().get();
    }

    private void install(String name) {
        // Registers a minimal package so the activity's check for an installed player finds it.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Builds the expected URL with the same ApiUrls builder, from a fixed first argument and the
     * id joined to a fixed suffix.
     */
    private static String stream(int id) {
        return ApiUrls.buildStreamUrl(StringDecoder.decode("ScKit-397531ddd81159e1df0d9e04af72c442", "ScKit-ab946c5e6563e562"),
                id + StringDecoder.decode("ScKit-9729b257c6c887bdc1007484eb888951", "ScKit-ab946c5e6563e562"));
    }

    /**
     * Checks the action, target package, type and stream URL. Unlike the VLC case, it does not
     * check a component.
     */
    private static void assertMx(Intent intent, int id) {
        assertEquals(VIEW, intent.getAction());
        assertEquals(StringDecoder.decode("ScKit-d2aa6a5665032576a4229309d23d15d0ec843bb1520e6950f5ef58fdc1ea9431", "ScKit-74c805e8738ae53e"), intent.getPackage());
        assertEquals(StringDecoder.decode("ScKit-8415887c0c5cebc669694b4d9f992ba6f1eb8eef411290e8b2323ef5ce2608ca", "ScKit-74c805e8738ae53e"), intent.getType());
        assertEquals(stream(id), intent.getDataString());
    }
}
