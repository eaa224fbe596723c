/*
 * Plays one stream in a full-screen LibVLC player under an overlay with play, pause, rewind,
 * fast-forward and a seek bar. onCreate builds the library and player, then readExtras copies
 * intent extras into fields and calls startPlayback, which sets the media, listeners, controls and
 * video views. Lifecycle methods pause and detach the video output on pause or stop, and reattach
 * and play on resume. Key presses and taps show the controls, and a handler hides them after eight
 * seconds without input. When type matches certain constants, a fixed 23-hour length replaces the
 * player's own length for seeking and skipping.
 */
package com.melmeren.zen4kpro.activities;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.ActivityHelper;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public class VodVlcActivity extends BaseActivity {
    
    private static String tag = StringDecoder.decode("ScKit-b618fdcd17fcf718b06468e35bfad9922000fa96b339384b4bbfd8f0ca7efce171dc87ec78f7f8495ae0f366d08ae68c", "ScKit-5fcc39d518dc6199");
    /**
     * One cookie store shared by all instances. onCreate installs it as the process-wide default
     * handler for java.net connections, and the static block limits it to cookies whose domain
     * matches the server that sent them.
     */
    private static final CookieManager cookieManager = new CookieManager();
    private String movieName;
    private String backgroundUrl;
    private String streamUrl;
    private String type;
    /**
     * Length in milliseconds used for the seek bar and skip limits when type matches; onCreate
     * sets it to 23 hours, which is 82,800,000 ms.
     */
    private long defaultDuration;
    private LibVLC libVlc = null;
    public DisplayManager displayManager;
    private IVLCVout vlcVout;
    /**
     * Package-private so SeekListener can seek it; created in onCreate, so the lifecycle and
     * button methods rely on onCreate having run.
     */
    MediaPlayer mediaPlayer = null;

    @BindView(R.id.btnPause)
    Button btnPause;
    @BindView(R.id.btnPlay)
    Button btnPlay;
    @BindView(R.id.controlLayout)
    ConstraintLayout controlLayout;
    @BindView(R.id.imageBackground)
    ImageView imageBackground;
    @BindView(R.id.loadingProgress)
    ProgressBar loadingProgress;
    @BindView(R.id.rootView)
    View mRootView;
    @BindView(R.id.videoLayout)
    VLCVideoLayout mVideoLayout;
    /**
     * Shared by the control hide timer and the seek debounce in SeekListener.
     */
    Handler handler;
    /**
     * Pending delayed seek; SeekListener replaces it on each user change so removeCallbacks can
     * cancel the previous one first.
     */
    Runnable seekRunnable;
    @BindView(R.id.movieNameTxtView)
    TextView movieNameTxtView;
    @BindView(R.id.seekPlayerProgress)
    SeekBar seekPlayerProgress;
    @BindView(R.id.txtDuration)
    TextView txtDuration;
    @BindView(R.id.txtPosition)
    TextView txtPosition;
    /**
     * Current hide timer; showControls replaces it on each call and onDestroy removes it.
     */
    private Runnable hideControlsRunnable;
    /**
     * Kept so the wrapper listener in setupSeekBar can pass each event on to it.
     */
    private MediaPlayer.EventListener playbackListener;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public VodVlcActivity() {
        // A Handler built without a looper binds to the constructing thread's looper, the main
        // thread for an activity, so posted runnables may touch views.
        handler = new Handler();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Each key press shows the controls once and restarts their hide timer. The event is
        // still passed on.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            showControls();
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped and the video output detached before the activity finishes.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.getVLCVout().detachViews();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_vlc);
        ActivityHelper.inject(this);
        ButterKnife.bind(this);
        // The default handler is replaced only when it is not this store already.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        // 82,800,000 ms still fits in the int casts in setupSeekBar, whose limit is 2,147,483,647.
        defaultDuration = TimeUnit.HOURS.toMillis(23L);
        ArrayList<String> options = new ArrayList<>();
        options.add(StringDecoder.decode("ScKit-e26f3c29051aab6b59b896760e160da2", "ScKit-ab6f39075140e477"));
        displayManager = new DisplayManager(this, null, false, false, false);
        // The library is built from the option list, the player from the library, and the video
        // output taken from the player, so this order must hold.
        libVlc = new LibVLC(this, options);
        mediaPlayer = new MediaPlayer(libVlc);
        vlcVout = mediaPlayer.getVLCVout();
        // readExtras ends by calling startPlayback, so playback starts in onCreate, before
        // onResume runs.
        readExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released before the library it was built from.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            libVlc.release();
        }
        handler.removeCallbacks(hideControlsRunnable);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Output is detached here only when the player was playing; onStop detaches it in any
        // case.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            vlcVout.detachViews();
        }
    }

    @OnClick(R.id.btnPause)
    public void onPauseClick() {
        mediaPlayer.pause();
        // Focus moves to the button that stays shown.
        btnPause.setVisibility(View.GONE);
        btnPlay.setVisibility(View.VISIBLE);
        btnPlay.requestFocus();
    }

    @OnClick(R.id.btnPlay)
    public void onPlayClick() {
        mediaPlayer.play();
        btnPlay.setVisibility(View.GONE);
        btnPause.setVisibility(View.VISIBLE);
        btnPause.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views detached in onPause or onStop are attached again before playback goes on.
        if (!vlcVout.areViewsAttached()) {
            attachViews();
        }
        mediaPlayer.play();
    }

    @OnClick(R.id.btnRew)
    public void onRewClicked() {
        long stepMillis;
        // For a matching type the step is two minutes against the fixed length, otherwise ten
        // seconds, skipped when the stream is 10,000 ms or shorter. Example: length 600,000 and
        // time 300,000 give setTime(290,000).
        if (type.equals(StringDecoder.decode("ScKit-14984a5410325891364658cc550ec584", "ScKit-ab6f39075140e477"))) {
            if (defaultDuration <= 120000L) {
                return;
            }
            stepMillis = 120000L;
        } else if (mediaPlayer.getLength() <= 10000L) {
            return;
        } else {
            stepMillis = 10000L;
        }
        mediaPlayer.setTime(mediaPlayer.getTime() - stepMillis);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mediaPlayer.pause();
        mediaPlayer.getVLCVout().detachViews();
    }

    @OnClick(R.id.btnFfwd)
    public void onffwdClicked() {
        long stepMillis;
        if (type.equals(StringDecoder.decode("ScKit-14984a5410325891364658cc550ec584", "ScKit-ab6f39075140e477"))) {
            // A skip that would reach or pass the end is dropped. Example: time 595,000, length
            // 600,000, and 595,000 + 10,000 = 605,000 ≥ 600,000, so nothing happens.
            if (mediaPlayer.getTime() + 120000 >= defaultDuration) {
                return;
            }
            stepMillis = 120000L;
        } else if (mediaPlayer.getTime() + 10000 >= mediaPlayer.getLength()) {
            return;
        } else {
            stepMillis = 10000L;
        }
        mediaPlayer.setTime(mediaPlayer.getTime() + stepMillis);
    }

    @TargetApi(17)
    private void attachViews() {
        // Binds video output to the layout with subtitles on and no texture view, keeps the screen
        // awake, then fills the surface.
        mediaPlayer.attachViews(mVideoLayout, displayManager, true, false);
        mRootView.setKeepScreenOn(true);
        setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL);
    }

    private void hideControls() {
        controlLayout.setVisibility(View.GONE);
    }

    private void hideLoading() {
        if (loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    private void readExtras() {
        // getString falls back to the field's current value, so a missing key leaves the field as
        // it was, null on the first call.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(StringDecoder.decode("ScKit-b9e203cc98c9542727597481f404f2a6", "ScKit-5fcc39d518dc6199"))) {
            movieName = extras.getString(StringDecoder.decode("ScKit-b9e203cc98c9542727597481f404f2a6", "ScKit-5fcc39d518dc6199"), movieName);
        }
        if (extras != null && extras.containsKey(StringDecoder.decode("ScKit-d9340954c33f716bb28700b10034fa1b", "ScKit-5fcc39d518dc6199"))) {
            backgroundUrl = extras.getString(StringDecoder.decode("ScKit-d9340954c33f716bb28700b10034fa1b", "ScKit-5fcc39d518dc6199"), backgroundUrl);
        }
        if (extras != null && extras.containsKey(StringDecoder.decode("ScKit-d83aef7f7e75c5e18486ebcdb78d7902", "ScKit-5fcc39d518dc6199"))) {
            streamUrl = extras.getString(StringDecoder.decode("ScKit-d83aef7f7e75c5e18486ebcdb78d7902", "ScKit-5fcc39d518dc6199"), streamUrl);
        }
        if (extras != null && extras.containsKey(StringDecoder.decode("ScKit-2b2e5e1984a31c585c925428fc73e345", "ScKit-5fcc39d518dc6199"))) {
            type = extras.getString(StringDecoder.decode("ScKit-2b2e5e1984a31c585c925428fc73e345", "ScKit-5fcc39d518dc6199"), type);
        }
        startPlayback();
    }

    private void setVideoScale(MediaPlayer.ScaleType scaleType) {
        mediaPlayer.setVideoScale(scaleType);
    }

    private void setupRootClick() {
        // A tap anywhere on the root view shows the controls and restarts their hide timer.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showControls();
            }
        });
    }

    private void setupSeekBar() {
        // The player keeps a single event listener, so this one first hands each event to the
        // listener set in startPlayback.
        mediaPlayer.setEventListener(new MediaPlayer.EventListener() {
            public void onEvent(MediaPlayer.Event event) {
                playbackListener.onEvent(event);
                // Only events the player marks seekable update the bar and the time labels.
                if (event.getSeekable()) {
                    long timeMillis = mediaPlayer.getTime();
                    long lengthMillis = type.equals(StringDecoder.decode("ScKit-21ff3cc4296226c3bd7b4bc88b72f3bd", "ScKit-a1890a3deb937bcb")) ? defaultDuration : mediaPlayer.getLength();
                    // Splits the length into whole hours, minutes within the hour and seconds
                    // within the minute. Example: 3,725,000 ms gives 1, 62 − 60 = 2 and 3,725 −
                    // 3,720 = 5.
                    String durationText = String.format(Locale.US, StringDecoder.decode("ScKit-24c1e3cba3f506b1fddc0111d57b3ecb", "ScKit-a1890a3deb937bcb"), TimeUnit.MILLISECONDS.toHours(lengthMillis), TimeUnit.MILLISECONDS.toMinutes(lengthMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(lengthMillis)), TimeUnit.MILLISECONDS.toSeconds(lengthMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(lengthMillis)));
                    String positionText = String.format(Locale.US, StringDecoder.decode("ScKit-24c1e3cba3f506b1fddc0111d57b3ecb", "ScKit-a1890a3deb937bcb"), TimeUnit.MILLISECONDS.toHours(timeMillis), TimeUnit.MILLISECONDS.toMinutes(timeMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeMillis)), TimeUnit.MILLISECONDS.toSeconds(timeMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeMillis)));
                    // Bar range and progress use the same millisecond units that SeekListener
                    // passes to setTime.
                    seekPlayerProgress.setMax((int) lengthMillis);
                    seekPlayerProgress.setProgress((int) timeMillis);
                    txtDuration.setText(durationText);
                    txtPosition.setText(positionText);
                }
            }
        });
        seekPlayerProgress.setOnSeekBarChangeListener(new SeekListener(this));
        // Sets the starting range before any seekable event arrives, using the same type rule as
        // the event handler.
        int length = (int) (type.equals(StringDecoder.decode("ScKit-d93cdc083817420abb9cdb6700b0d099", "ScKit-5fcc39d518dc6199")) ? defaultDuration : mediaPlayer.getLength());
        int time = (int) mediaPlayer.getTime();
        seekPlayerProgress.setMax(length);
        seekPlayerProgress.setProgress(time);
    }

    private void showControls() {
        // The layout is made visible only when it is GONE, and focus goes to whichever of play or
        // pause is showing.
        if (controlLayout.getVisibility() == View.GONE) {
            controlLayout.setVisibility(View.VISIBLE);
            (btnPlay.getVisibility() == View.VISIBLE ? btnPlay : btnPause).requestFocus();
        }
        // Any earlier timer is removed first, so the controls hide eight seconds after the last
        // call.
        handler.removeCallbacks(hideControlsRunnable);
        hideControlsRunnable = () -> hideControls();
        handler.postDelayed(hideControlsRunnable, 8000L);
    }

    private void showLoading() {
        if (loadingProgress.getVisibility() == View.GONE) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    private void startPlayback() {
        Uri uri = Uri.parse(streamUrl);
        mediaPlayer.setEventListener(playbackListener = new MediaPlayer.EventListener() {
            public void onEvent(MediaPlayer.Event event) {
                // While buffering is under 100 percent the player is paused and the spinner shown.
                // Example: 40 percent pauses and shows it; 100 hides it and plays again.
                switch (event.type) {
                    case MediaPlayer.Event.Buffering:
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        if (event.getBuffering() >= 100.0f) {
                            hideLoading();
                            mediaPlayer.play();
                            return;
                        }
                        showLoading();
                        return;
                    // On error playback stops, the spinner hides and a long toast shows the
                    // message.
                    case MediaPlayer.Event.EncounteredError:
                        mediaPlayer.stop();
                        hideLoading();
                        Toast.makeText(VodVlcActivity.this,
                                StringDecoder.decode("ScKit-e56c39e7d74cf23eb4086c1925ad2353", "ScKit-25e9e67e8b4a160b"),
                                Toast.LENGTH_LONG).show();
                        return;
                    case MediaPlayer.Event.Playing:
                    default:
                        return;
                }
            }
        });
        Media media = new Media(libVlc, uri);
        mediaPlayer.setMedia(media);
        mediaPlayer.play();

        // Focus starts on pause, the button shown while playing.
        btnPause.requestFocus();
        movieNameTxtView.setText(movieName);
        // The background image loads with the app logo as placeholder and on error; any exception
        // is ignored so playback goes on.
        try {
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.app_logo).error(R.drawable.app_logo);
            com.bumptech.glide.Glide.with(this).load(backgroundUrl).apply(requestOptions).into(imageBackground);
        } catch (Exception e) {
        }
        // setupSeekBar must follow the listener assignment above, since its wrapper forwards every
        // event to playbackListener; views are attached last.
        showControls();
        setupSeekBar();
        setupRootClick();
        attachViews();
    }

}
