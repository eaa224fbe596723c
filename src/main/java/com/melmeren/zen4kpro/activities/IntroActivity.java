package com.melmeren.zen4kpro.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjection;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

import base.BaseActivity;

public class IntroActivity extends BaseActivity {

    @BindView(R.id.videoView)
    VideoView videoView;

    private void launchSplashScreen() {
        startActivity(new Intent(this, SplashScreen.class));
        // Finished so that Back from the splash screen does not return to the intro.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        AndroidInjection.inject(this);
        try {
            // Any failure while building the URI or starting playback skips straight to the splash
            // screen.
            Uri videoUri = Uri.parse(StringDecoder.decode("ScKit-952939a1ae822273a84aececf8e515aa796bc412ab5ba5ec2d72b2670631c215",
                    "ScKit-212b05afd3f31b19") + getPackageName()
                    + StringDecoder.decode("ScKit-9cce23f88f7e863e0a30620d0eb244ba",
                    "ScKit-212b05afd3f31b19") + R.raw.intro);
            this.videoView.setVideoURI(videoUri);
            // Normal path: the splash screen opens only when the video finishes.
            this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    launchSplashScreen();
                }
            });
            this.videoView.start();
        } catch (Exception e) {
            launchSplashScreen();
        }
    }
}
