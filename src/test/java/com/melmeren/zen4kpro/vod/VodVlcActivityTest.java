/*
 * Runs VodVlcActivity under Robolectric against the LibVLC classes from the stubs folder. That
 * MediaPlayer decodes nothing. It reports Buffering then Playing at once inside play(), reports
 * EncounteredError for a Media with no scheme, and moves its time only through setTime; its length
 * stays -1. The expected times are therefore exact, and the activity's seek logic is all that
 * changes them. The tests build the activity through controller() and reach its private
 * mediaPlayer field and the Media's uri by reflection, through field().
 */
package com.melmeren.zen4kpro.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melmeren.zen4kpro.Host.click;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melmeren.zen4kpro.Host;
import com.melmeren.zen4kpro.activities.VodVlcActivity;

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
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;

/**
 * VOD in LibVLC (stand-in). The extras go under the keys VodVlcActivity reads: its callers
 * write theirs with other hidden literals, which the stand-in decoder leaves unequal.
 */
@RunWith(RobolectricTestRunner.class)
public class VodVlcActivityTest {

    /**
     * Has an http scheme, so Media.canOpen accepts it; nothing is ever fetched from it.
     */
    private static final String LINK = "http://127.0.0.1:8080/movie/alice/alice123/201.mp4";
    /** The type MovieDetailsActivity passes, and the one whose rewind and fast-forward step 2 minutes. */
    private static final String MOVIE = StringDecoder.decode("ScKit-9629b86eb180c41ef2524c593bd89cd0", "ScKit-7aa39883d05b8033");
    /**
     * Passed as the type only in the two-minute test, where each step comes out as 120000 ms.
     */
    private static final String STEPPED = StringDecoder.decode("ScKit-14984a5410325891364658cc550ec584", "ScKit-ab6f39075140e477");

    @Before
    public void setUp() throws Exception {
        // Runs before every test so Host.click gets through in each one, whatever the test before
        // left behind.
        Host.enableClicks();
    }

    @Test
    public void playsItsLinkAndPausesAndResumes() throws Exception {
        VodVlcActivity vod = start(LINK, MOVIE);
        MediaPlayer player = player(vod);
        // playing() reads the uri of the Media the player holds, so this checks the exact link
        // handed to LibVLC.
        assertEquals(LINK, playing(player));
        // Already true after setup() because the player reports Playing synchronously inside
        // play().
        assertTrue(player.isPlaying());
        assertEquals("Fast Road", ((TextView) vod.findViewById(R.id.md_movie_name)).getText().toString());
        // attachViews puts a SurfaceView into the layout unless a TextureView is asked for, and it
        // must be the layout's first child.
        assertTrue(((ViewGroup) vod.findViewById(R.id.video_layout)).getChildAt(0) instanceof SurfaceView);
        assertEquals(View.GONE, vod.findViewById(R.id.loading).getVisibility());

        click(vod.findViewById(R.id.exo_pause));
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, vod.findViewById(R.id.exo_pause).getVisibility());
        // After a pause, focus moves to the play button so a D-pad press can resume playback.
        assertTrue(vod.findViewById(R.id.exo_play).isFocused());
        click(vod.findViewById(R.id.exo_play));
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, vod.findViewById(R.id.exo_pause).getVisibility());

        View controls = vod.findViewById(R.id.control_bar);
        // Eight seconds of main-looper time is enough for the control bar to hide itself; a
        // DPAD_CENTER key then shows it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, controls.getVisibility());
        vod.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, controls.getVisibility());
    }

    @Test
    public void seekBarDragSeeksToItsLastPositionASecondLater() throws Exception {
        VodVlcActivity vod = start(LINK, MOVIE);
        MediaPlayer player = player(vod);
        SeekBar bar = vod.findViewById(R.id.seekbar);
        // The listener the activity registered is called directly to simulate a drag.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Trace: a drag to 300000 at 0 ms and a drag to 600000 at 500 ms. At 1499 ms the time is
        // still 0, so the first drag's seek never ran. At 1500 ms, a second after the last drag,
        // it jumps to 600000.
        listener.onProgressChanged(bar, 300000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        listener.onProgressChanged(bar, 600000, true);
        // A change with fromUser false is not a drag and must not replace the 600000 target.
        listener.onProgressChanged(bar, 5000, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, player.getTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(600000, player.getTime());

        // Steps of 10 s need a known length: the player reports none here.
        click(vod.findViewById(R.id.exo_ffwd));
        // With a length of -1, both ten-second steps are skipped and the time stays at 600000.
        click(vod.findViewById(R.id.exo_rew));
        assertEquals(600000, player.getTime());
    }

    @Test
    public void rewindAndFastForwardStepTwoMinutesWithinTheDay() throws Exception {
        VodVlcActivity vod = start(LINK, STEPPED);
        MediaPlayer player = player(vod);
        click(vod.findViewById(R.id.exo_ffwd));
        click(vod.findViewById(R.id.exo_ffwd));
        click(vod.findViewById(R.id.exo_rew));
        // 120000 + 120000 - 120000 = 120000.
        assertEquals(120000, player.getTime());
        // 23 hours is the whole range: a step that would reach it is not taken.
        player.setTime(82_800_000L - 100_000L);
        click(vod.findViewById(R.id.exo_ffwd));
        // From 82,700,000 a step would reach 82,820,000, past 82,800,000, so the time stays put.
        assertEquals(82_700_000L, player.getTime());
    }

    @Test
    public void linkThatCannotBeOpenedShowsTheErrorAndStops() throws Exception {
        // No scheme, so the Media cannot open and play() reports EncounteredError instead of
        // playing.
        VodVlcActivity vod = start("201.mp4", MOVIE);
        assertFalse(player(vod).isPlaying());
        assertEquals(StringDecoder.decode("ScKit-e56c39e7d74cf23eb4086c1925ad2353", "ScKit-25e9e67e8b4a160b"), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, vod.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void returningToTheScreenPlaysOnWithItsPicture() throws Exception {
        // The controller is kept so the test can drive the lifecycle itself.
        ActivityController<VodVlcActivity> controller = controller(LINK, MOVIE).setup();
        MediaPlayer player = player(controller.get());
        // In this MediaPlayer, stop() and setMedia() reset the time to 0. For the asserts below to
        // hold, the activity must keep playing the same player instance and end at 60000, either
        // by not resetting it or by setting the time back.
        player.setTime(60000);
        controller.pause().stop().restart().resume();
        assertTrue(player.isPlaying());
        assertEquals(60000, player.getTime());
        // The picture must be attached to the layout again after the return.
        assertTrue(((ViewGroup) controller.get().findViewById(R.id.video_layout)).getChildAt(0) instanceof SurfaceView);
    }

    @Test
    public void playOfALinkThatCannotBeOpenedShowsTheErrorAgain() throws Exception {
        VodVlcActivity vod = start("201.mp4", MOVIE);
        // Clears the toast from setup so the assert sees only the one raised by the play click.
        ShadowToast.reset();
        // play() checks canOpen on every call, so each press reports the error again.
        click(vod.findViewById(R.id.exo_play));
        assertEquals(StringDecoder.decode("ScKit-e56c39e7d74cf23eb4086c1925ad2353", "ScKit-25e9e67e8b4a160b"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "watch")
    public void playsAndClosesOnAWatch() throws Exception {
        ActivityController<VodVlcActivity> controller = controller(LINK, MOVIE).setup();
        assertTrue(player(controller.get()).isPlaying());
        // Passes only if pause, stop and destroy complete without throwing.
        controller.pause().stop().destroy();
    }

    private static VodVlcActivity start(String link, String type) {
        return controller(link, type).setup().get();
    }

    private static ActivityController<VodVlcActivity> controller(String link, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodVlcActivity.class)
                .putExtra(StringDecoder.decode("ScKit-b9e203cc98c9542727597481f404f2a6", "ScKit-5fcc39d518dc6199"), "Fast Road")
                .putExtra(StringDecoder.decode("ScKit-d9340954c33f716bb28700b10034fa1b", "ScKit-5fcc39d518dc6199"), "http://127.0.0.1:8080/media/movie.png")
                .putExtra(StringDecoder.decode("ScKit-d83aef7f7e75c5e18486ebcdb78d7902", "ScKit-5fcc39d518dc6199"), link)
                .putExtra(StringDecoder.decode("ScKit-2b2e5e1984a31c585c925428fc73e345", "ScKit-5fcc39d518dc6199"), type);
        return Robolectric.buildActivity(VodVlcActivity.class, intent);
    }

    private static MediaPlayer player(VodVlcActivity vod) throws Exception {
        // Reflection, so renaming the activity's mediaPlayer field breaks every test here.
        return (MediaPlayer) field(VodVlcActivity.class, "mediaPlayer").get(vod);
    }

    /** The location of the Media the player holds. */
    private static String playing(MediaPlayer player) throws Exception {
        // Throws if the player holds no Media, since the outer get receives null for an instance
        // field.
        return String.valueOf(field(Media.class, "uri").get(field(MediaPlayer.class, "media").get(player)));
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, not on its superclasses.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
