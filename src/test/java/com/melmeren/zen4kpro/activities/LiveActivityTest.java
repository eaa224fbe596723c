package com.melmeren.zen4kpro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.Player;
import com.melmeren.zen4kpro.Host;
import com.melmeren.zen4kpro.utils.TrackUtils;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import categories.CategoryViewModel;
import channels.ChannelViewModel;
import models.Category;
import models.Channel;
import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.ApiUrls;
import utils.AppSettings;

/**
 * LiveActivity as MainActivity opens it. Its lists come from the database, which cannot be opened
 * (hidden table SQL), so each test hands the screen's LiveData the rows the queries would give.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private static final String LOCK_KEY = StringDecoder.decode("ScKit-da2d98ff6bdf67775ab578432ba5215e", "ScKit-46c5c8eedb2f180a");

    private ActivityController<LiveActivity> controller;
    private LiveActivity activity;
    private String base;

    @Test
    public void playsTheFirstChannelOfTheSecondCategoryAndAsksItsEpg() throws Exception {
        List<String> sent = new ArrayList<>();
        Handler log = new Handler() {
            @Override public void publish(LogRecord record) {
                synchronized (sent) { sent.add(record.getMessage()); }
            }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        okhttp.addHandler(log);
        try {
            start();
            assertEquals(ApiUrls.buildStreamUrl("ScKit-ddc3bbbb953215b48a36d6471d34d8f8", "104ScKit-6cf73efd1312668ace530505076c9b62"),
                    player().getCurrentMediaItem().playbackProperties.uri.toString());
            assertEquals("Sport Live", text(R.id.channelName));
            assertEquals("Sports", text(R.id.channelGroup));
            assertEquals(View.VISIBLE, activity.channelDetailsLayout.getVisibility());
            String epg = "--> GET " + ApiUrls.epgUrl("104");
            synchronized (sent) { assertFalse(sent.contains(epg)); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            for (int i = 0; i < 20 && player().getPlaybackState() != Player.STATE_READY; i++) {
                Host.idle();
            }
            assertEquals(Player.STATE_READY, player().getPlaybackState());
            synchronized (sent) { assertTrue(sent.contains(epg)); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
            assertEquals(View.GONE, activity.channelDetailsLayout.getVisibility());
        } finally {
            okhttp.removeHandler(log);
        }
    }

    @Test
    public void upAndDownZapAndWrapButNotWhileTheMenuIsOpen() throws Exception {
        start();
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertPlaying("105");
        key(KeyEvent.KEYCODE_DPAD_UP);
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertPlaying("104");
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlaying("107");
        key(KeyEvent.KEYCODE_ENTER);
        assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlaying("107");
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, activity.menuLayout.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aspectCyclesAndTheTrackDialogOpensOnce() throws Exception {
        start();
        View aspect = activity.findViewById(R.id.aspect_ratio);
        click(aspect);
        assertEquals(4, activity.playerView.getResizeMode());
        click(aspect);
        assertEquals(0, activity.playerView.getResizeMode());
        for (int i = 0; i < 20 && !activity.selectTracksButton.isEnabled(); i++) {
            Host.idle();
        }
        click(activity.selectTracksButton);
        click(activity.selectTracksButton);
        long dialogs = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackUtils.TrackDialog).count();
        assertEquals(1, dialogs);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lockPasswordIsSavedOnlyWhenBothFieldsAreLongEnoughAndEqual() throws Exception {
        start();
        AppSettings.putString(LOCK_KEY, "");
        activity.onLongChannelItemClick(activity.channelsRV, 1);
        click(activity.channelLockButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(channel(1).isLocked());
        assertEquals(activity.getString(R.string.pass_not_empty), savePassword(dialog, "", "12345"));
        assertEquals(activity.getString(R.string.pass_only_5_digits), savePassword(dialog, "1234", "1234"));
        assertEquals(activity.getString(R.string.pass_must_be_same), savePassword(dialog, "12345", "12346"));
        assertEquals("", AppSettings.getString(LOCK_KEY));
        assertEquals(activity.getString(R.string.password_saved), savePassword(dialog, "12345", "12345"));
        assertEquals("12345", AppSettings.getString(LOCK_KEY));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lockedChannelPlaysOnlyWithTheRightPassword() throws Exception {
        start();
        AppSettings.putString(LOCK_KEY, "12345");
        activity.onLongChannelItemClick(activity.channelsRV, 1);
        assertEquals(activity.getString(R.string.add_lock), activity.channelLockButton.getText());
        click(activity.channelLockButton);
        assertTrue(channel(1).isLocked());
        for (String wrong : new String[] {"54321", ""}) {
            key(KeyEvent.KEYCODE_DPAD_UP);
            enterPassword(wrong);
            assertEquals(StringDecoder.decode("ScKit-1190ef4274d8ddcdf3c46a0ca8d06708", "ScKit-3c6098024c8dc7aa"), ShadowToast.getTextOfLatestToast());
            assertPlaying("104");
            key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        key(KeyEvent.KEYCODE_DPAD_UP);
        enterPassword("12345");
        assertPlaying("105");
    }

    @Test
    public void favouriteToggles() throws Exception {
        start();
        activity.onLongChannelItemClick(activity.channelsRV, 2);
        assertEquals(activity.getString(R.string.add_fav), activity.favoriteButton.getText());
        click(activity.favoriteButton);
        assertTrue(channel(2).isFavorite());
        activity.onLongChannelItemClick(activity.channelsRV, 2);
        assertEquals(activity.getString(R.string.remove_fav), activity.favoriteButton.getText());
        click(activity.favoriteButton);
        assertFalse(channel(2).isFavorite());
    }

    @Test
    public void categoryMovesStayWithinTheListAndRenumberTheOrder() throws Exception {
        start();
        activity.onLongCategoryItemClick(activity.packagesRV, 0);
        click(activity.categoryUpButton);
        click(activity.categoryDownButton);
        click(activity.categoryDownButton);
        click(activity.categoryDownButton);
        List<Category> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            shown.add((Category) activity.packagesRV.getAdapter().getItem(i));
        }
        assertEquals(Arrays.asList("2", "3", "1"), Arrays.asList(shown.get(0).getId(), shown.get(1).getId(), shown.get(2).getId()));
        assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(shown.get(0).getOrder(), shown.get(1).getOrder(), shown.get(2).getOrder()));
    }

    @Test
    public void categoryLockIsRemovedOnlyWithTheRightPassword() throws Exception {
        start();
        AppSettings.putString(LOCK_KEY, "12345");
        activity.onLongCategoryItemClick(activity.packagesRV, 2);
        click(activity.categoryLockButton);
        Category kids = (Category) activity.packagesRV.getAdapter().getItem(2);
        assertTrue(kids.isLocked());
        activity.onLongCategoryItemClick(activity.packagesRV, 2);
        assertEquals(activity.getString(R.string.remove_lock), activity.categoryLockButton.getText());
        click(activity.categoryLockButton);
        enterPassword("00000");
        assertTrue(kids.isLocked());
        click(activity.categoryLockButton);
        enterPassword("12345");
        assertFalse(kids.isLocked());
    }

    @Test
    public void searchResultsReplaceTheListAndPlayingOneClosesTheSearch() throws Exception {
        start();
        click(activity.findViewById(R.id.btn_search));
        assertEquals(View.VISIBLE, activity.searchView.getVisibility());
        assertEquals(View.GONE, activity.packagesRV.getVisibility());
        activity.searchView.setQuery("Foot", true);
        set(channels().getSearchResults(), new ArrayList<>(Arrays.asList(channel(105, "Football TV"))));
        assertEquals(1, activity.channelsRV.getAdapter().getCount());
        activity.channelsRV.performItemClick(null, 0, 0);
        assertPlaying("105");
        assertEquals(View.GONE, activity.searchView.getVisibility());
        assertEquals(View.VISIBLE, activity.packagesRV.getVisibility());
    }

    @Test
    public void stopReleasesThePlayer() throws Exception {
        start();
        Player player = player();
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        controller.pause().stop();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    /** Logged in as alice; LiveActivity started as MainActivity starts it; the lists given. */
    private void start() throws Exception {
        base = Host.server();
        Context app = RuntimeEnvironment.getApplication();
        AppSettings.preferences = app.getSharedPreferences(StringDecoder.decode("ScKit-37e590aacaa8657463e956c7aef70a71", "ScKit-a36eafdd755a1825"), Context.MODE_PRIVATE);
        AppSettings.editor = AppSettings.preferences.edit();
        AppSettings.putString(StringDecoder.decode("ScKit-2ee4cd125427b2ff50b84e08bc1b3e95", "ScKit-3d38999a76dd19ea"), "alice");
        AppSettings.putString(StringDecoder.decode("ScSgq-0626412zv135mb91gb899kem6570b4p6", "ScKit-3d38999a76dd19ea"), "alice123");
        controller = Robolectric.buildActivity(LiveActivity.class, new Intent(app, LiveActivity.class)).setup();
        activity = controller.get();
        set(new ViewModelProvider(activity).get(CategoryViewModel.class).getCategories(), new ArrayList<>(Arrays.asList(
                new Category("1", "News", 0, false, 0), new Category("2", "Sports", 0, false, 1), new Category("3", "Kids", 0, false, 2))));
        set(channels().getCategoryChannels(), new ArrayList<>(Arrays.asList(
                channel(104, "Sport Live"), channel(105, "Football TV"), channel(107, "Kids Club"))));
        assertNotNull(player());
    }

    private Channel channel(int id, String name) {
        return new Channel(id, name, base + "media/live.png", "2", 0, 0, false, false);
    }

    private Channel channel(int position) {
        return (Channel) activity.channelsRV.getAdapter().getItem(position);
    }

    private ChannelViewModel channels() {
        return new ViewModelProvider(activity).get(ChannelViewModel.class);
    }

    private Player player() {
        return activity.playerView.getPlayer();
    }

    private void assertPlaying(String streamId) {
        assertTrue(player().getCurrentMediaItem().playbackProperties.uri.getLastPathSegment().startsWith(streamId + "ScKit-"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, and the main looper run so that ButterKnife's debounce lets the next one through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String savePassword(Dialog dialog, String password, String confirm) {
        ((TextView) dialog.findViewById(R.id.password)).setText(password);
        ((TextView) dialog.findViewById(R.id.confirm_password)).setText(confirm);
        click(dialog.findViewById(R.id.save_password));
        return ShadowToast.getTextOfLatestToast();
    }

    private static void enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.password)).setText(password);
        click(dialog.findViewById(R.id.enter_password));
        assertFalse(dialog.isShowing());
    }

    /** What the database's LiveData would deliver. */
    private static void set(LiveData<?> data, Object value) throws Exception {
        Method setValue = LiveData.class.getDeclaredMethod("setValue", Object.class);
        setValue.setAccessible(true);
        setValue.invoke(data, value);
    }
}
