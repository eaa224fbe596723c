package com.melmeren.zen4kpro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import tv.shtv.ibopro.R;

/**
 * A video that fails ends the same way: IntroActivity sets no error listener, so VideoView's
 * own error dialog calls the completion listener tested here; the catch in onCreate has nothing to
 * catch (Uri.parse, setVideoURI and start do not throw).
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void introPlaysItsVideoThenOpensSplashScreenAndCloses() {
        IntroActivity activity = Robolectric.setupActivity(IntroActivity.class);
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(video.getVideoURIString().contains(activity.getPackageName()));
        assertTrue(video.getVideoURIString().endsWith(String.valueOf(R.raw.intro)));
        assertNull(shadowOf(activity).getNextStartedActivity());

        video.getOnCompletionListener().onCompletion(null);

        assertEquals(SplashScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
