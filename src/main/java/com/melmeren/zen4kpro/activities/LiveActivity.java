/*
 * Shows live TV channels grouped into categories, plays the chosen channel's stream with
 * ExoPlayer, and shows that channel's details and its current programme guide entry. Loading runs
 * as a chain: the category list observer loads channels for selectedCategoryIndex, and the first
 * channel list to arrive plays selectedChannelIndex through playChannel and preparePlayer. Remote
 * keys, list clicks, long clicks and touch gestures change the shared selection indexes and
 * typed-digit buffer. One main-thread Handler runs the delayed tasks for the guide request, hiding
 * the info panel and committing a typed channel number. Favorite and lock flags and the category
 * order are saved through the view models, and changing a lock needs a stored password. The player
 * is released on pause or stop, depending on API level, and rebuilt in onResume from
 * currentChannel.
 */
package com.melmeren.zen4kpro.activities;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.util.Util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.Player;

import helpers.ActivityHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.melmeren.zen4kpro.QuickPlayerApp;
import com.melmeren.zen4kpro.adapter.LiveAdapter;
import com.melmeren.zen4kpro.adapter.LiveCatAdapter;
import com.melmeren.zen4kpro.remote.RetroConfection;
import com.melmeren.zen4kpro.utils.TrackUtils;

import base.BaseActivity;

import favorites.FavoritesViewModel;

import channels.ChannelViewModel;

import categories.CategoryViewModel;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import viewmodel.ViewModelFactory;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

import models.Category;
import models.Channel;
import models.FavoriteEntry;

import api.EpgService;

import response.EpgResponse;

import com.google.android.exoplayer2.offline.DownloadRequest;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import utils.ApiUrls;
import utils.AppSettings;
import utils.DeviceUtils;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

public class LiveActivity extends BaseActivity {

    /**
     * One CookieManager for the whole process, shared by every instance of this activity.
     * ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server that sent them.
     * onCreate installs it as the java.net default handler, so it applies to connections that
     * consult CookieHandler.getDefault().
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @BindView(R.id.track_selector)
    Button selectTracksButton;
    /**
     * Found inside the SearchView by initSearchView rather than bound. hideSearch writes to it, so
     * hideSearch can only run after onCreate has finished.
     */
    EditText searchText;
    @BindView(R.id.channelNumber)
    TextView mChannelNumber;
    @BindView(R.id.channelName)
    TextView mChannelName;
    @BindView(R.id.input_key)
    TextView search_key;
    @BindView(R.id.channelGroup)
    TextView mChannelGroup;
    @BindView(R.id.iv_channel_image)
    ImageView mChannelImage;
    @BindView(R.id.egp_title)
    TextView epgTitle;
    @BindView(R.id.epg_start)
    TextView epgStart;
    @BindView(R.id.epg_end)
    TextView epgEnd;
    @BindView(R.id.egp_description)
    TextView epgDescription;
    ViewModelFactory viewModelFactory;
    /**
     * Buttons of the two settings popups, looked up once when the popups are built. Their click
     * listeners are set again each time showChannelMenu or showCategoryMenu opens a popup, so they
     * act on the channel or row of the latest opening.
     */
    Button favoriteButton;
    Button channelLockButton;
    Button categoryLockButton;
    Button categoryUpButton;
    Button categoryDownButton;
    @BindView(R.id.rv_packages)
    ListView packagesRV;
    @BindView(R.id.rv_channels)
    ListView channelsRV;
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.menu_layout)
    ConstraintLayout menuLayout;
    @BindView(R.id.tools_layout)
    ConstraintLayout toolsLayout;
    @BindView(R.id.channel_details_layout)
    ConstraintLayout channelDetailsLayout;
    @BindView(R.id.channel_search_view)
    SearchView searchView;
    /**
     * Rebuilt by every preparePlayer call before createMediaSource reads it, and createMediaSource
     * needs it non-null.
     */
    DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Track choices that outlive a single player. releasePlayer copies the selector's parameters
     * here before dropping the player, and preparePlayer applies them to the next
     * DefaultTrackSelector. A choice made in the track dialog therefore carries over to the next
     * channel and across pause and resume.
     */
    private DefaultTrackSelector.Parameters trackSelectionParameters;
    private EpgService epgService;
    /**
     * Zero-based row in channelAdapter. The number shown to the user and typed on the remote is
     * this value plus one.
     */
    private int selectedChannelIndex = 0;
    /**
     * Row in categoryAdapter whose channels are listed. onCreate starts it at 1, so the first list
     * shown is the category in the second row.
     */
    private int selectedCategoryIndex = 0;
    /**
     * Number of one-second waits since the last digit key. commitChannelNumber acts once the count
     * is above 3.
     */
    private int idleTicks;
    /**
     * Digits typed so far for a channel number, read with Integer.parseInt. It is emptied when
     * playChannel plays an unlocked channel and when the typed number is out of range.
     */
    private String digitBuffer = "";
    /**
     * One slot used by two kinds of delayed task: the repeating channel-number commit and the job
     * that hides the channel details. handler.removeCallbacks(numberInputTask) cancels whichever
     * was stored last, so starting one kind cancels a pending task of the other.
     */
    private Runnable numberInputTask;
    /**
     * Delayed guide request posted by showChannelInfo. It is cancelled when another channel's info
     * is shown, so quick channel changes lead to a single request for the last one.
     */
    private Runnable epgFetchTask;
    /**
     * Both popups are built once in onCreate and shown again on every long click.
     */
    private PopupWindow channelPopup;
    private PopupWindow categoryPopup;
    private FavoritesViewModel favoritesViewModel;
    private ChannelViewModel channelViewModel;
    private CategoryViewModel categoryViewModel;
    private LiveAdapter channelAdapter;
    private LiveCatAdapter categoryAdapter;
    /**
     * Created with the activity on the main thread, so every posted task runs on the UI thread and
     * may touch views. onDestroy removes all of them.
     */
    private Handler handler = new Handler();
    /**
     * True until the first channel list arrives. Only that first delivery starts playback by
     * itself; later list changes only refresh the rows.
     */
    private boolean isFirstChannelLoad = true;
    /**
     * The channel last given to the player, built again for it when the screen returns.
     */
    private Channel currentChannel;
    /**
     * A channel played from search results. Once its category's list arrives, the selection moves
     * to its row and its category.
     */
    private Channel searchedChannel;
    /**
     * Keeps a second track dialog from opening while one is up. It is set before showing and
     * cleared by onTrackDialogDismiss.
     */
    private boolean isTrackDialogShown;
    private GestureDetector gestureDetector;

    // Password prompt for locked channels
    private void promptChannelPassword(final Channel channel, final int channelIndex) {
        // Builds a fresh dialog from dialog_enter_password on each call. On a matching, non-empty
        // password it runs the same steps as the unlocked branch of playChannel but leaves the
        // lock set, so the channel asks again next time. The dialog closes after any press of the
        // button; a wrong password only adds a toast.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View promptView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordField = promptView.findViewById(R.id.password);
        // Focus alone does not bring up the keyboard, for example when a remote moves focus onto
        // the field. A click opens it through showSoftKeyboard.
        passwordField.setShowSoftInputOnFocus(false);
        passwordField.setOnClickListener(view -> showSoftKeyboard(view));
        Button unlockButton = promptView.findViewById(R.id.enter_password);
        builder.setView(promptView);
        AlertDialog unlockDialog = builder.create();
        // The transparent window background lets the inflated layout draw its own frame.
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the dialog opens.
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unlockDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        unlockDialog.show();
        unlockButton.setOnClickListener(view -> {
            final String userPassword = passwordField.getText().toString();
            // The stored password is read at click time, so a password created after the dialog
            // opened still counts.
            String savedPassword = AppSettings.getString(StringDecoder.decode("ScKit-da2d98ff6bdf67775ab578432ba5215e", "ScKit-46c5c8eedb2f180a"));
            // An empty entry is rejected even when the stored value is empty too.
            if (!userPassword.isEmpty() && userPassword.equals(savedPassword)) {
                preparePlayer(channel);
                showChannelInfo(channelIndex);
                hideMenu();
                digitBuffer = "";
                // When the channel was played from search results, the search closes and the
                // channel's own category reloads. searchedChannel tells that list's observer to
                // move both selections onto this channel.
                if (isSearchVisible()) {
                    hideSearch();
                    searchedChannel = channel;
                    loadChannels(channel.getCategoryId());
                }
            } else {
                showToast(StringDecoder.decode("ScKit-1190ef4274d8ddcdf3c46a0ca8d06708", "ScKit-3c6098024c8dc7aa"));
            }
            unlockDialog.dismiss();
        });
    }

    // Prompt for password to unlock category
    private void promptCategoryPassword(final Category category, final int categoryIndex) {
        // On success this runs the same steps as the unlocked branch of onPackageItemClick. The
        // category's lock flag stays set, so opening the category again asks for the password
        // again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View promptView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordField = promptView.findViewById(R.id.password);
        passwordField.setShowSoftInputOnFocus(false);
        passwordField.setOnClickListener(view -> showSoftKeyboard(view));
        Button unlockButton = promptView.findViewById(R.id.enter_password);
        builder.setView(promptView);
        AlertDialog unlockDialog = builder.create();
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unlockDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        unlockDialog.show();
        unlockButton.setOnClickListener(view -> {
            final String userPassword = passwordField.getText().toString();
            String savedPassword = AppSettings.getString(StringDecoder.decode("ScKit-2a93f835786e17591378bf59450dedb6", "ScKit-bddf0d710d55b95e"));
            if (!userPassword.isEmpty() && userPassword.equals(savedPassword)) {
                selectedCategoryIndex = categoryIndex;
                selectedChannelIndex = 0;
                loadChannels(category.getId());
                onChannelSelectionChanged();
                channelsRV.requestFocus();
                channelsRV.setSelection(0);
            } else {
                showToast(StringDecoder.decode("ScKit-bf73a883a7e780212a4b2a6dab9da70a", "ScKit-bddf0d710d55b95e"));
            }
            unlockDialog.dismiss();
        });
    }

    // Prompt for password before removing a category lock
    private void unlockCategory(final Category category) {
        // Unlike promptCategoryPassword, this clears the lock itself, stores it through
        // saveCategoryLock and closes the category popup. On a wrong password the popup stays open
        // and only the password dialog closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View promptView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordField = promptView.findViewById(R.id.password);
        passwordField.setShowSoftInputOnFocus(false);
        passwordField.setOnClickListener(view -> showSoftKeyboard(view));
        Button unlockButton = promptView.findViewById(R.id.enter_password);
        builder.setView(promptView);
        AlertDialog unlockDialog = builder.create();
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unlockDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        unlockDialog.show();
        unlockButton.setOnClickListener(view -> {
            final String userPassword = passwordField.getText().toString();
            String savedPassword = AppSettings.getString(StringDecoder.decode("ScKit-da2d98ff6bdf67775ab578432ba5215e", "ScKit-46c5c8eedb2f180a"));
            if (!userPassword.isEmpty() && userPassword.equals(savedPassword)) {
                category.setLocked(false);
                saveCategoryLock(category);
                categoryPopup.dismiss();
            } else {
                showToast(StringDecoder.decode("ScKit-f1f30907270c6525c3ab438b058ef1d9", "ScKit-f336940edac1a924"));
            }
            unlockDialog.dismiss();
        });
    }

    // Prompt for password before removing a channel lock
    private void unlockChannel(final Channel channel) {
        // Channel counterpart of unlockCategory. On success the lock is cleared and saved with
        // saveChannelState, which also refreshes the channel rows, and the channel popup closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View promptView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordField = promptView.findViewById(R.id.password);
        passwordField.setShowSoftInputOnFocus(false);
        passwordField.setOnClickListener(view -> showSoftKeyboard(view));
        Button unlockButton = promptView.findViewById(R.id.enter_password);
        builder.setView(promptView);
        AlertDialog unlockDialog = builder.create();
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unlockDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        unlockDialog.show();
        unlockButton.setOnClickListener(view -> {
            final String userPassword = passwordField.getText().toString();
            String savedPassword = AppSettings.getString(StringDecoder.decode("ScKit-300fdbdde0907c84f5b39063537c002b", "ScKit-0dbc6c5ba095fd42"));
            if (!userPassword.isEmpty() && userPassword.equals(savedPassword)) {
                channel.setLocked(false);
                saveChannelState(channel);
                channelPopup.dismiss();
            } else {
                showToast(StringDecoder.decode("ScKit-26876ea072e02ec340504dba3df507a0", "ScKit-0dbc6c5ba095fd42"));
            }
            unlockDialog.dismiss();
        });
    }

    private MediaSource createMediaSource(Uri uri) {
        // A download that the application's download tracker holds for this exact uri takes
        // priority, so a stored copy plays instead of the network stream.
        DownloadRequest downloadRequest = ((QuickPlayerApp) getApplication()).getDownloadTracker().getDownloadRequest(uri);
        if (downloadRequest != null) {
            return DownloadHelper.createMediaSource(downloadRequest, dataSourceFactory);
        }

        // Util.inferContentType looks at the uri's file extension. A path ending in .m3u8 gives
        // TYPE_HLS and one ending in .mpd gives TYPE_DASH; anything it does not recognise gives
        // TYPE_OTHER and is played as a progressive stream.
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER: // progressive
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default: {
                // Any other type ends in an IllegalStateException whose message ends with the type
                // number. When reached from playChannel, its catch turns this into the generic
                // error toast.
                throw new IllegalStateException(StringDecoder.decode("ScKit-e5d43460e76ab01ca0daf00da08ed77ea3cad623d9e5f469955d26682f7b71ad", "ScKit-682f996caea834f4") + type);
            }
        }
    }

    /**
     * The request is asynchronous. Retrofit on Android delivers the callback on the main thread,
     * which lets the guide views be set directly inside it.
     */
    private void loadEpg(String streamId) {
        epgService.getEpg(ApiUrls.epgUrl(streamId)).enqueue(new Callback<EpgResponse>() {

            @Override
            public void onResponse(Call<EpgResponse> call, Response<EpgResponse> response) {

                // Only the first listing is shown. A null body or an empty listing leaves the
                // fields blank, as showChannelInfo left them, and a failed request is ignored the
                // same way.
                if (response.body() != null && response.body().getListings().size() > 0) {
                    // Start and end both go through SplashScreen.formatTimestamp with the same
                    // pattern string from StringDecoder.
                    epgStart.setText(SplashScreen.formatTimestamp(response.body().getListings().get(0).getStart(), StringDecoder.decode("ScKit-2a896de04ba27389e20e329d6911a241", "ScKit-abcc87ddcb5a9b6a")));
                    epgEnd.setText(SplashScreen.formatTimestamp(response.body().getListings().get(0).getEnd(), StringDecoder.decode("ScKit-2a896de04ba27389e20e329d6911a241", "ScKit-abcc87ddcb5a9b6a")));
                    // Title and description arrive Base64 encoded. The decoded bytes become text
                    // using the platform's default charset.
                    byte[] titleBytes = Base64.decode(response.body().getListings().get(0).getTitle(), Base64.DEFAULT);
                    epgTitle.setText(new String(titleBytes));
                    byte[] descriptionBytes = Base64.decode(response.body().getListings().get(0).getDescription(), Base64.DEFAULT);
                    epgDescription.setText(new String(descriptionBytes));
                }
            }

            @Override
            public void onFailure(Call<EpgResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Order matters: the layout and ActivityHelper.inject come first, and the views must be bound
     * before any method touches them. LiveData observers registered here receive values only once
     * the activity is started, so the category and channel callbacks cannot run before the popups
     * and search view below are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ActivityHelper.inject(this);
        ButterKnife.bind(this);
        epgService = RetroConfection.getRetrofit().create(EpgService.class);
        // The shared cookie manager is installed only if it is not already the default, so a
        // second instance of this screen leaves it as it is.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        try {
            selectedChannelIndex = 0;
            selectedCategoryIndex = 1;
        } catch (Exception e) {
        }
        // Default track parameters for the first player. releasePlayer replaces them with whatever
        // the last selector held.
        trackSelectionParameters = new DefaultTrackSelector.ParametersBuilder().build();
        channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
        categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel.class);
        favoritesViewModel = ViewModelProviders.of(this, viewModelFactory).get(FavoritesViewModel.class);
        // Both adapters start empty and are filled by the list observers.
        channelAdapter = new LiveAdapter(this);
        categoryAdapter = new LiveCatAdapter(this);
        channelsRV.setAdapter(channelAdapter);

        packagesRV.setAdapter(categoryAdapter);

        // Receives the events that onTouchEvent passes on, and reports swipes and taps to
        // SwipeGestureListener.
        gestureDetector = new GestureDetector(this, new SwipeGestureListener());
        // Starts the chain that ends in playback: the category observer loads the channels for
        // selectedCategoryIndex, and the first channel list plays selectedChannelIndex.
        loadCategories();
        initChannelPopup();
        initCategoryPopup();
        initSearchView();
    }

    private void initCategoryPopup() {
        // Built once, and showCategoryMenu shows the same window every time. The fourth argument
        // makes it focusable so remote keys reach its buttons. Setting a background drawable
        // together with outside touch lets a tap outside close it.
        View popupContent = getLayoutInflater().inflate(R.layout.category_settings, null, false);
        categoryPopup = new PopupWindow(popupContent, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true);
        categoryPopup.setOutsideTouchable(true);
        categoryPopup.setTouchable(true);
        categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryLockButton = popupContent.findViewById(R.id.btn_lock);
        categoryUpButton = popupContent.findViewById(R.id.button_up);
        categoryDownButton = popupContent.findViewById(R.id.button_down);
    }

    private void initChannelPopup() {
        View popupContent = getLayoutInflater().inflate(R.layout.channel_settings, null, false);
        channelPopup = new PopupWindow(popupContent, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true);
        channelPopup.setOutsideTouchable(true);
        channelPopup.setTouchable(true);
        channelPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both settings layouts use the id btn_lock. Each lookup is scoped to its own inflated
        // view, so the two lock buttons stay separate.
        favoriteButton = popupContent.findViewById(R.id.btn_favorite);
        channelLockButton = popupContent.findViewById(R.id.btn_lock);
    }

    private void initSearchView() {
        // search_src_text, search_close_btn and search_button are the ids of the text field and
        // the icons inside the appcompat SearchView.
        searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.white_color));
        searchText.setHintTextColor(getResources().getColor(R.color.grey_light));
        searchText.setOnClickListener(view -> {
            searchText.setShowSoftInputOnFocus(true);
            showSoftKeyboard(view);
        });
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView magnifierButton = searchView.findViewById(R.id.search_button);
        magnifierButton.setImageResource(R.drawable.ic_search_white_24dp);
        // setIconified(false) shows the field expanded, and clearFocus right after keeps it from
        // taking focus on start.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // A non-empty query fills the channel list with the search results.
                // selectedChannelIndex is not changed, so it counts rows of the results until a
                // category list is loaded again.
                if (!s.isEmpty()) {
                    channelViewModel.search(s);
                    channelViewModel.getSearchResults().observe(LiveActivity.this, new Observer<List<Channel>>() {
                        @Override
                        public void onChanged(List<Channel> channels) {
                            channelAdapter.updateChannels(channels);
                        }
                    });
                } else {
                    // Submitting an empty query puts back the channels of the selected category.
                    loadChannels(categoryAdapter.getCategoryAt(selectedCategoryIndex).getId());
                }
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void preparePlayer(final Channel channel) {
        // Stored before anything else, so onResume can rebuild playback for this channel after the
        // player has been released.
        currentChannel = channel;
        // releasePlayer always leaves player null, so the block below runs on every call. Each
        // channel therefore gets a new player, track selector and data source factory.
        releasePlayer();
        if (player == null) {
            final String channelId = channel.getStreamId().toString();
            final String urlSuffix = StringDecoder.decode("ScKit-6cf73efd1312668ace530505076c9b62", "ScKit-46c5c8eedb2f180a");
            final String urlBase = StringDecoder.decode("ScKit-ddc3bbbb953215b48a36d6471d34d8f8", "ScKit-46c5c8eedb2f180a");
            // The stream address comes from ApiUrls.buildStreamUrl, given one fixed base and the
            // channel's stream id followed by a fixed suffix, both from StringDecoder.
            Uri uri = Uri.parse(ApiUrls.buildStreamUrl(urlBase, channelId + urlSuffix));

            dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, StringDecoder.decode("ScKit-dbc7696f29b6b94ae282e830689e41d6", "ScKit-46c5c8eedb2f180a")));
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            RenderersFactory renderersFactory = ((QuickPlayerApp) getApplication()).buildRenderersFactory(true);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            // Applies the track choices saved from the previous player.
            trackSelector.setParameters(trackSelectionParameters);
            player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).build();
            player.addListener(new LiveActivity.PlayerEventListener());
            // Playback starts by itself as soon as the source is prepared.
            player.setPlayWhenReady(true);

            // The player is attached to the view only when DeviceUtils.isTvDevice returns true;
            // otherwise the view has no player set.
            if (DeviceUtils.isTvDevice(this)) {
                playerView.setPlayer(player);
            }

            // No on-screen controls are shown; channel changes come from keys, list clicks and
            // gestures. FILL stretches the picture over the whole view, and setVideoAspectSize
            // steps on from there.
            playerView.setUseController(false);
            playerView.setErrorMessageProvider(new LiveActivity.PlayerErrorMessageProvider());
            playerView.setKeepScreenOn(true);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            // createMediaSource reads the dataSourceFactory built above.
            mediaSource = createMediaSource(uri);
            player.prepare(mediaSource);
            // The button is refreshed again from onPlayerStateChanged as tracks become known.
            updateTrackButton();
        }
    }

    private boolean isMenuVisible() {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    // True when no password has been stored yet
    private boolean isPasswordEmpty() {
        // Uses the same setting key that showSetPasswordDialog writes to, so this becomes false as
        // soon as a password is saved.
        String password = AppSettings.getString(StringDecoder.decode("ScKit-da2d98ff6bdf67775ab578432ba5215e", "ScKit-46c5c8eedb2f180a"));
        return password.length() == 0;
    }

    private boolean isSearchVisible() {
        return searchView.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the channel menu and the tools row together; showMenu shows both.
     */
    private void hideMenu() {
        menuLayout.setVisibility(View.GONE);
        toolsLayout.setVisibility(View.GONE);
    }

    private void hideChannelDetailsLayout() {
        channelDetailsLayout.setVisibility(View.GONE);
    }

    private void commitChannelNumber() {
        // Runs once right away from startChannelNumberCheck with idleTicks at 0, then once a
        // second through delayChannelNumberCommit. Each run below the limit adds one tick: at
        // ticks 0, 1, 2 and 3 it reschedules, and the fifth run, at tick 4, commits about four
        // seconds after the last digit. A further digit resets the count and restarts the wait.
        if (idleTicks > 3 && !digitBuffer.isEmpty()) {
            // Typed numbers are one-based: a buffer of 12 selects row 11, and it is accepted only
            // if the adapter has at least 12 rows.
            int newChannelIndex = Integer.parseInt(digitBuffer) - 1;
            if (newChannelIndex >= 0 && newChannelIndex < channelAdapter.getCount()) {
                search_key.setVisibility(View.GONE);
                selectedChannelIndex = newChannelIndex;
                onChannelSelectionChanged();
                // playChannel empties digitBuffer when the channel is unlocked. For a locked
                // channel the buffer is kept while the password prompt is open.
                playChannel(selectedChannelIndex);
            } else {
                // Out of range: the typed number is dropped and its label hidden, without changing
                // channel.
                digitBuffer = "";
                search_key.setVisibility(View.GONE);
            }
        } else if (!digitBuffer.isEmpty()) {
            // The wait is not over yet, so try again in a second.
            delayChannelNumberCommit();
        }
    }

    private void onTrackDialogDismiss(DialogInterface dialog) {
        // Passed as the dismiss callback to TrackUtils.showTrackDialog, so the track button can
        // open a dialog again.
        isTrackDialogShown = false;
    }

    // Toggle category lock
    private void onCategoryLockClick(int categoryIndex, View view) {
        // isPasswordEmpty() is true when nothing is stored yet. In that case a password has to be
        // created before any lock can change.
        if (isPasswordEmpty()) {
            showSetPasswordDialog();
        } else {
            // Adding a lock needs no password; only removing one goes through unlockCategory.
            // categoryIndex is the row the category sits on now, after any moves made while the
            // popup was open.
            if (categoryAdapter.getCategoryAt(categoryIndex).isLocked()) {
                unlockCategory(categoryAdapter.getCategoryAt(categoryIndex));
            } else {
                categoryAdapter.getCategoryAt(categoryIndex).setLocked(true);
                saveCategoryLock(categoryAdapter.getCategoryAt(categoryIndex));
                categoryPopup.dismiss();
            }
        }
    }

    private void fetchEpgForChannel(int channelIndex) {
        // The row is looked up when the delayed task runs, 1.5 seconds after showChannelInfo
        // scheduled it, so it uses the channel at that row of the list current at that moment.
        final String channelId = channelAdapter.getChannelAt(channelIndex).getStreamId().toString();
        loadEpg(channelId);
    }

    private void hideChannelInfo() {
        channelDetailsLayout.setVisibility(View.GONE);
    }

    // toggle between favourite and not favourite channel
    private void toggleFavorite(Channel channel, View view) {
        // The new state is stored at once through saveChannelState, which also refreshes the rows,
        // and then the popup closes.
        channel.setFavorite(!channel.isFavorite());
        saveChannelState(channel);
        channelPopup.dismiss();
    }

    // toggle channel lock
    private void onChannelLockClick(Channel channel, View view) {
        // Same rule as onCategoryLockClick: with no stored password the user must create one
        // first. After that, locking needs no password and unlocking goes through unlockChannel.
        if (isPasswordEmpty()) {
            showSetPasswordDialog();
        } else {
            if (channel.isLocked()) {
                unlockChannel(channel);
            } else {
                channel.setLocked(true);
                saveChannelState(channel);
                channelPopup.dismiss();
            }
        }
    }

    private void startChannelNumberCheck() {
        // A new digit restarts the wait. The tick count goes back to 0 and any pending task in the
        // shared slot is cancelled, including a pending hide of the channel details, before the
        // commit task runs once right away.
        idleTicks = 0;
        handler.removeCallbacks(numberInputTask);
        numberInputTask = () -> commitChannelNumber();
        numberInputTask.run();
    }

    private void playChannel(int index) {
        // getChannelAt may give null, in which case nothing happens. Any exception while starting
        // playback, such as an unsupported stream type from createMediaSource, ends in the generic
        // error toast.
        final Channel channel = channelAdapter.getChannelAt(index);
        try {
            if (channel != null) {
                // Locked channels never play directly. They go through promptChannelPassword,
                // which repeats these steps on success.
                if (!channel.isLocked()) {
                    preparePlayer(channel);
                    showChannelInfo(index);
                    hideMenu();
                    // Clearing the typed digits here ends any channel-number entry once a channel
                    // actually plays.
                    digitBuffer = "";
                    if (isSearchVisible()) {
                        hideSearch();
                        searchedChannel = channel;
                        loadChannels(channel.getCategoryId());
                    }
                } else {
                    promptChannelPassword(channel, index);
                }
            }
        } catch (Exception e) {
            showToast(getString(R.string.error_generic));
        }
    }

    private void releasePlayer() {
        // Does nothing when there is no player. The selector's parameters are saved before release
        // because trackSelector is set to null right after.
        if (player != null) {
            saveTrackSelectionParameters();
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    private void delayChannelNumberCommit() {
        idleTicks++;
        // Posts on the uptime clock one second ahead. The same task object is posted, so
        // removeCallbacks(numberInputTask) can still cancel it.
        long now = SystemClock.uptimeMillis();
        handler.postAtTime(numberInputTask, now + 1000);
    }

    private void onChannelSelectionChanged() {
    }

    // Load list of channels
    private void loadChannels(String categoryId) {
        // The category id is compared with one fixed id from StringDecoder. That id loads every
        // channel across all categories; any other id loads only that category's channels.
        boolean allChannels = categoryId.equals(StringDecoder.decode("ScKit-4e442f3eba1f70b7db4d51c1a4713258", "ScKit-46c5c8eedb2f180a"));
        try {
            if (allChannels) {
                // Load all channels from all categories
                channelViewModel.loadAllChannels();
                // Each delivery replaces the rows, selects the first row, makes left navigation
                // lead to the category list and focuses the channel list. Only the first delivery
                // after creation plays a channel.
                channelViewModel.getAllChannels().observe(this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channels) {
                        channelAdapter.updateChannels(channels);
                        channelsRV.setSelectionAfterHeaderView();
                        channelsRV.setNextFocusLeftId(packagesRV.getId());
                        channelsRV.requestFocus();
                        if (isFirstChannelLoad) {
                            playChannel(selectedChannelIndex);
                            isFirstChannelLoad = false;
                        }
                    }
                });
            } else {
                //Load only channels from selected category
                channelViewModel.loadChannelsByCategory(categoryId);
                channelViewModel.getCategoryChannels().observe(this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channels) {
                        channelAdapter.updateChannels(channels);
                        channelsRV.setSelectionAfterHeaderView();
                        channelsRV.setNextFocusLeftId(packagesRV.getId());
                        channelsRV.requestFocus();
                        // Only this per-category observer handles a search pick. It finds the
                        // played channel by stream id in the new list and its category by id, then
                        // clears searchedChannel so later deliveries leave the selection alone.
                        // With duplicates the last match wins. For example, a channel at row 3 of
                        // this list whose category sits at row 5 leaves selectedChannelIndex at 3
                        // and selectedCategoryIndex at 5.
                        if (searchedChannel != null) {
                            for (int i = 0; i < channels.size(); i++) {
                                if (channels.get(i).getStreamId().equals(searchedChannel.getStreamId())) {
                                    selectedChannelIndex = i;
                                }
                            }
                            for (int i = 0; i < categoryAdapter.getCount(); i++) {
                                if (categoryAdapter.getCategoryAt(i).getId().equals(searchedChannel.getCategoryId())) {
                                    selectedCategoryIndex = i;
                                }
                            }
                            searchedChannel = null;
                        }
                        if (isFirstChannelLoad) {
                            playChannel(selectedChannelIndex);
                            isFirstChannelLoad = false;
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    // Load list of categories
    private void loadCategories() {
        // Every delivery of the category list resets the adapter and loads the channels of the row
        // at selectedCategoryIndex. This is where the chain from categories to channels to first
        // playback starts.
        categoryViewModel.loadCategories();
        categoryViewModel.getCategories().observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                categoryAdapter.setCategories(categories);
                loadChannels(categoryAdapter.getCategoryAt(selectedCategoryIndex).getId());
            }
        });
    }

    // category options
    private void showCategoryMenu(final int categoryIndex) {
        // A one-element array holds the row because the lambdas below must change it, and lambdas
        // may only capture effectively final locals. It follows the category as it moves.
        final int[] position = {categoryIndex};
        categoryPopup.showAtLocation(playerView, Gravity.CENTER, 0, 0);

        // move category up
        categoryUpButton.setOnClickListener(view -> {
            // Moving up stops at row 0 and moving down stops at the last row; with 5 categories,
            // down from row 4 does nothing. Each move saves the new order and keeps the list
            // selection on the moved category.
            if (position[0] > 0) {
                categoryAdapter.moveUp(position[0]);
                position[0]--;
                saveCategoryOrder();
                packagesRV.setSelection(position[0]);
            }
        });

        // move category down
        categoryDownButton.setOnClickListener(view -> {
            if (position[0] < categoryAdapter.getCount() - 1) {
                categoryAdapter.moveDown(position[0]);
                position[0]++;
                saveCategoryOrder();
                packagesRV.setSelection(position[0]);
            }
        });

        // The label comes from the row the menu was opened on, while the lock click below uses the
        // row after any moves.
        if (categoryAdapter.getCategoryAt(categoryIndex).isLocked()) {
            categoryLockButton.setText(getResources().getString(R.string.remove_lock));
        } else {
            categoryLockButton.setText(getResources().getString(R.string.add_lock));
        }
        categoryLockButton.setOnClickListener(view -> onCategoryLockClick(position[0], view));
    }

    private void showChannelInfo(int channelIndex) {
        // Cancels whatever waits in the shared slot and any pending guide request before filling
        // the panel, so only the newest channel's info and timers stay alive.
        channelDetailsLayout.setVisibility(View.GONE);
        handler.removeCallbacks(numberInputTask);
        handler.removeCallbacks(epgFetchTask);
        // The shown number is one-based: row 0 goes through the format string as 1.
        mChannelNumber.setText(String.format(Locale.ENGLISH, StringDecoder.decode("ScKit-5cd5b31e83454ed46b1b31475cb51982", "ScKit-e68fb315f41999ab"), channelIndex + 1));
        mChannelName.setText(channelAdapter.getChannelAt(channelIndex).getName());
        // The group name comes from the selected category row, not from the channel's own category
        // id.
        mChannelGroup.setText(categoryAdapter.getCategoryAt(selectedCategoryIndex).getName());
        String posterUrl = channelAdapter.getChannelAt(channelIndex).getIcon();
        // no_image is shown while the icon loads and when loading fails.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image).centerCrop();
        Glide.with(getApplicationContext()).load(posterUrl).apply(requestOptions).into(mChannelImage);
        channelDetailsLayout.setVisibility(View.VISIBLE);
        epgFetchTask = () -> fetchEpgForChannel(channelIndex);
        // The old programme text is cleared at once so it never shows against the new channel
        // while the request waits.
        epgStart.setText("");
        epgEnd.setText("");
        epgTitle.setText("");
        epgDescription.setText("");
        // The guide request waits 1.5 seconds and the panel hides after 8 seconds. A channel
        // change within those times cancels both and starts them again.
        handler.postDelayed(epgFetchTask, 1500);
        numberInputTask = () -> hideChannelInfo();
        handler.postDelayed(numberInputTask, 8000);
    }

    // Show channel options
    private void showChannelMenu(Channel channel) {
        // The labels reflect the channel's current favorite and lock flags, and both listeners are
        // replaced so they act on this channel.
        channelPopup.showAtLocation(playerView, Gravity.CENTER, 0, 0);

        if (channel.isFavorite()) {
            favoriteButton.setText(getResources().getString(R.string.remove_fav));
        } else {
            favoriteButton.setText(getResources().getString(R.string.add_fav));
        }

        if (channel.isLocked()) {
            channelLockButton.setText(getResources().getString(R.string.remove_lock));
        } else {
            channelLockButton.setText(getResources().getString(R.string.add_lock));
        }
        favoriteButton.setOnClickListener(view -> toggleFavorite(channel, view));
        channelLockButton.setOnClickListener(view -> onChannelLockClick(channel, view));
    }

    private void showSoftKeyboard(View view) {
        // The service name comes from StringDecoder. The result is cast to InputMethodManager and
        // used only when it is not null.
        InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode("ScKit-3861d568c18b78659bfabdd84c40d1d0", "ScKit-e68fb315f41999ab"));
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    private void showMenu() {
        menuLayout.setVisibility(View.VISIBLE);
        toolsLayout.setVisibility(View.VISIBLE);
        // Focus and scroll go to selectedChannelIndex so the highlighted row matches what is
        // playing.
        channelsRV.requestFocus();
        channelsRV.setSelection(selectedChannelIndex);
        channelsRV.smoothScrollToPosition(selectedChannelIndex);
    }

    private void showSearch() {
        searchView.setVisibility(View.VISIBLE);
        searchView.requestFocus();
        // The category list hides while searching; hideSearch shows it again and empties the
        // query.
        packagesRV.setVisibility(View.GONE);
    }

    private void hideSearch() {
        searchView.setVisibility(View.GONE);
        searchText.setText("");
        searchView.clearFocus();
        packagesRV.setVisibility(View.VISIBLE);
    }

    private void updateTrackButton() {
        // Enabled only while a player exists and TrackUtils.hasSupportedTracks reports supported
        // tracks for its selector.
        selectTracksButton.setEnabled(player != null && TrackUtils.hasSupportedTracks(trackSelector));
    }

    // Save category lock status
    private void saveCategoryLock(Category category) {
        // Stores the category in its view model, then writes a FavoriteEntry with the category id,
        // its order, a fixed true third argument, its lock flag and 2 as the last argument.
        // saveChannelState passes 1 in that last place. The category rows are refreshed
        // afterwards.
        categoryViewModel.updateCategory(category);
        FavoriteEntry favoriteEntry = new FavoriteEntry(category.getId(), category.getOrder(), true, category.isLocked(), 2);
        favoritesViewModel.save(favoriteEntry);
        categoryAdapter.notifyDataSetChanged();
    }

    // save channel state, favorite or locked
    private void saveChannelState(Channel channel) {
        channelViewModel.updateChannel(channel);
        // The entry carries the channel's stream id as text, its order, its favorite and lock
        // flags, and 1 as the last argument.
        FavoriteEntry favoriteEntry = new FavoriteEntry(channel.getStreamId().toString(), channel.getOrder(), channel.isFavorite(), channel.isLocked(), 1);
        favoritesViewModel.save(favoriteEntry);
        channelAdapter.notifyDataSetChanged();
    }

    // Save category sort order
    private void saveCategoryOrder() {
        // Each category's order becomes its current row. After the category at row 3 is moved up,
        // the two swapped categories get orders 2 and 3. The entries are saved in one call, the
        // same order and lock values are copied back onto the category objects by id, and the list
        // goes to the category view model.
        List<FavoriteEntry> favoriteEntries = new ArrayList<>();
        List<Category> categories = categoryAdapter.getCategories();
        for (int i = 0; i < categories.size(); i++) {
            FavoriteEntry favoriteEntry = new FavoriteEntry(categories.get(i).getId(), i, true, (categories.get(i).isLocked()), 2);
            favoriteEntries.add(favoriteEntry);
        }
        favoritesViewModel.saveAll(favoriteEntries);
        for (FavoriteEntry favoriteEntry : favoriteEntries) {
            for (Category category : categories) {
                if (favoriteEntry.getId().equals(category.getId())) {
                    category.setOrder(favoriteEntry.getOrder());
                    category.setLocked(favoriteEntry.isLocked());
                }
            }
        }
        categoryViewModel.updateCategories(categories);
    }

    private void saveTrackSelectionParameters() {
        // Without a selector there is nothing to keep, so the last saved parameters stay.
        if (trackSelector != null) {
            trackSelectionParameters = trackSelector.getParameters();
        }
    }

    public void onSwipeDown() {
    }

    public void onSwipeLeft() {
    }

    // On key press
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; key-up and all other events go straight to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // Back closes the search first, then the menu. Only with both closed does it release
            // the player and finish the screen.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                if (isSearchVisible()) {
                    hideSearch();
                    return true;
                }
                if (isMenuVisible()) {
                    hideMenu();
                    return true;
                } else {
                    if (playerView != null) {
                        releasePlayer();
                    }
                    finish();
                }
            }
            // Enter or the centre key opens the menu when it is closed. With the menu open, they
            // pass through to the focused list.
            if ((KeyEvent.KEYCODE_ENTER == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) && !isMenuVisible()) {
                showMenu();
                return true;
            }
            // Right, with the menu closed and the details hidden, shows the details for 8 seconds
            // through the shared task slot. There is no return here, so the checks below still see
            // the same key.
            if ((KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode() && !isMenuVisible() && channelDetailsLayout.getVisibility() == View.GONE)) {
                channelDetailsLayout.setVisibility(View.VISIBLE);
                handler.removeCallbacks(numberInputTask);
                numberInputTask = () -> hideChannelDetailsLayout();
                handler.postDelayed(numberInputTask, 8000);
            }
            // With the channel list focused, left and right move focus to the category list.
            if ((KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) && channelsRV.isFocused()) {
                packagesRV.requestFocus();
            }

            // With the menu closed, down steps back one channel and wraps. At row 0 with 10
            // channels the index becomes 10, then 9, which is the last row.
            if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode() && !isMenuVisible()) {
                selectedChannelIndex = (selectedChannelIndex == 0) ? channelAdapter.getCount() : selectedChannelIndex;
                selectedChannelIndex--;
                playChannel(selectedChannelIndex);
                onChannelSelectionChanged();
                return true;
            }
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() && !isMenuVisible()) {
                // Up steps forward and wraps from the last row to row 0; with 10 channels, row 9
                // goes to row 0.
                if (selectedChannelIndex == channelAdapter.getCount() - 1) {
                    selectedChannelIndex = 0;
                } else {
                    selectedChannelIndex += 1;
                }
                playChannel(selectedChannelIndex);
                onChannelSelectionChanged();
                return true;
            }
            // Each digit key with the menu closed appends a fixed piece from StringDecoder to
            // digitBuffer and shows the buffer. If the number is larger than the channel count,
            // another fixed text is shown and the buffer is emptied: for example 15 with 12
            // channels, since 14 is above 11. Otherwise the commit wait starts over. The blocks
            // for the other digit keys repeat these steps.
            if (KeyEvent.KEYCODE_0 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-454b205126e42fd4cbc15800f62d8f79", "ScKit-ee6cd403907d337b");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-91ca8bb1c25946ed42eb5649a684f2e6", "ScKit-ee6cd403907d337b"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_1 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-247eb012f8954106f1510f499b09089c", "ScKit-ee6cd403907d337b");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-91ca8bb1c25946ed42eb5649a684f2e6", "ScKit-ee6cd403907d337b"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_2 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-320ec072eba62d8bd2670c9fedcc61e3", "ScKit-ee6cd403907d337b");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-91ca8bb1c25946ed42eb5649a684f2e6", "ScKit-ee6cd403907d337b"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_3 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-8945d254265528bc37668f0dccad13ee", "ScKit-ee6cd403907d337b");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-d6a55ec3fdb3800574ce3122122c3a57", "ScKit-0c95b844696b6a93"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_4 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-9218bbd783482ea7b82fec8c2c01094c", "ScKit-0c95b844696b6a93");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-d6a55ec3fdb3800574ce3122122c3a57", "ScKit-0c95b844696b6a93"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_5 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-711c83b86bb51df8ae1f298124976155", "ScKit-0c95b844696b6a93");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-d6a55ec3fdb3800574ce3122122c3a57", "ScKit-0c95b844696b6a93"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_6 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-d802fc168b3c753b61626e9048b366b1", "ScKit-f5c59d35aad53400");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-c674bed6923bc3bc48abe875941c3cb3", "ScKit-f5c59d35aad53400"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_7 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-cb50b1ab5ef5823828137f2ab5c89d99", "ScKit-f5c59d35aad53400");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-c674bed6923bc3bc48abe875941c3cb3", "ScKit-f5c59d35aad53400"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_8 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-9fcf681ac30c774dd1801a4c69a5ed9b", "ScKit-35d85e3b45a44a5c");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-61d61485ceda65e6aeee141f7a2ac8f0", "ScKit-35d85e3b45a44a5c"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_9 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-f54f9eba5e116a1d4af6f7acddb93525", "ScKit-35d85e3b45a44a5c");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-61d61485ceda65e6aeee141f7a2ac8f0", "ScKit-35d85e3b45a44a5c"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
        }
        // Keys not handled above keep their default behaviour.
        return super.dispatchKeyEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    @OnClick
    public void setSelectTracksButtonClick(View view) {
        // Opens the track dialog only when none is showing and the selector has supported tracks.
        // The flag is cleared by the dismiss callback.
        if (view == selectTracksButton && !isTrackDialogShown && TrackUtils.hasSupportedTracks(trackSelector)) {
            isTrackDialogShown = true;
            TrackUtils.showTrackDialog(trackSelector, this::onTrackDialogDismiss).show(getSupportFragmentManager(), null);
        }
    }

    @OnClick
    public void setVideoAspectSize() {
        // Steps through ExoPlayer's resize modes by their int values. FILL (3), set by
        // preparePlayer, goes to ZOOM (4), which wraps to FIT (0), then to FIXED_WIDTH (1) and
        // FIXED_HEIGHT (2).
        int resizeMode = playerView.getResizeMode();
        if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        } else {
            resizeMode++;
            playerView.setResizeMode(resizeMode);
        }
    }

    /**
     * Creates the password that every lock change needs. The dialog stays open until a valid pair
     * is saved.
     */
    public void showSetPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_new_password, null);

        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        title.setText(getResources().getString(R.string.create_pass));

        EditText password = dialogView.findViewById(R.id.password);
        EditText confirmPassword = dialogView.findViewById(R.id.confirm_password);
        // Both fields open the keyboard only on a click, as in the password prompts.
        password.setShowSoftInputOnFocus(false);
        confirmPassword.setShowSoftInputOnFocus(false);

        password.setOnClickListener(view -> showSoftKeyboard(view));
        confirmPassword.setOnClickListener(view -> showSoftKeyboard(view));

        Button savePassword = dialogView.findViewById(R.id.save_password);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        password.requestFocus();
        savePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password1 = password.getText().toString();
                String password2 = confirmPassword.getText().toString();
                // Checks run in order: both fields filled, then both at least five characters,
                // then equal. For example, 1234 gets the length message, and 12345 with 12346 gets
                // the mismatch message. Only a saved password closes the dialog; it is stored
                // under the key that isPasswordEmpty reads.
                if (!password1.isEmpty() && !password2.isEmpty()) {
                    if (password1.length() >= 5 && password2.length() >= 5) {
                        if (!password1.equals(password2)) {
                            showToast(getString(R.string.pass_must_be_same));
                        } else {
                            showToast(getString(R.string.password_saved));
                            AppSettings.putString(StringDecoder.decode("ScKit-da2d98ff6bdf67775ab578432ba5215e", "ScKit-46c5c8eedb2f180a"), password1);
                            dialog.dismiss();
                        }
                    } else {
                        showToast(getString(R.string.pass_only_5_digits));
                    }
                } else {
                    showToast(getString(R.string.pass_not_empty));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same order as the back key in dispatchKeyEvent: search first, then menu, then release
        // and finish.
        if (isSearchVisible()) {
            hideSearch();
        } else if (isMenuVisible()) {
            hideMenu();
        } else {
            if (playerView != null) {
                releasePlayer();
            }
            finish();
        }
    }

    @OnItemClick()
    public void onChannelItemClick(AdapterView<?> parent, int position) {
        // A click selects and plays that row, going through the password prompt if the channel is
        // locked.
        selectedChannelIndex = position;
        onChannelSelectionChanged();
        playChannel(selectedChannelIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending guide, hide and channel-number task so none runs after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @OnItemLongClick()
    public boolean onLongCategoryItemClick(AdapterView<?> parent, int position) {
        // Returning true consumes the long click, so no normal click follows it.
        showCategoryMenu(position);
        return true;
    }

    @OnItemLongClick()
    public boolean onLongChannelItemClick(AdapterView<?> parent, int position) {
        showChannelMenu(channelAdapter.getChannelAt(position));
        return true;
    }

    @OnItemClick()
    public void onPackageItemClick(AdapterView<?> parent, int position) {

        // An unlocked category switches the list at once and resets the channel selection to its
        // first row. A locked one asks for the password or, with none stored yet, asks the user to
        // create one first.
        final Category category = categoryAdapter.getCategoryAt(position);
        if (!category.isLocked()) {
            selectedCategoryIndex = position;
            selectedChannelIndex = 0;

            loadChannels(category.getId());
            onChannelSelectionChanged();
            channelsRV.requestFocus();
            channelsRV.setSelection(0);
        } else {
            if (!isPasswordEmpty()) {
                promptCategoryPassword(category, position);
            } else {
                showSetPasswordDialog();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Up to API 23 the player is released on pause. From API 24, where a paused activity can
        // stay visible in multi-window mode, the release waits for onStop instead.
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player released in onPause or onStop plays its channel again.
        if (player == null && currentChannel != null) {
            preparePlayer(currentChannel);
        }
    }

    @OnClick
    public void onSearchButtonClick() {
        showSearch();
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 the view resumes here. The player itself is rebuilt in onResume from
        // currentChannel.
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The API 24 and later counterpart of the release in onPause.
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps and flings go to the gesture detector first; events it does not consume get the
        // default handling.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the listed callbacks differ from the defaults. The others delegate to the default
     * methods of Player.EventListener.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Player.EventListener.super.onLoadingChanged(isLoading);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // A discontinuity leads to a retry only when the player currently holds an error.
            if (player.getPlayerError() != null) {
                player.retry();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Every playback error triggers an immediate retry of the same source.
            player.retry();
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, reason);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Player.EventListener.super.onIsPlayingChanged(isPlaying);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Track availability can change with each state change, so the track button is
            // refreshed here.
            updateTrackButton();
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Player.EventListener.super.onRepeatModeChanged(repeatMode);
        }

        @Override
        public void onSeekProcessed() {
            Player.EventListener.super.onSeekProcessed();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
        }
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                // The larger of the horizontal and vertical movement decides the direction. A
                // swipe counts only above 100 pixels of movement and 100 pixels per second on that
                // axis. For example, dx 150, dy 40 and velocityX 300 make a right swipe, while dx
                // 80 is ignored.
                final float diffY = e2.getY() - e1.getY();
                final float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                // Any exception is printed and the fling is reported as not handled.
                exception.getMessage();
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A single tap toggles the channel menu.
            if (!isMenuVisible()) {
                showMenu();
            } else {
                hideMenu();
            }
            return true;
        }


    }

    private class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {


        /**
         * Reference to the enclosing activity, used for its string resources.
         */
        private final LiveActivity activity = LiveActivity.this;

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            // The generic message is the fallback. Only a decoder initialisation failure in a
            // renderer error gets a more specific text.
            String errorString = activity.getString(R.string.error_generic);
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecRenderer.DecoderInitializationException) cause;
                    // Without codec info, no decoder was picked, and the text tells apart a failed
                    // decoder query, a missing secure decoder and a missing decoder for the mime
                    // type. With codec info, the named decoder failed to start.
                    MediaCodecInfo decoderInfo = decoderInitializationException.codecInfo;
                    if (decoderInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = activity.getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = activity.getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = activity.getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString = activity.getString(R.string.error_instantiating_decoder, decoderInfo.name);
                    }
                }
            }
            // The integer part is always 0; the string is the message the player view shows.
            return Pair.create(0, errorString);
        }


    }
}
