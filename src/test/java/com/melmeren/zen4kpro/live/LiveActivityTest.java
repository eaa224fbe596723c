/*
 * Robolectric tests for LiveActivity, the ExoPlayer live-TV screen. Each test gets its activity
 * from start(), which has LiveLists put the category and channel lists into it before setup runs,
 * so the lists the screen shows are known in advance. The tests then drive it with keys, clicks
 * and popup buttons through LiveLists' static helpers. They check the player's current item, view
 * visibility, LiveLists' saved entries and the lock password in AppSettings. setUp empties that
 * password, so a test starts without one unless it writes one before start(). The helpers at the
 * end read the player from its PlayerView, build the expected stream URLs through ApiUrls and scan
 * the OkHttp log that ShadowLog keeps.
 */
package com.melmeren.zen4kpro.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melmeren.zen4kpro.Host.click;
import static com.melmeren.zen4kpro.live.LiveLists.*;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.melmeren.zen4kpro.Host;
import com.melmeren.zen4kpro.activities.LiveActivity;
import com.melmeren.zen4kpro.utils.TrackUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import models.Category;
import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.ApiUrls;
import utils.AppSettings;

/**
 * Live TV in the built-in player (ExoPlayer). The stored lists come from LiveLists, since
 * the database stays closed (its tables are made by hidden SQL). The second list (News) plays first.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /** LiveActivity's lock password key: written by its create-password dialog, read by the checks. */
    private static final String LOCK_KEY = StringDecoder.decode("ScKit-da2d98ff6bdf67775ab578432ba5215e", "ScKit-46c5c8eedb2f180a");

    /**
     * Application context, used to read the expected message strings from resources.
     */
    private Context app;
    /**
     * Lists put into each activity and the record of what it saved; the id given here shows up
     * among the category ids that ids() returns below.
     */
    private LiveLists lists;
    /**
     * Kept so the lifecycle tests can pause, stop and resume the same activity that start() built.
     */
    private ActivityController<LiveActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Statically imported from LiveLists and run before anything else the test sets up.
        prepare();
        app = RuntimeEnvironment.getApplication();
        Host.account("alice", "alice123");
        // An empty password makes the lock buttons open the create-password dialog; tests that
        // need a password write one before calling start().
        AppSettings.putString(LOCK_KEY, "");
        // Made fresh for each test, so its saved list starts empty and indexes such as
        // saved.get(0) count from this test's first save.
        lists = new LiveLists(RuntimeEnvironment.getApplication(), "top");
    }

    @Test
    public void playsTheFirstChannelFromTheServerAndAsksTheGuideOfTheOneStayedOn() throws Exception {
        LiveActivity live = start();
        // The list that plays first holds the three channels 101, 102 and 103.
        assertEquals(3, channels(live).getCount());
        assertEquals(stream(101), playing(live));
        // Lets the player move on before the banner texts are read.
        Host.stepClock(player(live));
        assertEquals("News One", text(live, R.id.channelName));
        assertEquals("News", text(live, R.id.channelGroup));
        assertEquals(View.VISIBLE, live.findViewById(R.id.channel_details_layout).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.menu_layout).getVisibility());

        // World Report has no listings: an answer with some stops at the hidden date format (loadEpg).
        long pressed = SystemClock.uptimeMillis();
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        // The request line expected for channel 102's guide; the key above zaps from 101 to 102.
        String epg = "--> GET " + ApiUrls.epgUrl("102");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // The player's threads move the host's clock too (by some 15-30 ms here), so the check
        // stops short of 1.5 s and counts the time that really passed since the key.
        long waited = SystemClock.uptimeMillis() - pressed;
        // Passes if no request has gone out yet, or if at least 1.5 s of clock passed before it
        // did. With 1320 ms passed, a request already in the log fails the test.
        assertTrue("asked after " + waited + " ms", !sent(epg) || waited >= 1500);
        // This carries the clock past the 1.5 s mark, so the guide request for 102 may now go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The request runs off the main thread, so this waits up to 100 × 20 ms = 2 s of real time
        // for its response line.
        for (int i = 0; i < 100 && !sent("<-- 200 OK " + ApiUrls.epgUrl("102")); i++) {
            Thread.sleep(20);
        }
        // Runs the work that the answer posted back to the main thread.
        Host.idle();
        assertTrue(sent(epg));
        // Channel 101 was left before its delay ran out, so its guide is never asked for.
        assertFalse(sent("--> GET " + ApiUrls.epgUrl("101")));
        // The answer for 102 has no listings, so the guide title stays empty.
        assertEquals("", text(live, R.id.egp_title));
    }

    @Test
    public void upAndDownZapWithWrapNotWhileTheMenuIsOpenAndTheBannerHides() throws Exception {
        LiveActivity live = start();
        // Up moves forward from 101 to 102.
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(stream(102), playing(live));
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        // From 102, two ups go to 103 and then wrap round to 101.
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(stream(101), playing(live));
        // Down from the first channel wraps to the last one, 103.
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(stream(103), playing(live));
        assertEquals("Weather Now", text(live, R.id.channelName));
        key(live, KeyEvent.KEYCODE_ENTER);
        assertEquals(View.VISIBLE, live.findViewById(R.id.menu_layout).getVisibility());
        // While the menu is open, down does not zap: 103 keeps playing.
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(stream(103), playing(live));
        // Back closes the menu first and leaves the activity open.
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, live.findViewById(R.id.menu_layout).getVisibility());
        assertFalse(live.isFinishing());
        // Eight seconds with no key hide the banner again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, live.findViewById(R.id.channel_details_layout).getVisibility());
        assertEquals("", text(live, R.id.egp_title));
    }

    @Test
    public void aspectCyclesAndTheTrackDialogOpensOnce() throws Exception {
        LiveActivity live = start();
        PlayerView view = live.findViewById(R.id.player_view);
        click(live.findViewById(R.id.aspect_ratio));
        // In PlayerView, 4 is the zoom resize mode and 0 is fit, so the second click brings fit
        // back.
        assertEquals(4, view.getResizeMode());
        click(live.findViewById(R.id.aspect_ratio));
        assertEquals(0, view.getResizeMode());
        View tracks = live.findViewById(R.id.track_selector);
        Host.stepClock(player(live));
        // The tracks button is enabled only after the player has moved on.
        assertTrue(tracks.isEnabled());
        click(tracks);
        // A second click while the dialog is open must not add a second TrackDialog.
        click(tracks);
        assertEquals(1, live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackUtils.TrackDialog).count());
    }

    @Test
    public void lockPasswordIsSavedOnlyWhenFilledLongEnoughAndRepeated() {
        LiveActivity live = start();
        // Position 1 of the channel list is World Report (102); the long click opens its popup.
        longClick(channels(live), 1);
        popup(R.id.btn_lock).performClick();
        // newPassword returns the message the dialog gave for that pair of entries; an empty first
        // entry is refused.
        assertEquals(app.getString(R.string.pass_not_empty), newPassword("", "12345"));
        assertEquals(app.getString(R.string.pass_only_5_digits), newPassword("1234", "1234"));
        assertEquals(app.getString(R.string.pass_must_be_same), newPassword("12345", "12346"));
        // None of the refused attempts wrote a password.
        assertEquals("", AppSettings.getString(LOCK_KEY));
        assertEquals(app.getString(R.string.password_saved), newPassword("12345", "12345"));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("12345", AppSettings.getString(LOCK_KEY));
        // Creating the password does not lock the channel whose popup led to the dialog.
        assertFalse(lists.channel(102).isLocked());
    }

    @Test
    public void lockedChannelPlaysOnlyWithTheRightPassword() throws Exception {
        // With a password already stored, the lock button locks at once and asks nothing.
        AppSettings.putString(LOCK_KEY, "12345");
        LiveActivity live = start();
        longClick(channels(live), 1);
        popup(R.id.btn_lock).performClick();
        assertTrue(lists.channel(102).isLocked());
        assertEntry(lists.saved.get(0), "102", false, true, 1);
        // An empty password and a wrong one are both refused with the same toast, and 101 goes on
        // playing.
        for (String wrong : new String[] {"", "54321"}) {
            key(live, KeyEvent.KEYCODE_DPAD_UP);
            enterPassword(wrong);
            assertEquals(StringDecoder.decode("ScKit-1190ef4274d8ddcdf3c46a0ca8d06708", "ScKit-3c6098024c8dc7aa"), ShadowToast.getTextOfLatestToast());
            assertEquals(stream(101), playing(live));
            // Down steps back to where the refused up started, so the next round's up reaches 102
            // again.
            key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        // The stored password lets the up key play the locked channel.
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        enterPassword("12345");
        assertEquals(stream(102), playing(live));
        assertEquals("World Report", text(live, R.id.channelName));
    }

    @Test
    public void favouriteTogglesAndIsSaved() {
        LiveActivity live = start();
        // Position 2 is Weather Now (103).
        longClick(channels(live), 2);
        TextView favourite = (TextView) popup(R.id.btn_favorite);
        assertEquals(app.getString(R.string.add_fav), favourite.getText().toString());
        favourite.performClick();
        assertTrue(lists.channel(103).isFavorite());
        assertEntry(lists.saved.get(0), "103", true, false, 1);
        // The popup closes after the toggle.
        assertFalse(popupShowing());
        longClick(channels(live), 2);
        // The TextView kept from the first popup is read again, so its label has turned to remove
        // after the second long click.
        assertEquals(app.getString(R.string.remove_fav), favourite.getText().toString());
        favourite.performClick();
        assertFalse(lists.channel(103).isFavorite());
        // Un-favouriting saves a second entry for 103 rather than changing the first one.
        assertEntry(lists.saved.get(1), "103", false, false, 1);
    }

    @Test
    public void categoryMovesStayWithinTheListAndTheWholeOrderIsSaved() {
        LiveActivity live = start();
        ListView categories = live.findViewById(R.id.rv_packages);
        // Position 0 holds the category "top", at the head of the list.
        longClick(categories, 0);
        popup(R.id.button_up).performClick();
        // Up on the first category moves nothing and saves nothing.
        assertTrue(lists.saved.isEmpty());
        popup(R.id.button_down).performClick();
        // Two downs carry "top" from the head to the end of the list.
        popup(R.id.button_down).performClick();
        // A third down at the end moves nothing and saves nothing.
        popup(R.id.button_down).performClick();
        assertEquals("1 2 top", ids(categories));
        // Each move that happens saves all three categories, so two moves give 6 entries.
        assertEquals(6, lists.saved.size());
        assertEntry(lists.saved.get(5), "top", true, false, 2);
        // The last entry of the second save is "top" in its new place, with order 2.
        assertEquals(2, lists.saved.get(5).getOrder());
        // Orders are numbered from 0 in list order, so the category now first has order 0.
        assertEquals(0, ((Category) categories.getItemAtPosition(0)).getOrder());
    }

    @Test
    public void categoryLockNeedsAPasswordAndIsRemovedOnlyWithTheRightOne() {
        LiveActivity live = start();
        ListView categories = live.findViewById(R.id.rv_packages);
        // The lock is set directly, with no password stored yet.
        lists.categories.get(2).setLocked(true);
        // Opening a locked category with no password stored asks to create one.
        categories.performItemClick(null, 2, 0);
        assertEquals(app.getString(R.string.create_pass), ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_title)).getText().toString());
        newPassword("12345", "12345");
        // Unlocked again so the lock button's own effect can be checked.
        lists.categories.get(2).setLocked(false);
        longClick(categories, 2);
        // A password now exists, so this locks the category at once.
        popup(R.id.btn_lock).performClick();
        assertTrue(lists.categories.get(2).isLocked());
        assertEntry(lists.saved.get(0), "2", true, true, 2);
        longClick(categories, 2);
        // The popup for a locked category offers to remove the lock.
        assertEquals(app.getString(R.string.remove_lock), ((TextView) popup(R.id.btn_lock)).getText().toString());
        popup(R.id.btn_lock).performClick();
        // A wrong password leaves the lock in place.
        enterPassword("00000");
        assertTrue(lists.categories.get(2).isLocked());
        popup(R.id.btn_lock).performClick();
        // The right password removes the lock and saves a second entry for category "2".
        enterPassword("12345");
        assertFalse(lists.categories.get(2).isLocked());
        assertEntry(lists.saved.get(1), "2", true, false, 2);
    }

    @Test
    public void searchListsMatchesAndPlayingOneClosesItOnItsCategory() {
        LiveActivity live = start();
        click(live.findViewById(R.id.btn_search));
        SearchView search = live.findViewById(R.id.channel_search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Opening search hides the category list.
        assertEquals(View.GONE, live.findViewById(R.id.rv_packages).getVisibility());
        // "or" matches World Report and Sport Live; no other channel name contains it.
        search.setQuery("or", true);
        assertEquals("World Report, Sport Live", names(channels(live)));
        // Position 1 of the results is Sport Live (104).
        channels(live).performItemClick(null, 1, 0);
        assertEquals(stream(104), playing(live));
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.rv_packages).getVisibility());
        // Search closes on the played channel's own category, Sports, whose list is shown.
        assertEquals("Sport Live, Football TV", names(channels(live)));
    }

    @Test
    public void stopReleasesThePlayer() {
        LiveActivity live = start();
        Player player = player(live);
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        // The activity gets no further than stopped; the player is idle by then.
        controller.pause().stop();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void returningToTheScreenPlaysItsChannelAgain() {
        LiveActivity live = start();
        // Zaps to 102 so the check after the restart can tell which channel came back.
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        controller.pause().stop().start().resume();
        // After stop, start and resume, the player is active again and plays the channel that was
        // on when the screen was left.
        assertNotEquals(Player.STATE_IDLE, player(live).getPlaybackState());
        assertEquals(stream(102), playing(live));
    }

    @Test
    @Config(qualifiers = "watch")
    public void opensOnADeviceThatIsNoTelevision() {
        assertEquals("News One, World Report, Weather Now", names(channels(start())));
    }

    @Test
    public void afterASearchResultPlaysUpGoesOnFromItInItsCategory() {
        LiveActivity live = start();
        click(live.findViewById(R.id.btn_search));
        ((SearchView) live.findViewById(R.id.channel_search_view)).setQuery("or", true);
        channels(live).performItemClick(null, 1, 0);
        // After Sport Live (104) played from the search, up goes to 105, the next channel of its
        // own category.
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(stream(105), playing(live));
        assertEquals("Sports", text(live, R.id.channelGroup));
    }

    @Test
    public void lockActsOnTheCategoryMovedInTheOpenMenu() {
        AppSettings.putString(LOCK_KEY, "12345");
        LiveActivity live = start();
        // The steps and checks of this case all live in LiveLists, so both player screens share
        // them.
        lists.lockMovedCategory(live);
    }

    /** Opened as MainActivity opens it, with a plain Intent. */
    private LiveActivity start() {
        // A plain Intent with no extras, as the comment above says.
        controller = Robolectric.buildActivity(LiveActivity.class, new Intent(app, LiveActivity.class));
        // The activity object exists before setup, so the lists can be put in before its lifecycle
        // begins.
        lists.into(controller.get());
        return controller.setup().get();
    }

    private static String stream(int id) {
        // Builds the expected stream URL of a channel from two decoded parts with the id between
        // them.
        return ApiUrls.buildStreamUrl(StringDecoder.decode("ScKit-ddc3bbbb953215b48a36d6471d34d8f8", "ScKit-46c5c8eedb2f180a"),
                id + StringDecoder.decode("ScKit-6cf73efd1312668ace530505076c9b62", "ScKit-46c5c8eedb2f180a"));
    }

    private static Player player(LiveActivity live) {
        return ((PlayerView) live.findViewById(R.id.player_view)).getPlayer();
    }

    /** The location of the item the player was last given. */
    private static String playing(LiveActivity live) {
        // Reads the URI of the player's current media item.
        return player(live).getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /** Whether the app's HTTP log (OkHttp's, on Android's log) shows this line. */
    private static boolean sent(String line) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OkHttp")) {
            // startsWith lets a prefix such as "<-- 200 OK" plus the URL match log lines that have
            // more text after it.
            if (item.msg.startsWith(line)) {
                return true;
            }
        }
        return false;
    }
}
