package com.melmeren.zen4kpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.melmeren.zen4kpro.activities.IntroActivity;
import com.melmeren.zen4kpro.activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.shtv.ibopro.R;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void introEndOpensSplashScreen() {
        IntroActivity activity = Robolectric.setupActivity(IntroActivity.class);
        VideoView video = activity.findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(SplashScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
