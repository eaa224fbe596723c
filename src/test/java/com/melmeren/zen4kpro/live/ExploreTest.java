package com.melmeren.zen4kpro.live;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.melmeren.zen4kpro.Host;
import com.melmeren.zen4kpro.activities.LiveActivityVlc;
import com.melmeren.zen4kpro.activities.MainActivity;
import com.melmeren.zen4kpro.activities.VodVlcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLog;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    void prefs() {
        Context c = RuntimeEnvironment.getApplication();
        AppSettings.preferences = c.getSharedPreferences(StringDecoder.decode("ScKit-37e590aacaa8657463e956c7aef70a71","ScKit-a36eafdd755a1825"), Context.MODE_PRIVATE);
        AppSettings.editor = AppSettings.preferences.edit();
    }
    @Test
    public void main() throws Exception {
        Host.server();
        prefs();
        AppSettings.putInt(StringDecoder.decode("ScKit-e4e28fea9597e65548f537d2ed51f611", "ScKit-b683c51a4815ea34"), 0);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        m.findViewById(R.id.lil_live).performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        System.out.println("NEXT " + i);
    }
    @Test
    @Config(qualifiers = "watch")
    public void watch() throws Exception {
        Host.server();
        prefs();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VodVlcActivity.class);
        in.putExtra(StringDecoder.decode("ScKit-d83aef7f7e75c5e18486ebcdb78d7902", "ScKit-5fcc39d518dc6199"), "http://127.0.0.1/x.mp4");
        in.putExtra(StringDecoder.decode("ScKit-2b2e5e1984a31c585c925428fc73e345", "ScKit-5fcc39d518dc6199"), "t");
        org.robolectric.android.controller.ActivityController<VodVlcActivity> c = Robolectric.buildActivity(VodVlcActivity.class, in).setup();
        System.out.println("WATCH created");
        c.pause().stop().destroy();
        System.out.println("WATCH destroyed");
    }
}
