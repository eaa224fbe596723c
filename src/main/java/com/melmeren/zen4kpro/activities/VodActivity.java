/*
 * Plays one video-on-demand stream in ExoPlayer, taking its title, poster image, stream URL and
 * media type from the launching Intent's extras. onCreate reads the extras, and that step builds
 * the player at once. The lifecycle callbacks release the player when the activity pauses or stops
 * and rebuild it when the activity returns. playerPosition and trackParameters carry the playback
 * position and track choice across each rebuild. Button handlers seek by a step that depends on
 * the media type, cycle resize modes and open a track dialog, while an inner listener keeps the
 * track button and controller in step with player state and errors.
 */
package com.melmeren.zen4kpro.activities;

import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.Util;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.melmeren.zen4kpro.QuickPlayerApp;
import com.melmeren.zen4kpro.utils.TrackUtils;

import helpers.ActivityHelper;
import utils.DeviceUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import com.bumptech.glide.request.RequestOptions;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadHelper;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import base.BaseActivity;

/**
 * ButterKnife.bind in onCreate fills the annotated view fields, and every one of them must exist
 * in activity_vod or binding throws.
 */
public class VodActivity extends BaseActivity {

  @BindView(R.id.player_view)
  PlayerView playerView;
  @BindView(R.id.exo_pause)
  Button btnPause;
  @BindView(R.id.imageBackground)
  ImageView imageBackground;
  @BindView(R.id.md_movie_name)
  TextView movieNameTxtView;
  @BindView(R.id.track_selector)
  Button selectTracksButton;

  /**
   * On TV devices onCreate sets this from the application, but initPlayer replaces it with a
   * DefaultDataSourceFactory each time it runs. createMediaSource reads it, so it has to be set
   * before that call.
   */
  DataSource.Factory dataSourceFactory;
  private SimpleExoPlayer player;
  private DefaultTrackSelector trackSelector;
  /**
   * Keeps track choices across player rebuilds: releasePlayer saves them from the selector, and
   * initPlayer applies them to the new selector.
   */
  private DefaultTrackSelector.Parameters trackParameters;
  /**
   * Stops a second track dialog from opening while one is showing; onTrackDialogDismissed clears
   * it.
   */
  private boolean trackDialogOpen;
  private MediaSource mediaSource;
  private String videoUrl;
  private String imageUrl;
  private String movieName;
  private String mediaType;
  /**
   * Playback position in milliseconds, captured on release. initPlayer seeks back to it only when
   * it is above zero, so a fresh start at 0 skips the seek.
   */
  private long playerPosition;


  /**
   * One cookie store shared by the whole process. Under ACCEPT_ORIGINAL_SERVER it accepts cookies
   * only from the server that served the request.
   */
  private static final CookieManager cookieManager = new CookieManager();

  static {
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }

  // Activity lifecycle

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_vod);
    ActivityHelper.inject(this);
    ButterKnife.bind(this);
    trackParameters = new DefaultTrackSelector.ParametersBuilder().build();

    if (DeviceUtils.isTvDevice(this)) {
      dataSourceFactory = createDataSourceFactory();
    }

    // Installs the shared store as the JVM-wide default handler, and skips the set when it is
    // already in place, as on a later launch of this activity.
    CookieHandler currentHandler = CookieHandler.getDefault();
    if (currentHandler != cookieManager) {
      CookieHandler.setDefault(cookieManager);
    }

    // Must come after ButterKnife.bind, because it ends in initPlayer, which uses the bound player
    // view, pause button, title and image views.
    readIntentExtras();


  }

  @Override
  public void onStart() {
    super.onStart();
    // On API 24 and above, the view resumes in onStart and the player is released in onStop,
    // because a paused activity can still be visible in multi-window. On API 23 and below, onPause
    // handles the release. A released player is built again here, or in onResume on API 23 and
    // below, at the position it had.
    if (Util.SDK_INT > 23) {
      if (player == null) initPlayer();
      if (playerView != null) playerView.onResume();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // On first resume the player built in onCreate is still present, so this only rebuilds after
    // onPause released it.
    if (Util.SDK_INT <= 23 && player == null) {
      initPlayer();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (Util.SDK_INT <= 23) {
      if (playerView != null) {
        // Pauses the view before the player behind it is released.
        playerView.onPause();
      }
      releasePlayer();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (Util.SDK_INT > 23) {
      if (playerView != null) {
        playerView.onPause();
      }
      releasePlayer();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  // Activity input

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {

    // Show the controls on any key event.
    playerView.showController();

    // If the event was not handled then see if the player view can handle it as a media key event.
    return super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event);
  }

  // OnClickListener methods
  @OnClick(R.id.track_selector)
  public void setSelectTracksButtonClick(View view) {

    // A click while the dialog is open does nothing. updateTrackButton also keeps the button
    // disabled when there are no supported tracks.
    if (view == selectTracksButton && !trackDialogOpen) {
      if (TrackUtils.hasSupportedTracks(trackSelector)) {
        trackDialogOpen = true;
        // The dismiss callback resets trackDialogOpen so the button opens the dialog again.
        TrackUtils
            .showTrackDialog(trackSelector, di -> onTrackDialogDismissed(di))
            .show(getSupportFragmentManager(), /* tag= */ null);
      }
    }

  }

  @OnClick(R.id.exo_ffwd)
  public void onffwdClicked() {
    // Step in milliseconds: 120000 when mediaType matches the decoded constant, otherwise 10000.
    // For example, at 30000 ms a normal forward seeks to 40000.
    if (mediaType.equals(StringDecoder.decode("ScKit-ec0972eed946090dd9b755f0c6bbde85", "ScKit-1dc4c477c9f5ae8a"))) {
      player.seekTo(player.getCurrentPosition() + 120000);
    } else {
      player.seekTo(player.getCurrentPosition() + 10000);
    }
  }

  @OnClick(R.id.exo_rew)
  public void onRewClicked() {
    if (mediaType.equals(StringDecoder.decode("ScKit-ec0972eed946090dd9b755f0c6bbde85", "ScKit-1dc4c477c9f5ae8a"))) {
      // The guard tests total duration, not current position. With the ten-second step, a 9000 ms
      // clip never rewinds, while a long clip at 25000 ms seeks to 15000.
      if (player.getDuration() > 120000) {
        player.seekTo(player.getCurrentPosition() - 120000);
      }
    } else {
      if (player.getDuration() > 10000) {
        player.seekTo(player.getCurrentPosition() - 10000);
      }
    }
  }

  @OnClick(R.id.aspect_ratio)
  public void setVideoAspectSize() {
    // Cycle through the resize modes, starting over after mode 4.
    int resize = playerView.getResizeMode();
    // The library numbers FIT 0, FIXED_WIDTH 1, FIXED_HEIGHT 2, FILL 3 and ZOOM 4. So FILL (3)
    // steps to ZOOM (4), and ZOOM goes back to FIT.
    if (resize == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
      playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    } else {
      playerView.setResizeMode(++resize);
    }
  }


  // Internal methods

  private DataSource.Factory createDataSourceFactory() {
    return QuickPlayerApp.getInstance().createDataSourceFactory();
  }

  private MediaSource createMediaSource(Uri uri) {
    // When the download tracker holds a request for this URI, playback uses it instead of
    // inferring a stream type.
    DownloadRequest downloadRequest = ((QuickPlayerApp) getApplication()).getDownloadTracker().getDownloadRequest(uri);
    MediaSource mediaSource;
    if (downloadRequest != null) {
      mediaSource = DownloadHelper.createMediaSource(downloadRequest, dataSourceFactory);
    } else {
      // Only DASH, SmoothStreaming, HLS and other (progressive) are handled. Any other inferred
      // type, such as RTSP, throws IllegalStateException.
      int type = Util.inferContentType(uri);
      switch (type) {
        case C.TYPE_DASH:
          mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
          break;
        case C.TYPE_SS:
          mediaSource = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
          break;
        case C.TYPE_HLS:
          mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
          break;
        case C.TYPE_OTHER: // progressive
          mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
          break;
        default:
          throw new IllegalStateException(StringDecoder.decode("ScKit-89cfe1352a9aefdb6c19f7cf040a3957ec4ed6ead858bd1bd9235f67f2ae991a", "ScKit-1dc4c477c9f5ae8a") + type);
      }
    }
    return mediaSource;
  }

  private void readIntentExtras() {
    Bundle extras = getIntent().getExtras();
    // Each extra is read only when its key is present. An absent key leaves the field as it was,
    // which on first launch is null.
    if (extras != null && extras.containsKey(StringDecoder.decode("ScKit-01c698d667eff3a6b2554975b827342a", "ScKit-1dc4c477c9f5ae8a"))) {
      movieName = extras.getString(StringDecoder.decode("ScKit-01c698d667eff3a6b2554975b827342a", "ScKit-1dc4c477c9f5ae8a"), movieName);
    }

    if (extras != null && extras.containsKey(StringDecoder.decode("ScKit-954125a712975d6294b60e860eb2471e", "ScKit-1dc4c477c9f5ae8a"))) {
      imageUrl = extras.getString(StringDecoder.decode("ScKit-954125a712975d6294b60e860eb2471e", "ScKit-1dc4c477c9f5ae8a"), imageUrl);
    }

    if (extras != null && extras.containsKey(StringDecoder.decode("ScKit-d5ba445199afecc2a5017b94c996e173", "ScKit-1dc4c477c9f5ae8a"))) {
      videoUrl = extras.getString(StringDecoder.decode("ScKit-d5ba445199afecc2a5017b94c996e173", "ScKit-1dc4c477c9f5ae8a"), videoUrl);
    }

    if (extras != null && extras.containsKey(StringDecoder.decode("ScKit-8e92ed3bf91ce9e45af876ff5484304e", "ScKit-1dc4c477c9f5ae8a"))) {
      mediaType = extras.getString(StringDecoder.decode("ScKit-8e92ed3bf91ce9e45af876ff5484304e", "ScKit-1dc4c477c9f5ae8a"), mediaType);
    }

    // The player is built here, so on API 24 and above onStart finds it already present and builds
    // no second one.
    initPlayer();
  }

  private void initPlayer() {
    // Releasing first stores the current player's position and track parameters. Afterwards player
    // is null whatever it was, so the block below runs.
    releasePlayer();
    if (player == null) {
      Uri uri = Uri.parse(this.videoUrl);
      // Rebuilt on every call, so any factory set in onCreate is replaced before createMediaSource
      // reads it.
      dataSourceFactory = new DefaultDataSourceFactory(this,
          Util.getUserAgent(this, StringDecoder.decode("ScKit-41e9c8043e5280549c07977c5db7a3fa", "ScKit-1dc4c477c9f5ae8a")));
      AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();

      QuickPlayerApp app = (QuickPlayerApp) getApplication();
      boolean preferExtensionDecoders = true;

      RenderersFactory renderersFactory = app.buildRenderersFactory(preferExtensionDecoders);

      trackSelector = new DefaultTrackSelector(trackSelectionFactory);
      // Restores the track choices saved by the last release, or on the first call the defaults
      // built in onCreate.
      trackSelector.setParameters(trackParameters);

      player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).build();
      player.addListener(new PlayerListener());
      player.setPlayWhenReady(true);
      playerView.setPlayer(player);
      // Errors shown in the view take their text from PlaybackErrorProvider.
      playerView.setErrorMessageProvider(new PlaybackErrorProvider());
      playerView.setKeepScreenOn(true);
      playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

      mediaSource = createMediaSource(uri);
      // The source is prepared before the seek so the seek applies to it; a saved position of 0
      // counts as no position.
      player.prepare(mediaSource);
      if (playerPosition > 0) {
        player.seekTo(playerPosition);
      }
      playerView.showController();
      // Puts input focus on the pause control when the controller appears.
      btnPause.requestFocus();
      movieNameTxtView.setText(movieName);
      //Load image
      try {
        // Glide shows the app logo while loading and when the poster fails. Any exception thrown
        // while starting the request is swallowed, so the poster cannot stop player setup.
        RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.app_logo)
            .error(R.drawable.app_logo);
        Glide.with(this)
            .load(this.imageUrl)
            .apply(requestOptions)
            .into(this.imageBackground);

      } catch (Exception ignored) {

      }
      // Tracks may not be known yet at this point, so the listener calls this again on every state
      // change.
      updateTrackButton();
    }

  }

  /**
   * Walks the source exception and its chain of causes. Only source-type errors can match; a
   * renderer error, for example, returns false at once.
   */
  private static boolean isBehindLiveWindow(ExoPlaybackException e) {
    if (e.type != ExoPlaybackException.TYPE_SOURCE) {
      return false;
    }
    for (Throwable cause = e.getSourceException(); cause != null; cause = cause.getCause()) {
      if (cause instanceof BehindLiveWindowException) {
        return true;
      }
    }
    return false;
  }

  private void releasePlayer() {
    if (player != null) {
      // The track parameters and position are read from the live player before release, and
      // initPlayer later restores both.
      saveTrackParameters();
      playerPosition = player.getCurrentPosition();
      player.release();
      player = null;
      mediaSource = null;
      trackSelector = null;
    }
  }

  private void updateTrackButton() {
    // Enabled only while a player exists and the selector reports tracks the dialog can show.
    selectTracksButton.setEnabled(
        player != null && TrackUtils.hasSupportedTracks(trackSelector));
  }

  private void saveTrackParameters() {
    if (trackSelector != null) {
      trackParameters = trackSelector.getParameters();
    }
  }

  private void onTrackDialogDismissed(DialogInterface dialog) {
    trackDialogOpen = false;
  }

  private class PlayerListener implements Player.EventListener {

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      // Shows the controls again when playback reaches the end; the track button is refreshed on
      // every state change.
      if (playbackState == Player.STATE_ENDED) {
        playerView.showController();
      }
      updateTrackButton();
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
      // Behind-live-window errors leave the UI as it is. Any other error refreshes the track
      // button and shows the controller, where the view displays the text from
      // PlaybackErrorProvider.
      if (!isBehindLiveWindow(e)) {
        updateTrackButton();
        playerView.showController();
      }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
      // Runs for every discontinuity reason, seeks and period transitions included.
      player.retry();
    }

  }

  private class PlaybackErrorProvider implements ErrorMessageProvider<ExoPlaybackException> {

    @Override
    public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
      // Any error that is not a decoder initialization failure keeps this generic message.
      String errorString = getString(R.string.error_generic);
      if (e.type == ExoPlaybackException.TYPE_RENDERER) {
        Exception cause = e.getRendererException();
        if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
          // Special case for decoder initialization failures.
          MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
              (MediaCodecRenderer.DecoderInitializationException) cause;
          // Null codecInfo means no decoder was chosen. The checks then run in order: query
          // failure, missing secure decoder, no decoder for the MIME type. Otherwise the chosen
          // decoder failed to start, and its name is shown.
          if (decoderInitializationException.codecInfo == null) {
            if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
              errorString = getString(R.string.error_querying_decoders);
            } else if (decoderInitializationException.secureDecoderRequired) {
              errorString =
                  getString(
                      R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
            } else {
              errorString =
                  getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
            }
          } else {
            errorString =
                getString(
                    R.string.error_instantiating_decoder,
                    decoderInitializationException.codecInfo.name);
          }
        }
      }
      // The view displays the string; the first element is 0 for every error here.
      return Pair.create(0, errorString);
    }
  }
}
