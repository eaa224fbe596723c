/*
 * Runs VodActivity under Robolectric with ExoPlayer and checks what it plays, the title it shows,
 * the track dialog, seek steps by media type, aspect cycling, release on stop and resuming after a
 * return. Each test calls login() first, then start(), which builds the activity from four extras
 * and keeps its controller in a field. Later lookups through controller.get(), ready() and the
 * lifecycle calls therefore act on the activity started last. The seek tests play local silent WAV
 * files from silence(), so the player gets real media of a known length without the network.
 */
package com.melmeren.zen4kpro.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.melmeren.zen4kpro.Host.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.melmeren.zen4kpro.Host;
import com.melmeren.zen4kpro.activities.VodActivity;
import com.melmeren.zen4kpro.utils.TrackUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.ApiUrls;

/**
 * VodActivity given its extras under the keys it reads. The callers (MovieDetailsActivity,
 * SeriesDetailsActivity, OnDemandFragment) put them under their own hidden keys, which only the
 * real decoder makes equal to these.
 */
@RunWith(RobolectricTestRunner.class)
public class VodActivityTest {

    /** The media type that VodActivity steps by two minutes. */
    private static final String TWO_MINUTE_TYPE = StringDecoder.decode("ScKit-ec0972eed946090dd9b755f0c6bbde85", "ScKit-1dc4c477c9f5ae8a");

    /**
     * Replaced by every start() call. In the seek test the second and third start() calls switch
     * it to a new activity, which is why the buttons there are looked up again through
     * controller.get() rather than reused.
     */
    private ActivityController<VodActivity> controller;

    @Test
    public void playsItsLinkFromTheServer() throws Exception {
        String base = Host.server();
        // Runs before start() so the settings and account that Host sets up already exist when the
        // activity is created.
        login();
        // As MovieDetailsActivity builds it from the movie's details.
        String link = ApiUrls.buildStreamUrl(StringDecoder.decode("ScKit-f1f2f881444de002a88a2f7ffda1e352", "ScKit-b116da9e2866c98a"),
                202 + StringDecoder.decode("ScKit-b644420fa2abab860bd085cb90540edc", "ScKit-b116da9e2866c98a") + "mkv");
        // Type "movie" takes the ten-second step; the image points at the server Host reports.
        VodActivity activity = start(link, "movie", "Night Chase", base + "media/movie.png");
        Player player = player(activity);
        // The activity must hand the link to the player unchanged, so the media item's URI
        // compares equal as a string.
        assertEquals(link, player.getCurrentMediaItem().playbackProperties.uri.toString());
        Host.stepClock(player);
        assertEquals("Night Chase", ((TextView) activity.findViewById(R.id.md_movie_name)).getText().toString());
        View tracks = activity.findViewById(R.id.track_selector);
        assertTrue(tracks.isEnabled());
        // Two clicks must still leave exactly one TrackDialog among the activity's fragments.
        click(tracks);
        click(tracks);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackUtils.TrackDialog).count());
    }

    @Test
    public void seeksTenSecondsOrTwoMinutesByTypeAndNotBackPastTheStart() throws Exception {
        login();
        // 130 seconds leaves room for a two-minute step from the start: 0 + 120000 ms stays under
        // 130000 ms.
        String link = Uri.fromFile(silence(130)).toString();
        Player movie = player(start(link, "movie", "Silence", null));
        ready(movie);
        View ffwd = controller.get().findViewById(R.id.exo_ffwd);
        View rew = controller.get().findViewById(R.id.exo_rew);
        long start = movie.getCurrentPosition();
        click(ffwd);
        // The 500 ms tolerance absorbs any movement of the position between reading start and the
        // click.
        assertEquals(start + 10000, movie.getCurrentPosition(), 500);
        click(rew);
        assertEquals(start, movie.getCurrentPosition(), 500);

        // The same file is played again under the two-minute type, so only the type differs from
        // the first part.
        Player catchUp = player(start(link, TWO_MINUTE_TYPE, "Silence", null));
        ready(catchUp);
        start = catchUp.getCurrentPosition();
        click(controller.get().findViewById(R.id.exo_ffwd));
        assertEquals(start + 120000, catchUp.getCurrentPosition(), 500);

        // The file is 5 s long and paused near its start. A 10 s rewind from, say, 2000 ms would
        // aim at -8000 ms, so the position must stay within 500 ms of where it was instead of
        // moving toward zero.
        Player shortOne = player(start(Uri.fromFile(silence(5)).toString(), "movie", "Short", null));
        ready(shortOne);
        long at = shortOne.getCurrentPosition();
        click(controller.get().findViewById(R.id.exo_rew));
        assertEquals(at, shortOne.getCurrentPosition(), 500);
    }

    @Test
    public void aspectCyclesFromFitAndStopReleasesThePlayer() throws Exception {
        login();
        VodActivity activity = start(Uri.fromFile(silence(5)).toString(), "movie", "Short", null);
        PlayerView view = activity.findViewById(R.id.player_view);
        // ExoPlayer's resize modes: 0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom. Five
        // clicks go through all of them and wrap back to fit.
        assertEquals(0, view.getResizeMode());
        for (int mode : new int[] {1, 2, 3, 4, 0}) {
            click(activity.findViewById(R.id.aspect_ratio));
            assertEquals(mode, view.getResizeMode());
        }
        Player player = player(activity);
        // The Player reference is taken before stopping, so the activity's stop must bring this
        // same player to STATE_IDLE.
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        controller.pause().stop();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void returningToTheScreenPlaysOnFromWhereItWas() throws Exception {
        login();
        Player before = player(start(Uri.fromFile(silence(130)).toString(), "movie", "Silence", null));
        ready(before);
        click(controller.get().findViewById(R.id.exo_ffwd));
        long at = before.getCurrentPosition();
        // A full stop and restart; the player is fetched again afterwards because the view may
        // hold another instance.
        controller.pause().stop().restart().resume();
        Player after = player(controller.get());
        Host.stepClock(after);
        assertEquals(at, after.getCurrentPosition(), 500);
        click(controller.get().findViewById(R.id.exo_ffwd));
        // The step after the return starts from the kept position, so it lands at at + 10000.
        assertEquals(at + 10000, after.getCurrentPosition(), 500);
    }

    /** Logged in as alice, and ButterKnife's click debounce (a static flag) let through. */
    private static void login() throws Exception {
        Host.enableClicks();
        Host.settings();
        Host.account("alice", "alice123");
    }

    /**
     * setup() runs create, start, resume and makes the window visible. The keys come from
     * StringDecoder.decode. The image may be null, as the seek tests pass it.
     */
    private VodActivity start(String link, String type, String name, String image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodActivity.class);
        intent.putExtra(StringDecoder.decode("ScKit-01c698d667eff3a6b2554975b827342a", "ScKit-1dc4c477c9f5ae8a"), name);
        intent.putExtra(StringDecoder.decode("ScKit-954125a712975d6294b60e860eb2471e", "ScKit-1dc4c477c9f5ae8a"), image);
        intent.putExtra(StringDecoder.decode("ScKit-d5ba445199afecc2a5017b94c996e173", "ScKit-1dc4c477c9f5ae8a"), link);
        intent.putExtra(StringDecoder.decode("ScKit-8e92ed3bf91ce9e45af876ff5484304e", "ScKit-1dc4c477c9f5ae8a"), type);
        controller = Robolectric.buildActivity(VodActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Reads whatever player the activity attached to its PlayerView, which may be null before one
     * is set.
     */
    private static Player player(VodActivity activity) {
        return ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    /** Paused with the controller's own button, then waited for until the item is loaded. */
    private void ready(Player player) throws InterruptedException {
        // Pausing first keeps getCurrentPosition from moving while the clock is stepped, so the
        // seek asserts compare fixed positions.
        controller.get().findViewById(R.id.exo_pause).performClick();
        Host.stepClock(player);
    }

    /** A silent mono A-law WAV file of this many seconds at 8000 samples a second. */
    private static File silence(int seconds) throws Exception {
        // One byte per sample, since the file is 8-bit mono: 130 seconds gives 1,040,000 data
        // bytes.
        int samples = seconds * 8000;
        // 44 bytes is the header written below. RIFF fields are little-endian.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        // Header fields in order: RIFF size (file length minus 8, so 36 + samples), fmt chunk size
        // 16, format 6 (A-law), 1 channel, 8000 Hz, 8000 bytes a second, block align 1, 8 bits,
        // then the data size.
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 6).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            // Every sample gets the same byte, so the level never changes; the sample count alone
            // sets the duration.
            wav.put((byte) 0xD5);
        }
        File file = File.createTempFile("silence", ".wav");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }
}
