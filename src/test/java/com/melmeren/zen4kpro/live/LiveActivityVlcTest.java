/*
 * Robolectric tests for LiveActivityVlc, the live-TV screen that plays through LibVLC. Most tests
 * open it through start(), which has LiveLists put known lists in before setup, and then drive it
 * with keys, item clicks and popup buttons through LiveLists' static helpers. The first test opens
 * it without that step, so it uses the database's own lists, and the lifecycle test builds its own
 * controller. LiveActivityVlc exposes no getters for what it plays, so playing() and player() read
 * its private currentMedia and mediaPlayer fields through field(). Tests that need a lock password
 * write it into AppSettings themselves.
 */
package com.melmeren.zen4kpro.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melmeren.zen4kpro.Host.click;
import static com.melmeren.zen4kpro.live.LiveLists.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.melmeren.zen4kpro.activities.LiveActivityVlc;

import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.MediaPlayer;

import models.Channel;
import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.ApiUrls;
import utils.AppSettings;

/**
 * Live TV in LibVLC (stand-in). The stored lists come from LiveLists, since the database
 * stays closed (its tables are made by hidden SQL).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityVlcTest {

    /** LiveActivityVlc's lock password key (the one literal all its dialogs use). */
    private static final String LOCK_KEY = StringDecoder.decode("ScKit-38271da34ebb399713baf4fdb97965fe", "ScKit-8f0d26a92767e0b7");

    /**
     * Application context, used to read the expected message strings from resources.
     */
    private Context app;
    private LiveLists lists;

    @Before
    public void setUp() throws Exception {
        // Statically imported from LiveLists; it runs before the lists are made.
        prepare();
        app = RuntimeEnvironment.getApplication();
        // A fresh LiveLists per test, so indexes into saved and savedChannels count from this
        // test's first save.
        lists = new LiveLists(RuntimeEnvironment.getApplication(), "top");
    }

    @Test
    public void opensAsTheMainMenuStartsItAndKeysDriveMenuBannerAndSearch() {
        // MainActivity starts it with a plain Intent; here its lists are the database's own.
        LiveActivityVlc live = Robolectric.buildActivity(LiveActivityVlc.class, new Intent(app, LiveActivityVlc.class)).setup().get();
        View menu = live.findViewById(R.id.menu_layout);
        View banner = live.findViewById(R.id.channel_details_layout);
        // This screen opens with its menu showing.
        assertEquals(View.VISIBLE, menu.getVisibility());
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, menu.getVisibility());
        // With the menu closed, right shows the channel banner.
        key(live, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Eight seconds with no key hide the banner again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, banner.getVisibility());
        key(live, KeyEvent.KEYCODE_ENTER);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(live.findViewById(R.id.btn_search));
        assertEquals(View.VISIBLE, live.findViewById(R.id.channel_search_view).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.rv_packages).getVisibility());
        // Back closes the search first and leaves the menu open.
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, live.findViewById(R.id.channel_search_view).getVisibility());
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void firstListPlaysItsFirstChannelAndUpDownZapWithWrap() throws Exception {
        LiveActivityVlc live = start();
        ViewGroup video = live.findViewById(R.id.video_layout);
        assertEquals(3, channels(live).getCount());
        assertEquals(stream(101), playing(live));
        assertTrue(player(live).isPlaying());
        // The picture is drawn on a SurfaceView placed first in the video layout.
        assertTrue(video.getChildAt(0) instanceof SurfaceView);
        assertEquals(View.GONE, live.findViewById(R.id.loading).getVisibility());

        // Back closes the menu that shows on opening, so the keys below zap instead of moving in
        // the menu.
        key(live, KeyEvent.KEYCODE_BACK);
        // Down from 101 wraps to 103, the last of three channels.
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(stream(103), playing(live));
        assertEquals("Weather Now", text(live, R.id.channelName));
        assertEquals("News", text(live, R.id.channelGroup));
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        // From 103, two ups go to 101 (wrapping) and then to 102.
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(stream(102), playing(live));
        assertTrue(player(live).isPlaying());
        // Three zaps still leave a single view in the video layout.
        assertEquals(1, video.getChildCount());
    }

    @Test
    public void lockPasswordIsSavedOnlyWhenFilledLongEnoughAndRepeated() {
        LiveActivityVlc live = start();
        longClick(channels(live), 0);
        popup(R.id.btn_lock).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.create_pass), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // An empty password is refused even when both entries match.
        assertEquals(app.getString(R.string.pass_not_empty), newPassword("", ""));
        assertEquals(app.getString(R.string.pass_only_5_digits), newPassword("1234", "1234"));
        assertEquals(app.getString(R.string.pass_must_be_same), newPassword("12345", "12346"));
        // The dialog stays open after each refusal, so the next newPassword call types into the
        // same one.
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.password_saved), newPassword("12345", "12345"));
        // Only an accepted password closes the dialog.
        assertFalse(dialog.isShowing());
        assertEquals("12345", AppSettings.getString(LOCK_KEY));
        // Creating the password does not lock channel 101, whose popup led to the dialog.
        assertFalse(lists.channel(101).isLocked());
    }

    @Test
    public void lockedChannelPlaysOnlyWithTheRightPasswordAndUnlocksWithIt() throws Exception {
        AppSettings.putString(LOCK_KEY, "12345");
        LiveActivityVlc live = start();
        longClick(channels(live), 1);
        popup(R.id.btn_lock).performClick();
        assertTrue(lists.channel(102).isLocked());
        // The locked channel object is what gets saved.
        assertEquals(lists.channel(102), lists.savedChannels.get(0));
        assertEntry(lists.saved.get(0), "102", false, true, 1);
        assertFalse(popupShowing());

        for (String wrong : new String[] {"", "54321"}) {
            // Here channels are opened by clicking list items rather than by keys; position 1 is
            // 102.
            channels(live).performItemClick(null, 1, 0);
            enterPassword(wrong);
            assertEquals(stream(101), playing(live));
            assertEquals(StringDecoder.decode("ScKit-b85f8cc3bdda356a98e23341b6eb97cc", "ScKit-355c8245fe1e3c69"), ShadowToast.getTextOfLatestToast());
        }
        channels(live).performItemClick(null, 1, 0);
        enterPassword("12345");
        assertEquals(stream(102), playing(live));
        assertEquals("World Report", text(live, R.id.channelName));

        // The popup for a locked channel offers to remove the lock.
        longClick(channels(live), 1);
        assertEquals(app.getString(R.string.remove_lock), ((TextView) popup(R.id.btn_lock)).getText().toString());
        popup(R.id.btn_lock).performClick();
        // A four-digit wrong password leaves the lock on.
        enterPassword("1234");
        assertTrue(lists.channel(102).isLocked());
        popup(R.id.btn_lock).performClick();
        enterPassword("12345");
        assertFalse(lists.channel(102).isLocked());
        // The unlock saves a second entry for 102.
        assertEntry(lists.saved.get(1), "102", false, false, 1);
    }

    @Test
    public void favouriteTogglesAndIsSaved() {
        LiveActivityVlc live = start();
        longClick(channels(live), 2);
        TextView favourite = (TextView) popup(R.id.btn_favorite);
        assertEquals(app.getString(R.string.add_fav), favourite.getText().toString());
        favourite.performClick();
        assertTrue(lists.channel(103).isFavorite());
        assertEntry(lists.saved.get(0), "103", true, false, 1);
        assertFalse(popupShowing());
        longClick(channels(live), 2);
        assertEquals(app.getString(R.string.remove_fav), favourite.getText().toString());
        favourite.performClick();
        assertFalse(lists.channel(103).isFavorite());
        // Each toggle saves the channel once, so two toggles leave two saved channels.
        assertEquals(2, lists.savedChannels.size());
    }

    @Test
    public void categoryMovesUpAndDownWithinTheListAndTheOrderIsSaved() {
        LiveActivityVlc live = start();
        ListView categories = live.findViewById(R.id.rv_packages);
        // Position 2 holds category "2", last in the list.
        longClick(categories, 2);
        // Both buttons are taken from one popup and clicked several times, so that popup stays in
        // use across the moves.
        View up = popup(R.id.button_up);
        View down = popup(R.id.button_down);
        up.performClick();
        up.performClick();
        // Two ups bring "2" to the head; the third up moves nothing and saves nothing.
        up.performClick();
        assertEquals("2 top 1", ids(categories));
        // Each real move saves all three categories: 2 moves × 3 = 6 entries.
        assertEquals(6, lists.saved.size());
        assertEntry(lists.saved.get(3), "2", true, false, 2);
        // The second entry of the second save is "top", now second in the list with order 1.
        assertEquals(1, lists.saved.get(4).getOrder());
        down.performClick();
        down.performClick();
        // Two downs bring "2" back to the end; the third saves nothing, so 4 moves × 3 = 12
        // entries.
        down.performClick();
        assertEquals("top 1 2", ids(categories));
        assertEquals(12, lists.saved.size());
        assertEquals(2, lists.categories.get(2).getOrder());
    }

    @Test
    public void lockedCategoryOpensOnlyWithTheRightPassword() {
        LiveActivityVlc live = start();
        ListView categories = live.findViewById(R.id.rv_packages);
        // The lock is set directly, with no password stored yet.
        lists.categories.get(2).setLocked(true);
        // Opening a locked category with no password stored asks to create one.
        categories.performItemClick(null, 2, 0);
        assertEquals(app.getString(R.string.create_pass), ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_title)).getText().toString());
        AppSettings.putString(LOCK_KEY, "12345");
        categories.performItemClick(null, 2, 0);
        // A wrong password leaves the list shown before, whose first channel is News One.
        enterPassword("54321");
        assertEquals("News One", ((Channel) channels(live).getItemAtPosition(0)).getName());
        categories.performItemClick(null, 2, 0);
        // The right password opens the category, which holds Sport Live and Football TV.
        enterPassword("12345");
        assertEquals(2, channels(live).getCount());
        assertEquals("Sport Live", ((Channel) channels(live).getItemAtPosition(0)).getName());
    }

    @Test
    public void searchListsMatchesAndPlayingOneClosesItOnItsCategory() throws Exception {
        LiveActivityVlc live = start();
        click(live.findViewById(R.id.btn_search));
        SearchView search = live.findViewById(R.id.channel_search_view);
        search.setQuery("SPORT", true);
        // The query is matched without regard to case: "SPORT" finds Sport Live.
        assertEquals(1, channels(live).getCount());
        search.setQuery("or", true);
        assertEquals(2, channels(live).getCount());
        // Position 1 of the "or" results is Sport Live (104).
        channels(live).performItemClick(null, 1, 0);
        assertEquals(stream(104), playing(live));
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.rv_packages).getVisibility());
        assertEquals("Sport Live, Football TV", names(channels(live)));

        // A locked result plays once unlocked, and search closes on its category as well.
        AppSettings.putString(LOCK_KEY, "12345");
        // Locked directly so that playing it from the results must ask for the password.
        lists.channel(102).setLocked(true);
        click(live.findViewById(R.id.btn_search));
        search.setQuery("or", true);
        // Position 0 of the "or" results is World Report (102).
        channels(live).performItemClick(null, 0, 0);
        enterPassword("12345");
        assertEquals(stream(102), playing(live));
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.rv_packages).getVisibility());
        // Search closes on World Report's own category, whose three channels are shown.
        assertEquals("News One, World Report, Weather Now", names(channels(live)));
    }

    @Test
    @Config(qualifiers = "watch")
    public void opensAndPlaysOnADeviceThatIsNoTelevision() throws Exception {
        LiveActivityVlc live = start();
        assertEquals(3, channels(live).getCount());
        assertEquals(stream(101), playing(live));
    }

    @Test
    public void returningToTheScreenPlaysWithPictureAgain() throws Exception {
        ActivityController<LiveActivityVlc> controller = Robolectric.buildActivity(LiveActivityVlc.class, new Intent(app, LiveActivityVlc.class));
        // into returns the activity it was given, so live is the activity the controller drives.
        LiveActivityVlc live = lists.into(controller.get());
        // Runs the whole round from setup through stop and back to resume.
        controller.setup().pause().stop().start().resume();
        assertTrue(player(live).isPlaying());
        // After the restart the picture is again drawn on a SurfaceView placed first.
        assertTrue(((ViewGroup) live.findViewById(R.id.video_layout)).getChildAt(0) instanceof SurfaceView);
    }

    @Test
    public void anEmptyFirstListLeavesTheNextChannelsWithPicture() throws Exception {
        // Removes every channel of category "1", which leaves that category's list empty.
        lists.channels.removeIf(c -> c.getCategoryId().equals("1"));
        LiveActivityVlc live = start();
        ((ListView) live.findViewById(R.id.rv_packages)).performItemClick(null, 2, 0);
        // Position 1 in that category's list is channel 105, whose picture must still show.
        channels(live).performItemClick(null, 1, 0);
        assertEquals(stream(105), playing(live));
        assertTrue(((ViewGroup) live.findViewById(R.id.video_layout)).getChildAt(0) instanceof SurfaceView);
    }

    @Test
    public void lockActsOnTheCategoryMovedInTheOpenMenu() {
        AppSettings.putString(LOCK_KEY, "12345");
        LiveActivityVlc live = start();
        // The steps and checks of this case all live in LiveLists, so both player screens share
        // them.
        lists.lockMovedCategory(live);
    }

    @Test
    public void afterASearchResultPlaysUpGoesOnFromItInItsCategory() throws Exception {
        LiveActivityVlc live = start();
        click(live.findViewById(R.id.btn_search));
        ((SearchView) live.findViewById(R.id.channel_search_view)).setQuery("or", true);
        channels(live).performItemClick(null, 1, 0);
        // After Sport Live (104) played from the search, up goes to 105, the next channel of its
        // own category.
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(stream(105), playing(live));
        assertEquals("Sports", text(live, R.id.channelGroup));
    }

    private LiveActivityVlc start() {
        ActivityController<LiveActivityVlc> controller = Robolectric.buildActivity(LiveActivityVlc.class, new Intent(app, LiveActivityVlc.class));
        // Puts the lists into the activity before setup starts its lifecycle.
        lists.into(controller.get());
        return controller.setup().get();
    }

    private static String stream(int id) {
        // Builds the expected stream URL of a channel from two decoded parts with the id between
        // them.
        return ApiUrls.buildStreamUrl(StringDecoder.decode("ScKit-bf2d6ff1de7238118b9d67d8df98635f", "ScKit-18fabea9f265ee32"),
                id + StringDecoder.decode("ScKit-1c8a4000a5a5726b517132447aa5345a", "ScKit-18fabea9f265ee32"));
    }

    /** The location of the Media the activity last gave its player. */
    private static String playing(LiveActivityVlc live) throws Exception {
        // Reads the activity's private currentMedia field, then that object's own uri field.
        Object media = field(LiveActivityVlc.class, "currentMedia").get(live);
        return String.valueOf(field(media.getClass(), "uri").get(media));
    }

    private static MediaPlayer player(LiveActivityVlc live) throws Exception {
        // The LibVLC player the activity keeps in its private mediaPlayer field.
        return (MediaPlayer) field(LiveActivityVlc.class, "mediaPlayer").get(live);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on this exact class, not inherited ones, so
        // the uri lookup above uses media's runtime class.
        Field field = type.getDeclaredField(name);
        // Needed to read private fields.
        field.setAccessible(true);
        return field;
    }
}
